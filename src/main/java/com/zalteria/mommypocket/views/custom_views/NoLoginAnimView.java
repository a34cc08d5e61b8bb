/*
 * Builds the whole screen in code: a pale background, a column of two rounded buttons placed 60dp
 * above the bottom, and three large circles drawn in onDraw. A runnable reposts itself every 40ms
 * and moves the circles one pixel to the right, wrapping at the view's width. A tap passes the
 * button's label text to the listener, so the listener tells the buttons apart by that text.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The welcome screen shown to a user who is not logged in: a slowly drifting background and two
 * buttons, "登录" and "随便逛逛". A tap tells the listener the button's name. The drift runs while
 * translateAnim is set, and stops for good once loop is cleared.
 */
public class NoLoginAnimView extends FrameLayout {

    public interface NoLoginClickItem {
        void click(String name);
    }

    /**
     * Clearing this keeps the runnable posting every 40ms but freezes the offset; setting it again
     * resumes the drift from the same spot.
     */
    public boolean translateAnim = true;
    /**
     * Once the runnable sees this false it does not repost, so setting it back to true does not
     * restart the drift.
     */
    public boolean loop = true;
    private NoLoginClickItem noLoginClickItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public NoLoginAnimView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the circles would never be drawn.
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#FFF3F4"));
        float density = getResources().getDisplayMetrics().density;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        buttons.addView(newButton(context, "登录", Color.parseColor("#FF4C61"), Color.WHITE, density));
        buttons.addView(newButton(context, "随便逛逛", Color.WHITE, Color.parseColor("#FF4C61"), density));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = (int) (60 * density);
        addView(buttons, params);
        // Posted rather than run directly, so the first step runs from the message queue after
        // construction.
        post(drift);
    }

    private TextView newButton(Context context, final String name, int background, int textColor, float density) {
        TextView button = new TextView(context);
        button.setText(name);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        // A border one dp wide in the first button's fill color, so the white second button still
        // shows its outline.
        shape.setStroke((int) density, Color.parseColor("#FF4C61"));
        shape.setCornerRadius(22 * density);
        button.setBackground(shape);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (240 * density), (int) (44 * density));
        params.topMargin = (int) (16 * density);
        button.setLayoutParams(params);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (noLoginClickItem != null)
                    noLoginClickItem.click(name);
            }
        });
        return button;
    }

    private final Runnable drift = new Runnable() {
        @Override
        public void run() {
            if (!loop)
                return;
            if (translateAnim) {
                // Example: width 1080, offset 1079 gives 1080 % 1080 = 0. Before layout the width
                // is 0, and Math.max(1, ...) keeps the divisor nonzero, which holds offset at 0.
                offset = (offset + 1) % Math.max(1, getWidth());
                invalidate();
            }
            postDelayed(this, 40);
        }
    };

    public void setNoLoginClickItem(NoLoginClickItem noLoginClickItem) {
        this.noLoginClickItem = noLoginClickItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#FFD9DD"));
        float radius = getWidth() / 3f;
        // Three copies are drawn one width apart, so a circle leaving on the right is already
        // entering on the left; at offset 0 they sit at -w, 0 and w.
        canvas.drawCircle(offset, getHeight() / 3f, radius, paint);
        canvas.drawCircle(offset + getWidth(), getHeight() / 3f, radius, paint);
        canvas.drawCircle(offset - getWidth(), getHeight() / 3f, radius, paint);
    }
}
