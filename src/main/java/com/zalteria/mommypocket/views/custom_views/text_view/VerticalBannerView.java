/*
 * Cycles through a BaseBannerAdapter with two item views that swap roles: the front one shows the
 * current item, and the back one is filled with the next item before both slide up by the view's
 * height. A self-reposting Runnable drives the cycle every GAP ms once start is called, and stop,
 * setAdapter and detaching from the window all cancel it.
 */
package com.zalteria.mommypocket.views.custom_views.text_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time; after start() the next item slides up into place every
 * three seconds, round and round, while there is more than one.
 */
public class VerticalBannerView extends FrameLayout {

    /**
     * Milliseconds between slides; DURATION is the length of each slide.
     */
    private static final long GAP = 3000;
    private static final long DURATION = 500;

    private BaseBannerAdapter mAdapter;
    /**
     * mFirstView is the item on screen and mSecondView the one off screen; showNext swaps them
     * after starting the slide.
     */
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean isStarted;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposts itself, so the banner keeps cycling until stop removes the callback.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stops the old cycle so showNext never runs against views from the previous adapter.
        stop();
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        if (adapter.getCount() == 0)
            return;
        mFirstView = adapter.getView(this);
        // Both views come from the adapter; the second stays invisible until the first slide fills
        // it.
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        addView(mSecondView);
        // Added last so the current item is drawn above the hidden one.
        addView(mFirstView);
        mSecondView.setVisibility(INVISIBLE);
    }

    public void start() {
        // A single item never slides, and a second start while running is ignored so the runnable
        // is not posted twice.
        if (mAdapter == null || mAdapter.getCount() < 2 || isStarted)
            return;
        isStarted = true;
        postDelayed(mAnimRunnable, GAP);
    }

    public void stop() {
        removeCallbacks(mAnimRunnable);
        isStarted = false;
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // Wraps to 0 after the last item, e.g. with 3 items positions go 1, 2, 0, 1.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
        float height = getHeight();
        // The view that last slid out sits at -height; it is moved below the view before sliding
        // up again.
        mSecondView.setTranslationY(height);
        mSecondView.setVisibility(VISIBLE);
        mFirstView.animate().translationY(-height).setDuration(DURATION).start();
        mSecondView.animate().translationY(0).setDuration(DURATION).start();
        View shown = mSecondView;
        mSecondView = mFirstView;
        mFirstView = shown;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
