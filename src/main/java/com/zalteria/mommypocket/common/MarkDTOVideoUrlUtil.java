/*
 * Picks out the marks with the video template that still lack a video URL, flags them as loading,
 * and fetches each of their URLs on one background task through the mark rest source. Each mark's
 * flag is cleared in a finally block, whether or not its fetch succeeds.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * MarkVideoUrlUtil for the marks of other users and sources, as the server sends them.
 */
public class MarkDTOVideoUrlUtil {

    private final Context context;

    public MarkDTOVideoUrlUtil(Context context) {
        this.context = context;
    }

    public void loadVideoUrl(List<DayMarkDTO> marks) {
        if (marks == null) {
            return;
        }
        final List<DayMarkDTO> videoMarks = new ArrayList<>();
        for (DayMarkDTO mark : marks) {
            // The null check comes first so that the boxed template is never unboxed from null.
            if (mark.template != null && mark.template == MarkVideoUrlUtil.VIDEO_TEMPLATE && TextUtils.isEmpty(mark.videoUrl)) {
                mark.isLoadingVideoUrl = true;
                videoMarks.add(mark);
            }
        }
        if (videoMarks.isEmpty()) {
            return;
        }
        // Selection and flagging run on the caller's thread, so the flags are already set when
        // this returns, and the worker is handed its own list.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (DayMarkDTO mark : videoMarks) {
                    try {
                        mark.videoUrl = DataCenter.getMarkRestSource(context).getVideoUrl(mark.url);
                    } finally {
                        mark.isLoadingVideoUrl = false;
                    }
                }
            }
        });
    }
}
