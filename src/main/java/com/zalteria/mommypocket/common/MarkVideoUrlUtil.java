package com.zalteria.mommypocket.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.constants.TemplateCode;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the play address of the video marks (template 106) of a list of the user's marks, so
 * that the list can play them in place; isLoadingVideoUrl is true while it is asked for.
 */
public class MarkVideoUrlUtil {

    public static final int VIDEO_TEMPLATE = TemplateCode.TEMPLATE_106;
    private final Context context;

    public MarkVideoUrlUtil(Context context) {
        this.context = context;
    }

    public void loadVideoUrl(List<Mark> marks) {
        if (marks == null) {
            return;
        }
        final List<Mark> videoMarks = new ArrayList<>();
        for (Mark mark : marks) {
            if (mark.getTemplate() != null && mark.getTemplate() == VIDEO_TEMPLATE && TextUtils.isEmpty(mark.getVideoUrl())) {
                mark.setLoadingVideoUrl(true);
                videoMarks.add(mark);
            }
        }
        if (videoMarks.isEmpty()) {
            return;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (Mark mark : videoMarks) {
                    try {
                        mark.setVideoUrl(DataCenter.getMarkRestSource(context).getVideoUrl(mark.getUrl()));
                    } finally {
                        mark.setLoadingVideoUrl(false);
                    }
                }
            }
        });
    }
}
