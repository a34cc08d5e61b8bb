/*
 * A LinearLayout that hands every key event it dispatches to an optional KeyEventHandler and then
 * continues with normal dispatch, so the handler can watch keys but cannot consume them.
 */
package com.zalteria.mommypocket.views.custom_views.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class VoiceNormalPlayerContainer extends LinearLayout {
    public KeyEventHandler mKeyEventHandler;

    public interface KeyEventHandler{
        void onKeyEvent(KeyEvent event);
    }

    public void setKeyEventHandler(KeyEventHandler handler){
        mKeyEventHandler = handler;
    }

    public VoiceNormalPlayerContainer(Context context) {
        super(context);
    }

    public VoiceNormalPlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceNormalPlayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理播放按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler sees down, up and repeat events alike; it returns nothing, so the result
        // below comes only from the default dispatch.
        if(mKeyEventHandler != null){
            mKeyEventHandler.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
