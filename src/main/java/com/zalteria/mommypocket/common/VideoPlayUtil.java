package com.zalteria.mommypocket.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;

/**
 * Finds the address a video mark plays from: the one the mark keeps, else the one the server
 * reads from the mark's page. The answer comes to the listener on a worker thread.
 */
public class VideoPlayUtil {

    public interface VideoUrlLoadListener {
        void loadUrlComplete(String url, String displayTitle);

        void loadUrlError();
    }

    private final Context context;
    private final VideoUrlLoadListener listener;

    public VideoPlayUtil(Context context, VideoUrlLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void getVideoUrl(Mark mark) {
        getVideoUrl(mark, mark.getUrl(), TextUtils.isEmpty(mark.getCustomTitle()) ? mark.getTitle() : mark.getCustomTitle());
    }

    /**
     * The video of the page at url (a mark's page, or a page the mark's content links to).
     */
    public void getVideoUrl(final Mark mark, final String url, final String title) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String videoUrl = url != null && url.equals(mark.getUrl()) ? mark.getVideoUrl() : null;
                if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(url)) {
                    videoUrl = DataCenter.getMarkRestSource(context).getVideoUrl(url);
                }
                if (TextUtils.isEmpty(videoUrl)) {
                    listener.loadUrlError();
                } else {
                    listener.loadUrlComplete(videoUrl, title);
                }
            }
        });
    }
}
