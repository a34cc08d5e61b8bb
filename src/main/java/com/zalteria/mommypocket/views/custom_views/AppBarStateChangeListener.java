package com.zalteria.mommypocket.views.custom_views;

import android.support.design.widget.AppBarLayout;

/**
 * Turns an AppBarLayout's offsets into its state: EXPANDED at offset 0, COLLAPSED at the full
 * scroll range, IDLE in between. onStateChanged hears each change of state, onOffsetChanged every
 * offset with how far collapsed it is (0 to 1).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int range = appBarLayout.getTotalScrollRange();
        State state;
        if (offset == 0)
            state = State.EXPANDED;
        else if (Math.abs(offset) >= range)
            state = State.COLLAPSED;
        else
            state = State.IDLE;
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged(state, range == 0 ? 0 : Math.abs(offset) / (float) range);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(State state, float fraction);
}
