package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.ZalteriaApplication;

/**
 * Base of the screens that read one of the user's own marks. It reads them as the public content
 * screens do; the mark may come as "mark" or, from the note and voice screens, as the "markId" of
 * a mark stored on the phone.
 */
public class PersonalMarkContentBaseActivity extends PublicMarkContentBaseActivity {

    /** 1: a mark that is opened is set read by itself after a while (AutoSetReadedActivity). */
    public int autoSetReadedStatus;
    /** Height of the page once it is loaded. */
    public int measuredHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("mark") == null && extras.getString("markId") != null) {
            getIntent().putExtra("mark", DataCenter.getMarkDbSource(ZalteriaApplication.getContext()).loadMarkByMarkId(extras.getString("markId")));
        }
        super.onCreate(savedInstanceState);
        User user = ZalteriaApplication.getUser_2();
        autoSetReadedStatus = user != null && user.getAutoSetReaded() != null ? user.getAutoSetReaded() : 0;
    }

    /**
     * Opening a page sets its mark read (the public pages' rule); with the auto-read setting on,
     * one's own mark keeps its state so that the timer of the screen sets it read.
     */
    @Override
    public void initView() {
        Short status = mark == null ? null : mark.getStatus();
        super.initView();
        if (autoSetReadedStatus == 1 && mark != null) {
            mark.setStatus(status);
        }
    }

    /**
     * Goes back to where the user stopped reading (the percent stored with the mark) once the
     * loaded page has its height.
     */
    public void sendScrollMessage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String position = mark == null ? null : mark.getLocalreadPosition();
                if (TextUtils.isEmpty(position) || mark_content_scroll_nsv == null) {
                    return;
                }
                try {
                    float percent = Float.parseFloat(position);
                    mark_content_scroll_nsv.scrollTo(0, (int) (mark_content_detail_wv.getMeasuredHeight() * percent / 100f));
                } catch (NumberFormatException e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }, 500);
    }
}
