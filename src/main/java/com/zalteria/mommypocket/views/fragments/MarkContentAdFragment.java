/*
 * Shows the advertisement at the bottom of an article. The fragment is created with a type
 * argument, and onCreateView inflates and binds the layout. It then fetches the ad for that type
 * on a worker thread and hands the response to bottomAd on the UI thread. bottomAd either hides
 * the container, loads the ad page into the X5 web view, or shows the ad picture with an optional
 * click target. The activity captured in onCreate is used by the background task and the click
 * handler, so onCreate has to run before onCreateView.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.BaseX5JavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.BaseX5WebViewClient;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

//文章底部广告
public class MarkContentAdFragment extends BaseFragment {

    /**
     * Filled by the generated binder with optional lookups; they are null until onCreateView binds
     * the layout.
     */
    LinearLayout mADInfoContainer;
    SimpleDraweeView ad_image_iv;
    WebView ad_image_wv;

    /**
     * Both are copied from the latest ad DTO in bottomAd, and pageUrl takes precedence over
     * imageUrl.
     */
    String pageUrl;
    String imageUrl;

    /**
     * Ad type sent with the articleBottomAd request; onCreate reads it from the arguments.
     */
    int type;

    /**
     * Captured in onCreate and used later to post back to the UI thread and to start activities
     * from the click listener.
     */
    Activity activity;


    /**
     * The type is stored in the arguments bundle so it survives re-creation of the fragment;
     * getInt in onCreate yields 0 if the key is absent.
     */
    public static MarkContentAdFragment newInstance(int type) {
        MarkContentAdFragment fragment = new MarkContentAdFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        type = getArguments().getInt("type");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mark_content_bottom_ad, container, false);
        ButterKnife.bind(this, view);

        // The request runs on a ThreadManager worker, and the try only covers scheduling the task,
        // so an exception thrown inside run is not caught here.
        try {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Blocking request with the fragment's type and a null second argument; the
                    // response is passed to bottomAd unchanged.
                    final MeiwuRestResponse.MeiWuArticleBottomAdResponse response =  DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).articleBottomAd(type,null);
                    // The bound views may only be touched on the main thread, which is why the
                    // result is posted with runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomAd(response);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        return view;
    }


    /**
     * There are three outcomes. A code other than 200 hides the container. Code 200 with a null
     * DTO, or with all six listed fields empty, hides the container and posts
     * GoneGoodDetailsBannerResponse. Otherwise the container is shown,
     * ShowGoodDetailsBannerResponse is posted, and the page or the picture is rendered.
     */
    public void bottomAd(MeiwuRestResponse.MeiWuArticleBottomAdResponse articleBottomAdResponse) {
        if (articleBottomAdResponse.code == 200) {
            ArticleBottomAdDTO dto = articleBottomAdResponse.data;
            // Any one non-empty field counts as an ad. For example, if only csjAdAndroidId is set,
            // the container is shown, but neither the web view branch nor the image branch below
            // runs.
            if (dto == null || (TextUtils.isEmpty(dto.pageUrl) && TextUtils.isEmpty(dto.pic)
                    && TextUtils.isEmpty(dto.csjAdAndroidId) && TextUtils.isEmpty(dto.csjGdAndroidId)
                    && TextUtils.isEmpty(dto.gdtAdAndroidId) && TextUtils.isEmpty(dto.gdtGdAndroidId)
            )) {
                mADInfoContainer.setVisibility(View.GONE);
                BusProvider.getUiBusInstance().post(new MarkViewResponse.GoneGoodDetailsBannerResponse());
            }else{
                BusProvider.getUiBusInstance().post(new MarkViewResponse.ShowGoodDetailsBannerResponse());
                mADInfoContainer.setVisibility(View.VISIBLE);
                pageUrl = dto.pageUrl;
                imageUrl = dto.pic;
                // A page URL wins over a picture: when both are set, only the web view is filled.
                if (!TextUtils.isEmpty(pageUrl)) {
                    WebSettings settings = ad_image_wv.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    // Remote debugging of the web contents follows the app's debuggable flag.
                    WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                    ad_image_wv.setWebViewClient(new BaseX5WebViewClient());
                    ad_image_wv.setWebChromeClient(new WebChromeClient());
                    ad_image_wv.setVerticalScrollBarEnabled(false);
                    // Exposes a BaseX5JavaScriptInterface to the page's scripts under the name
                    // help.
                    ad_image_wv.addJavascriptInterface(new BaseX5JavaScriptInterface(activity, ad_image_wv), "help");
                    ad_image_wv.loadUrl(pageUrl);
                    ad_image_wv.setVisibility(View.VISIBLE);

                    // 广告浏览记录
                    DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeAdRecords(new DayMarkDTO(), "ad", 10006, true);

                } else if (!TextUtils.isEmpty(imageUrl)) {
                    ad_image_iv.setImageURI(Uri.parse(imageUrl));
                    ad_image_iv.setVisibility(android.view.View.VISIBLE);
                    // The click URL is kept as the view's tag and read back with toString in the
                    // listener, so the listener always sees the value from the latest DTO.
                    if (dto.clickUrl != null && !TextUtils.isEmpty(dto.clickUrl.toString())) {
                        ad_image_iv.setTag(dto.clickUrl);
                        ad_image_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String strUrl = view.getTag().toString();
                                // A URL starting with http opens inside SimpleHtmlActivity.
                                // Anything else, such as a custom-scheme link, is handed to the
                                // system as an ACTION_VIEW intent.
                                if (strUrl.startsWith("http")) {
                                    Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                                    intent.putExtra("url", strUrl);
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse(strUrl));
                                    // No installed app may handle the scheme; catching
                                    // ActivityNotFoundException turns such a click into a no-op
                                    // instead of a crash.
                                    try {
                                        activity.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // A non-200 response hides the container without posting any banner event.
            mADInfoContainer.setVisibility(View.GONE);
        }
    }


}
