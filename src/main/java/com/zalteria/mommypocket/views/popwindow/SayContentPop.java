/*
 * Full-screen dialog for writing a short text about a MarkDTO item. show(MarkDTO) stores the item
 * and adds the fragment; onCreateView then fills a header with the item's first image, its title
 * and, for type 21, its prices, restores any saved talkContent and wires the input. One icon
 * switches the input between the soft keyboard and an emoji panel, using commentDialogBottom() to
 * judge from the bottom bar's position whether it has been lifted. The finish button and the Done
 * key pass the trimmed text to OnOkClickListener through leaveMsg(); a tap above the bottom bar
 * closes without calling the listener.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;

/**
 * 说说内容输入弹窗
 */
public class SayContentPop extends DialogFragment {
  private EditText pop_window_category_add_et;
  private TextView pop_window_category_add_finish_tv;
  /**
   * Package-visible so SayContentPop$$ViewBinder can assign it; all five header views stay null
   * until ButterKnife.bind runs in onCreateView.
   */
  SimpleDraweeView comm_head_sd;
  TextView comm_head_title;
  LinearLayout comm_head_price_ll;
  TextView comm_head_yuan_jia;
  TextView comm_head_quan_jia;
  EmojiView emojiView;
  private RelativeLayout comm_rl;
  /**
   * True while the panel is hidden and the icon offers emoji; false while the panel is open and
   * the icon offers the keyboard.
   */
  private boolean isEmojiImageShow = true;
  private long startClickTime;
  /**
   * Set by the Activity constructor and replaced in onAttach. show(MarkDTO) reads it before
   * attachment, so that path needs the Activity constructor.
   */
  private Activity context;
  private ScrollView sl_comm_bot;

  /**
   * Set by show(MarkDTO) before the fragment is added, so onCreateView can read it; when it is
   * null the header and text stay as inflated.
   */
  private MarkDTO markDTO;

  public SayContentPop() {
  }

  public SayContentPop(Activity context) {
    this.context = context;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    context = activity;
  }

  private void popupInputMethodWindow() {
    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
      @Override public void run() {

        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    });
  }

  private void showKeyboard(Activity activity, View v) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(v, 0);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
  }

  @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    final View view = LayoutInflater.from(context).inflate(R.layout.pop_say_content, container);
    ButterKnife.bind(SayContentPop.this, view);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
    pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
    pop_window_category_add_et.requestFocus();

    pop_window_category_add_finish_tv =
        (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);
    if (markDTO != null) {
      if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
        comm_head_sd.setImageURI(markDTO.imageList.get(0).url);
      }
      comm_head_title.setText(markDTO.title);
      // Only type 21 shows the price row. A denominations of exactly 0.0 shows one bold
      // zk_final_price. Any other value strikes zk_final_price through and adds a second price
      // from subtractNum(zk_final_price, denominations).
      if (markDTO.type.shortValue() == 21) {
        comm_head_price_ll.setVisibility(View.VISIBLE);
        if (markDTO.denominations == 0.0) {
          comm_head_yuan_jia.setText(
              "¥ " + StringFormatUtil.moneyFormat2point(markDTO.zk_final_price));
          comm_head_yuan_jia.setVisibility(View.VISIBLE);
          comm_head_yuan_jia.getPaint().setFakeBoldText(true);
        } else {
          comm_head_yuan_jia.setVisibility(View.VISIBLE);
          comm_head_quan_jia.setVisibility(View.VISIBLE);
          //原价
          comm_head_yuan_jia.setText(
              "¥ " + StringFormatUtil.moneyFormat2point(markDTO.zk_final_price));
          comm_head_yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          comm_head_yuan_jia.getPaint().setAntiAlias(true);
          // 券价
          comm_head_quan_jia.setText("¥ " + StringFormatUtil.moneyFormat2point(
              StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations)));
        }
      }

      if (!TextUtils.isEmpty(markDTO.talkContent)) {
        pop_window_category_add_et.setText(markDTO.talkContent);
        // Places the cursor after the restored text so new typing appends.
        pop_window_category_add_et.setSelection(markDTO.talkContent.length());
      }
    }

    //滑动窗口底部布局
    sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
    comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    popupInputMethodWindow();
    final ImageView pop_leave_msg_emoj_iv =
        (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);

    emojiView = (EmojiView) view.findViewById(R.id.emoji_view);
    // 设置回调
    emojiView.setItemClick(new EmojiView.ItemClick() {
      @Override public void onClick(String name, boolean isDeleteBtn) {
        if (isDeleteBtn) {
          ExpressionTransformEngine.delete(pop_window_category_add_et);
        } else {
          ExpressionTransformEngine.input(pop_window_category_add_et, name);
        }
      }
    });

    pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          String content = pop_window_category_add_et.getText().toString().trim();
          leaveMsg(content);
          return true;
        }
        return false;
      }
    });

    // Touching the field closes the emoji panel, resets the icon and the flag, and shows the
    // keyboard. Returning false lets the EditText still handle the touch, for example to place the
    // cursor.
    pop_window_category_add_et.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
        emojiView.setVisibility(View.GONE);
        isEmojiImageShow = true;
        showKeyboard(context, pop_window_category_add_et);
        return false;
      }
    });

    pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String content = pop_window_category_add_et.getText().toString().trim();
        // Neither this path nor the Done key checks for empty text, so leaveMsg() is called with
        // "" and still notifies the listener.
        if (TextUtils.isEmpty(content)) content = "";
        leaveMsg(content);
      }
    });
    pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final long nowTime = System.currentTimeMillis();
        // Clicks within 400 ms of the last accepted one are ignored. With a click at 1000 ms
        // accepted, one at 1300 ms is dropped and one at 1450 ms is handled.
        if (nowTime - startClickTime < 400) return;
        startClickTime = nowTime;
        if (isEmojiImageShow) {
          pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
          // If the bar is not lifted, the panel appears at once. Otherwise the keyboard is toggled
          // and the panel and flag change only 300 ms later.
          if (commentDialogBottom()) {
            emojiView.setVisibility(View.VISIBLE);
            isEmojiImageShow = false;
          } else {
            emojiView.postDelayed(new Runnable() {
              @Override public void run() {
                emojiView.setVisibility(View.VISIBLE);
                isEmojiImageShow = false;
              }
            }, 300);
            popupInputMethodWindow();
          }
        } else {
          pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
          emojiView.setVisibility(View.GONE);
          isEmojiImageShow = true;
          popupInputMethodWindow();
        }
      }
    });
    //在屏幕点击时消失
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Any ACTION_UP above the bottom bar's top dismisses the dialog: with the bar's top at
        // 1200 px, a release at y 500 closes it and one at 1300 does not. Returning true consumes
        // every touch on the root view.
        int positionBootom = view.findViewById(R.id.sl_comm_bot).getTop();
        int positionTouch = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && positionTouch < positionBootom) {
          if (!commentDialogBottom()) popupInputMethodWindow();
          dismiss();
        }
        return true;
      }
    });
    return view;
  }

  /**
   * Compares the bottom bar's y with screen height minus comm_rl's height minus a 20 px margin.
   * With a 1920 px screen and a 300 px comm_rl, it returns true only for y greater than 1600.
   * Callers treat false as the bar having been lifted and toggle the keyboard then.
   */
  private boolean commentDialogBottom() {
    int[] result = ScreenCalcUtil.getWidthAndHeight(context);
    int screenHeight = result[1];
    int diffHeight = 20;
    if (sl_comm_bot.getY() > screenHeight - comm_rl.getHeight() - diffHeight) {
      return true;
    }
    return false;
  }

  /**
   * markDTO must be stored before show(...) so that onCreateView finds it; any exception from
   * adding the fragment is printed and swallowed.
   */
  public void show(MarkDTO markDTO) {
    try {
      this.markDTO = markDTO;
      show(context.getFragmentManager(), "commentDialog");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public interface OnOkClickListener {
    void onCommentOkClick(String content);
  }

  private OnOkClickListener onOkClickListener;

  public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
    this.onOkClickListener = onOkClickListener;
  }

  /**
   * Toggles the keyboard only when the bar is lifted and the emoji panel is hidden. It then
   * notifies the listener if one is set and dismisses in every case.
   */
  public void leaveMsg(String content) {
    if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) popupInputMethodWindow();
    if (null != onOkClickListener) {
      onOkClickListener.onCommentOkClick(content);
    }
    dismiss();
  }
}
