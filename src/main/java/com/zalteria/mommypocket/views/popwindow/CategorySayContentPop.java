/*
 * A full-screen dialog fragment for typing talk text, with an emoji panel as an alternative to the
 * keyboard. show(MarkDTO) stores the mark so onCreateView can prefill the field with its
 * talkContent; onCreateView then wires the text field, emoji panel, finish button and outside-tap
 * dismissal. The emoji button switches between panel and keyboard, tracked by isEmojiImageShow,
 * and commentDialogBottom tells whether the keyboard is up by how low the input area sits.
 * Submitting through the Done key or the finish button goes to leaveMsg, which hides the keyboard
 * if needed, hands the text to OnOkClickListener and dismisses.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;

public class CategorySayContentPop extends DialogFragment {

    private EditText pop_window_category_add_et;
    private TextView pop_window_category_add_finish_tv;
    EmojiView emojiView;
    private RelativeLayout comm_rl;
    private ScrollView sl_comm_bot;
    /**
     * True while the panel is hidden and the button offers emoji; false while the panel shows and
     * the button offers the keyboard.
     */
    private boolean isEmojiImageShow = true;
    private Activity context;
    private OnOkClickListener onOkClickListener;
    /**
     * Time of the last accepted emoji-button tap, used to ignore taps less than 400 ms apart.
     */
    private long startClickTime;
    /**
     * Set by show before the dialog is attached, and read once in onCreateView to prefill the
     * text.
     */
    private MarkDTO markDTO;

    /**
     * Used when the fragment is recreated; context is then filled from getActivity in onCreate.
     */
    public CategorySayContentPop() {
    }

    public CategorySayContentPop(Activity context) {
        this.context = context;
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // toggleSoftInput flips the keyboard, showing it when hidden and hiding it when shown, so
        // callers pick the moment to call it by first checking commentDialogBottom; the toggle is
        // handed to ThreadManager's execute rather than run inline.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * showSoftInput only asks for the keyboard on this view, so unlike the toggle it does not hide
     * a keyboard that is already up.
     */
    private void showKeyboard(Activity mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Activity passed to the constructor is kept; otherwise the host activity is used,
        // which covers the no-argument constructor.
        if (context == null) {
            context = getActivity();
        }
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.pop_category_say_content, container);
        ButterKnife.bind(this, view);
        //设置dialog的背景颜色及透明度
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        // The field takes focus so the keyboard popped up below types into it.
        pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);

        //自动弹出软键盘
        pop_window_category_add_et.requestFocus();

        pop_window_category_add_finish_tv = (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);
        // Prefill only when show supplied a mark with non-empty talkContent, and put the cursor
        // after that text.
        if (markDTO != null && !TextUtils.isEmpty(markDTO.talkContent)){
            pop_window_category_add_et.setText(markDTO.talkContent);
            pop_window_category_add_et.setSelection(markDTO.talkContent.length());
        }

        sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
        comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        //弹出软键盘
        popupInputMethodWindow();
        //表情按钮
        final ImageView pop_leave_msg_emoj_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);
        emojiView = (EmojiView) view.findViewById(R.id.emoji_view);

        // tag true is routed to the engine's delete on the field; otherwise the chosen content is
        // inserted.
        emojiView.setItemClick(new EmojiView.ItemClick() {
            @Override
            public void onClick(String content, boolean tag) {
                if (tag) {
                    ExpressionTransformEngine.delete(pop_window_category_add_et);
                } else {
                    ExpressionTransformEngine.input(pop_window_category_add_et, content);
                }
            }
        });


        pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; other actions return false so the editor handles
                // them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String leaveText = pop_window_category_add_et.getText().toString().trim();
                    leaveMsg(leaveText);
                    return true;
                }
                return false;
            }
        });


        // Touching the field returns to keyboard mode: panel hidden, icon reset to emoji, flag
        // restored. Returning false lets the EditText still handle the touch, for example for
        // cursor placement.
        pop_window_category_add_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                emojiView.setVisibility(View.GONE);
                isEmojiImageShow = true;
                showKeyboard(context, pop_window_category_add_et);
                return false;
            }
        });

        pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String leaveText = pop_window_category_add_et.getText().toString().trim();
                // Empty input still submits, so the listener can receive an empty string.
                if (TextUtils.isEmpty(leaveText)){
                    leaveText = "";
                }
                leaveMsg(leaveText);
            }
        });
        pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 400 ms of the last accepted one are ignored: with an accepted tap at
                // 1000 ms, a tap at 1300 is dropped (300 < 400) and one at 1450 is accepted (450).
                if (System.currentTimeMillis() - startClickTime < 400) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                if (isEmojiImageShow) {
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                    // If the input area already rests at the bottom (keyboard down), the panel
                    // appears at once; otherwise the keyboard is toggled away and the panel shown
                    // 300 ms later, once the keyboard has had time to close.
                    boolean isDialogBottom = commentDialogBottom();
                    if (isDialogBottom) {
                        emojiView.setVisibility(View.VISIBLE);
                        isEmojiImageShow = false;
                    } else {
                        emojiView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                emojiView.setVisibility(View.VISIBLE);
                                isEmojiImageShow = false;
                            }
                        }, 300);
                        popupInputMethodWindow();
                    }
                } else {
                    // Switching back hides the panel, restores the emoji icon, then toggles the
                    // keyboard up.
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    //显示键盘
                    popupInputMethodWindow();

                }
            }
        });

        // 点击空白处dismiss
        view.setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_UP above the top of sl_comm_bot dismisses, toggling the keyboard away
            // first when it is up; with that top at 1200, a release at y 800 dismisses and one at
            // 1300 does nothing. Returning true consumes every touch on the root view.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.sl_comm_bot).getTop();
                // 当点击sl_comm_bot视图以外的时候系统会将进入该行if判断中的内容
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (!commentDialogBottom()) {
                            popupInputMethodWindow();
                        }
                        dismiss();
                    }
                }
                return true;
            }
        });
        return view;
    }


    /**
     * Treats the input area as resting on the screen bottom, meaning the keyboard is hidden, when
     * its ScrollView's y is below the screen height (index 1 of ScreenCalcUtil's result) minus
     * comm_rl's height minus 20 px. Example: screen 1920 and comm_rl 300 give 1600, so y 1620
     * returns true and y 900 returns false.
     */
    private boolean commentDialogBottom() {

        int[] arr = ScreenCalcUtil.getWidthAndHeight(context);
        int screenHeight = arr[1];//屏幕高度度
        if (sl_comm_bot.getY() > screenHeight - comm_rl.getHeight() - 20) {
            return true;
        }
        return false;
    }


    /**
     * 创建对话框
     */
    public void show(MarkDTO dayMarkDTO) {
        // The mark is stored before showing so onCreateView can read it; any exception while
        // showing, such as a null context, is printed and swallowed, leaving the dialog unshown.
        try {
            this.markDTO = dayMarkDTO;
            show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // *********** 设置【确定】点击事件的监听 *******//

    public void setOnOkClickListener(OnOkClickListener listener) {
        // Optional; with no listener, submitting only closes the dialog.
        this.onOkClickListener = listener;
    }

    public interface OnOkClickListener {
        void onCommentOkClick(String commentContent);
    }


    /**
     * The keyboard is toggled away only when it is up and the emoji panel is hidden; then the text
     * goes to the listener, if set, and the dialog is dismissed in every case.
     */
    public void leaveMsg(String leaveText) {
        if (!commentDialogBottom()) {
            if (emojiView.getVisibility() == View.GONE) {
                popupInputMethodWindow();
            }
        }
        //提交作者留言
        if (this.onOkClickListener != null) {
            this.onOkClickListener.onCommentOkClick(leaveText);
        }

        dismiss();
    }
}
