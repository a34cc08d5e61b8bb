/*
 * Shows a timed loading bar for a channel article, then opens the article URL in
 * PindaoHtmlContentActivity. lazyLoad starts the run once the views are bound, or sets doLazyLoad
 * so onCreateView replays it. initView starts a thread that posts counts to handler, and handler
 * moves the bar on the main thread. At 100 it opens the page if the fragment is still shown, then
 * after 500 ms swaps in a tappable text that opens it again. pageShow, set in lazyLoad and cleared
 * in onInvisible, decides whether that automatic open happens.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.PindaoHtmlContentActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.ProgressViewHorizontal;

public class PindaoArticleHtmlProgressFragment extends BaseFragment {

    private View mView = null;
    private boolean doLazyLoad = false;

    private int pindaoId;
    private String pindaoPageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null here or onCreate throws; pindaoId feeds initMaidianParams
        // and pindaoPageUrl is the page that gets opened.
        pindaoId = getArguments().getInt("tagId");
        pindaoPageUrl = getArguments().getString("pindaoPageUrl");
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("pindaoId", pindaoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_article_html_progress, container, false);
        ButterKnife.bind(this, mView);
        // lazyLoad may have run before the views existed and only set doLazyLoad, so it is
        // replayed here now that ButterKnife has bound progress.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    /**
     * Guards initView so the progress run happens once per instance, even though lazyLoad runs on
     * every show.
     */
    private boolean hasLoadInitData;
    private void initView() {
        progress.setMaxCount(100);
        // Steps the progress bar from 0 to its maximum, one step every 10 ms
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With the maximum at 100 this loop sends 101 counts, 0 through 100, at 10 ms
                // each, so the bar fills in about one second; the handler's check for 100 relies
                // on that maximum.
                for (int i = 0; i <= progress.getMaxCount(); i++) {
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 0;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
    @Override
    public void lazyLoad() {
        // progress stays null until onCreateView binds it, so null means the view is not built yet
        // and the load is deferred.
        if (progress != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
        } else {
            doLazyLoad = true;
        }
        // The page-view statistic and pageShow are updated on every call, whether initView ran
        // now, ran earlier or was deferred.
        sendPageViewStatDelay();
        pageShow = true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        pageShow = false;
        removePageViewStatDelay();
    }

    private boolean pageShow;
    /**
     * Created without a looper, so it handles messages on the thread that built the fragment; view
     * updates from the counting thread happen here, not on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                progress.setCurrentCount(msg.arg1);
                // Only the final count finishes the run. Counts 0 to 99 just move the bar. Count
                // 100 opens the page if it is showing and schedules the swap to the tappable text.
                if (msg.arg1 == 100) {
                    if (pageShow) {
                        openContentActivity();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            article_progress_rl.setBackgroundResource(R.drawable.article_progress_bg);
                            article_progress_ll.setVisibility(View.GONE);
                            article_progress_tv.setVisibility(View.VISIBLE);
                        }
                    },500);

                }
            }
        }
    };


    RelativeLayout article_progress_rl;
    LinearLayout article_progress_ll;
    ProgressViewHorizontal progress;
    TextView article_progress_tv;

    /**
     * Reached through the ViewBinder's listener; article_progress_tv is the only id handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_progress_tv:
                openContentActivity();
                break;
        }
    }

    /**
     * Passes contentType 1, the fixed title and the page URL read in onCreate.
     */
    private void openContentActivity() {
        Intent intent = new Intent(getActivity(), PindaoHtmlContentActivity.class);
        intent.putExtra("contentType", 1);
        intent.putExtra("url", pindaoPageUrl);
        intent.putExtra("title", "美物书城");
        startActivity(intent);
    }
}
