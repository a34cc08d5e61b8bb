/*
 * Builds the title, dots and keypad in code and registers itself as the keypad's listener, so each
 * key press comes back through inputChange and each fourth digit through inputFinish. inputChange
 * only redraws the dots. inputFinish reports the attempt, compares it with the stored password,
 * counts a miss and empties the keypad; emptying resets the dots through inputChange(0). The miss
 * counter lives only in this view, so a caller that keeps it between screens must read it and
 * restore it with setIncorrectInputTimes.
 */
package com.zalteria.mommypocket.views.custom_views.lockview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's lock screen: a title, the dots and the keypad. A full password is checked against the
 * one set with setCorrectPassword: a match is reported through correct, a miss through incorrect
 * (getIncorrectInputTimes then still gives the misses before this one) and the keypad is cleared
 * for another try.
 */
public class BlurLockView extends LinearLayout implements KeyboardView.OnPasswordInputListener {

    public interface OnPasswordInputListener {
        void correct(String inputPassword);

        void incorrect(String inputPassword);

        void input(String inputPassword);
    }

    private final TextView titleView;
    private final IndicatorDots indicatorDots;
    private final KeyboardView keyboardView;
    private String correctPassword = "";
    private int incorrectInputTimes;
    private Password type = Password.NUMBER;
    private OnPasswordInputListener listener;

    public BlurLockView(Context context) {
        this(context, null);
    }

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp in pixels. The title's margins, the keypad's height (12 units, 288dp) and its side
        // margins are all multiples of it.
        int gap = (int) (24 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, gap * 3, 0, gap);
        addView(titleView, titleParams);
        indicatorDots = new IndicatorDots(context);
        addView(indicatorDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        keyboardView = new KeyboardView(context);
        LayoutParams keyboardParams = new LayoutParams(LayoutParams.MATCH_PARENT, gap * 12);
        keyboardParams.setMargins(gap, gap * 2, gap, 0);
        addView(keyboardView, keyboardParams);
        // Without this registration no key press would reach the dots or the password check.
        keyboardView.setFinish(this);
    }

    public void setCorrectPassword(String correctPassword) {
        // A null password is stored as an empty string, so the equals call in inputFinish never
        // compares against null.
        this.correctPassword = correctPassword == null ? "" : correctPassword;
    }

    /**
     * type: the kind of password (only digits are offered). random: whether the keys would be
     * shuffled; they stay in order.
     */
    public void setType(Password type, boolean random) {
        this.type = type;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftButton(String text) {
        keyboardView.getLeftKey().setText(text);
    }

    public TextView getRightButton() {
        return keyboardView.getRightKey();
    }

    public void setOverlayColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public int getIncorrectInputTimes() {
        return incorrectInputTimes;
    }

    public void setIncorrectInputTimes(int incorrectInputTimes) {
        this.incorrectInputTimes = incorrectInputTimes;
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void inputChange(int length) {
        indicatorDots.updateDot(length);
    }

    @Override
    public void inputFinish(String password) {
        // input is called for every finished entry, before correct or incorrect.
        if (listener != null)
            listener.input(password);
        if (password.equals(correctPassword)) {
            if (listener != null)
                listener.correct(password);
        } else {
            if (listener != null)
                listener.incorrect(password);
            // On the third wrong entry the incorrect call still sees 2; the count becomes 3 only
            // afterwards.
            incorrectInputTimes++;
        }
        // Clearing follows both outcomes so the user can type again; cleanLength also calls back
        // inputChange(0), which empties the dots.
        keyboardView.cleanLength();
    }
}
