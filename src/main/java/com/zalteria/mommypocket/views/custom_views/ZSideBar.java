/*
 * Splits its height into 27 equal rows, one per letter, and maps each touch's y to a row. The row
 * in choose is shared by touch handling and drawing, so the touched letter is drawn in the
 * highlight color. The listener hears only when the touched row changes within a gesture. The end
 * of a gesture clears choose and hides the TextView.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * The A to Z (and #) bar beside a list sorted by letter. Touching a letter shows it in the given
 * TextView and tells the listener the list position where that letter starts, as the list's
 * adapter (a SectionIndexer, asked by the letter's character) gives it, or -1.
 */
public class ZSideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    private RecyclerView recyclerView;
    private int choose = -1;

    public ZSideBar(Context context) {
        super(context);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Math.max(1, height) keeps a height of 0 from dividing by zero. With a height of 540, a y
        // of 100 gives 100 / 540 * 27 = 5, the letter F. The clamp turns a drag above the bar into
        // A and a drag below it into #.
        int letter = (int) (event.getY() / Math.max(1, getHeight()) * LETTERS.length);
        letter = Math.max(0, Math.min(LETTERS.length - 1, letter));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clearing choose makes the next touch report its letter even if it is the same one as
            // before.
            choose = -1;
            if (textView != null)
                textView.setVisibility(INVISIBLE);
        } else if (letter != choose) {
            choose = letter;
            if (textView != null) {
                textView.setText(LETTERS[letter]);
                textView.setVisibility(VISIBLE);
            }
            if (listener != null)
                listener.onTouchingLetterChanged(positionOf(LETTERS[letter]));
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private int positionOf(String letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionIndexer))
            return -1;
        // The section passed is the letter's character code, for example 65 for A, so the adapter
        // must index its sections that way.
        return ((SectionIndexer) recyclerView.getAdapter()).getPositionForSection(letter.charAt(0));
    }

    /**
     * Without a given size it is 24dp wide and as the layout allows high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24dp comes to 72px at density 3. resolveSize keeps that width unless the parent's spec
        // is exact or smaller.
        setMeasuredDimension(resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) LETTERS.length;
        // Rows 20px high allow text up to 16px, but never more than 12sp. The baseline sits a
        // fifth of a row above each row's bottom.
        paint.setTextSize(Math.min(rowHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF4C61") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }
}
