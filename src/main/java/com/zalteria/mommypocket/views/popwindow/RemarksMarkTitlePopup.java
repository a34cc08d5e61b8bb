/*
 * Shows a bottom-anchored popup with one text field for entering a title. The constructor only
 * inflates the layout; show() finds the views, fills the field, wires the buttons and touch
 * handling, and displays the window with the keyboard. Both the Done key and the finish button
 * trim the text and pass it to confirm(). confirm() rejects empty input with a toast, otherwise
 * hands the text to the listener chosen by type, then closes. Every close goes through the
 * overridden dismiss(), which hides the keyboard first.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * 用于编辑标题的弹窗
 */
public class RemarksMarkTitlePopup extends PopupWindow {
  private OnOkClickListener onOkClickListener;
  private OnTalkClickListener onTalkClickListener;
  private View view;
  /**
   * Assigned only in show(), and dismiss() reads it through popupInputMethodCloseWindow(), so
   * show() must run before any dismiss().
   */
  private EditText pop_window_category_add_et;
  private Activity context;
  private String customTitle;
  private String hint;
  /**
   * Picks the callback in confirm(): 1 calls OnOkClickListener with the text and this popup, 2
   * calls OnTalkClickListener with the text, and any other value calls neither.
   */
  private int type;

  /**
   * Stores the arguments and inflates the layout; no view lookup or window setup happens until
   * show().
   */
  public RemarksMarkTitlePopup(Activity context, String customTitle, String hint, int type) {
    this.type = type;
    this.context = context;
    this.customTitle = customTitle;
    this.hint = hint;
    LayoutInflater inflater = LayoutInflater.from(this.context);
    view = inflater.inflate(R.layout.dialog_remark_title, null);
  }

  /**
   * Toggles the soft keyboard from a task handed to ThreadManager rather than inline. Being a
   * toggle, it opens the keyboard only when it is currently hidden.
   */
  private void popupInputMethodWindow() {
    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
      @Override public void run() {

        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    });
  }

  /**
   * Closing hides the keyboard outright, so a keyboard the user already hid stays hidden.
   */
  private void popupInputMethodCloseWindow() {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(pop_window_category_add_et.getWindowToken(), 0);
  }

  /**
   * Sets up the field, listeners and window flags, then shows the popup at the bottom of the
   * screen and asks for the keyboard; the view passed to showAtLocation only supplies a window
   * token.
   */
  public void show(String intent) {
    pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
    pop_window_category_add_et.setHint(hint);
    pop_window_category_add_et.addTextChangedListener(watcher);
    // TextUtils.isEmpty skips both null and empty, so only a real customTitle prefills the field.
    if (!TextUtils.isEmpty(((customTitle)))) {
      pop_window_category_add_et.setText(customTitle);
    }
    // This runs after the prefill whatever its result, so the field ends with intent's text:
    // customTitle "A" and intent "B" leave "B".
    pop_window_category_add_et.setText(intent);
    TextView pop_window_category_add_cancel_tv;
    TextView pop_window_category_add_finish_tv;

    pop_window_category_add_cancel_tv =
        (TextView) view.findViewById(R.id.pop_window_category_add_cancel_tv);

    pop_window_category_add_finish_tv =
        (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);

    pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; returning false for other actions lets the editor
        // apply its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          String content = pop_window_category_add_et.getText().toString().trim();
          confirm(content);
          return true;
        }
        return false;
      }
    });
    pop_window_category_add_cancel_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });
    pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Trimming first means input of only spaces reaches confirm() as empty and is rejected.
        String content = pop_window_category_add_et.getText().toString().trim();
        confirm(content);
      }
    });
    this.setContentView(view);
    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    this.setTouchable(true);
    this.setFocusable(true);
    this.setOutsideTouchable(true);
    // ACTION_OUTSIDE arrives only because outside touches are enabled above. Such a touch
    // dismisses the popup, and returning true keeps the popup's own outside handling from
    // dismissing it a second time.
    this.setTouchInterceptor(new View.OnTouchListener() {

      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          dismiss();
          return true;
        }
        return false;
      }
    });
    // INPUT_METHOD_NEEDED lets this window work with the keyboard, and ADJUST_RESIZE lets it
    // shrink so the bottom-anchored field stays above the keyboard.
    this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // 设置背景
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.setAnimationStyle(R.style.categoryaddpopwindow_anim_style);
    // Focus is requested before showing so that the keyboard toggled at the end targets this
    // field.
    pop_window_category_add_et.requestFocus();
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    popupInputMethodWindow();
  }

  /**
   * Cancel, outside touch and confirm() all close through here, so the keyboard is hidden on
   * every close path before the window goes away.
   */
  @Override public void dismiss() {
    popupInputMethodCloseWindow();
    super.dismiss();
  }

  private boolean resetText;//标识是否进行了重新的设置new text.

  private int cursorPos;//记录光标的位置

  private String inputAfterText;//改变前的text

  /**
   * Unless resetText is set, records the selection end and the text before each edit.
   * onTextChanged clears resetText on the next change, whether text was added or removed.
   * afterTextChanged does nothing.
   */
  private TextWatcher watcher = new TextWatcher() {

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (resetText) {//如果进行了重新设置，则重置标识
        if (count == 0) {//代表删除了
          resetText = false;
        } else {//代表输入了
          resetText = false;
        }
      } else {
        if (before != 0) {
          return;
        }
      }

    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      if (resetText) {
        return;
      }
      cursorPos = pop_window_category_add_et.getSelectionEnd();
      inputAfterText = s.toString();
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  public interface OnOkClickListener {
    void onOkClick(String content, PopupWindow popupWindow);
  }

  public interface OnTalkClickListener {
    void onTalkClick(String content);
  }

  public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
    this.onOkClickListener = onOkClickListener;
  }

  public void setOnTalkClickListener(OnTalkClickListener onTalkClickListener) {
    this.onTalkClickListener = onTalkClickListener;
  }

  /**
   * Empty text shows a toast saying the title cannot be empty and returns with the popup still
   * open. Otherwise the listener for type is called if one is set, and the popup closes even when
   * no listener runs.
   */
  public void confirm(String content) {

    if (TextUtils.isEmpty(content)) {
      ToastFactory.showNormalToast("标题不能为空");
      return;
    }
    if (type == 1) {
      if (null != onOkClickListener) {
        onOkClickListener.onOkClick(content, this);
      }
    } else if (type == 2) {
      if (null != onTalkClickListener) {
        onTalkClickListener.onTalkClick(content);
      }
    }

    dismiss();
  }
}
