package com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.core;

import android.text.Editable;
import android.widget.EditText;

/**
 * Puts expressions into a text box and takes them out again at the cursor.
 */
public class ExpressionTransformEngine {

    /**
     * Inserts the expression at the cursor, replacing any selected text.
     */
    public static void input(EditText editText, String expression) {
        if (editText == null || expression == null)
            return;
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), expression);
    }

    /**
     * Removes the selected text, or the one character (a whole emoji, surrogate pair included)
     * before the cursor.
     */
    public static void delete(EditText editText) {
        if (editText == null)
            return;
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (end > 0) {
            text.delete(Character.offsetByCodePoints(text, end, -1), end);
        }
    }
}
