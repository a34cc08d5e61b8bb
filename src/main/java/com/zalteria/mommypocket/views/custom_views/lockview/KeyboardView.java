/*
 * Lays out the twelve keys as four rows of three equal-width cells and keeps the typed digits in a
 * StringBuilder. Digit keys go through inputDigit and the delete key through deleteDigit, and each
 * reports the new length; inputDigit also hands over the full text when it reaches PIN_LENGTH.
 * Further digits are refused until cleanLength empties the buffer, which BlurLockView calls after
 * each finished entry.
 */
package com.zalteria.mommypocket.views.custom_views.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keypad for a four-digit password: 1 to 9, then a left key (empty unless given a text),
 * 0 and a delete key. Each key press tells the listener the new length, and the fourth digit tells
 * it the whole password.
 */
public class KeyboardView extends LinearLayout {

    public static final int PIN_LENGTH = 4;

    public interface OnPasswordInputListener {
        void inputFinish(String password);

        void inputChange(int length);
    }

    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputListener listener;
    private TextView leftKey;
    private TextView rightKey;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Index 9 is the blank left key and index 11 the delete key. The loop below picks them out
        // by these positions, so reordering the array changes which key deletes and which one gets
        // no listener.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key starts a new row with weight 1, so the four rows share the height
            // equally.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
            }
            TextView key = new TextView(context);
            key.setText(keys[i]);
            key.setTextSize(i == 11 ? 16 : 26);
            key.setGravity(Gravity.CENTER);
            // row is never null here because index 0 always creates the first row.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            // The left key gets no click listener; a caller can only set its text.
            if (i == 9) {
                leftKey = key;
            } else if (i == 11) {
                rightKey = key;
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDigit();
                    }
                });
            } else {
                final String digit = keys[i];
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDigit(digit);
                    }
                });
            }
        }
    }

    public void setFinish(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the password typed so far.
     */
    public void cleanLength() {
        password.setLength(0);
        if (listener != null)
            listener.inputChange(0);
    }

    TextView getLeftKey() {
        return leftKey;
    }

    TextView getRightKey() {
        return rightKey;
    }

    private void inputDigit(String digit) {
        // Once four digits are in, further presses are ignored, so the full text is handed over
        // once per entry.
        if (password.length() >= PIN_LENGTH)
            return;
        password.append(digit);
        // With no listener the digits are still stored, but nothing is reported and the finished
        // entry is never handed over.
        if (listener != null) {
            listener.inputChange(password.length());
            if (password.length() == PIN_LENGTH)
                listener.inputFinish(password.toString());
        }
    }

    private void deleteDigit() {
        // Delete on an empty entry does nothing and reports nothing.
        if (password.length() == 0)
            return;
        password.deleteCharAt(password.length() - 1);
        if (listener != null)
            listener.inputChange(password.length());
    }
}
