/*
 * Shows a product's description images in a vertical list that can be opened fully, shown as a
 * preview capped at two screen heights, or collapsed behind a toggle bar. newInstance filters the
 * image URLs into the arguments and onCreate reads them back. onCreateView then either fills the
 * list at once or downloads the description HTML, pulls image addresses out with a regex and posts
 * the list build to the main thread. The adapter reports each image's height back through
 * heightListener, which lifts the preview cap or hides the section once the last image is
 * measured. A separate WebView path loads the page, auto-scrolls it through a Handler message
 * loop, runs stored scripts and receives image data through a JavaScript interface that posts
 * results on the event buses.
 */
package com.zalteria.mommypocket.views.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.ShoppingDetailImageAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers itself as the adapter's height listener so that every measured image height arrives in
 * heightListener.
 */
public class ShoppingDetailFragment extends BaseFragment  implements ShoppingDetailImageAdapter.DetailImageHeightListener{

    /**
     * Captured in onCreate and used as the context for the layout manager, adapter, WebView and
     * screen size lookup.
     */
    Activity  activity;
    /**
     * Created only in setHtmlGoodPicDetails; handler cases 0 and 1 and the scroll listener use it.
     */
    WebView picWebView;
    @Bind(R.id.shopping_detail_container_fl)
    FrameLayout shopping_detail_container_fl;

    @Bind(R.id.container_ll)
    LinearLayout container_ll;
    @Bind(R.id.shopping_detail_baobei_ll)
    LinearLayout shopping_detail_baobei_ll;
    @Bind(R.id.shopping_detail_baobei_ll2)
    LinearLayout shopping_detail_baobei_ll2;
    @Bind(R.id.shopping_detail_image_container_ll)
    LinearLayout shopping_detail_image_container_ll;

    @Bind(R.id.shopping_details_animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.shopping_details_animation_ll)
    LinearLayout shopping_details_animation_ll;

    @Bind(R.id.shopping_detail_image_rv)
    BaseRecyclerView shopping_detail_image_rv;

    @Bind(R.id.shopping_detail_baobei_tv)
    TextView shopping_detail_baobei_tv;
    @Bind(R.id.shopping_detail_baobei_iv)
    ImageView shopping_detail_baobei_iv;

    @Bind(R.id.shopping_detail_image_bottom_ll)
    LinearLayout shopping_detail_image_bottom_ll;
    @Bind(R.id.shopping_details_top_view)
    LinearLayout shopping_details_top_view;


    /**
     * Comes from the arguments, or is replaced by the regex results in the network callback when
     * the arguments held no usable URLs.
     */
    ArrayList<String> imageList;
    ShoppingDetailImageAdapter shoppingDetailImageAdapter;


    private int platform;
    private String descUrl,itemUrl;
    private int screenWidth,screenHeight;
    float totalImageHeight;

    private boolean nestedScroll =false;
    private boolean isOpenImageDetail =false;
    private boolean isScrollToBottom =false;
    /**
     * Set once the WebView has been scrolled to its bottom; it ends the message-0 scroll loop and
     * stops the scroll listener from firing again.
     */
    private boolean isFinish =false;

    /**
     * Display mode read by setGoodPicDetails and heightListener: 2 asks for the capped preview, 1
     * forces the full list, and any other value opens fully only when daily_mark_list_is_empty is
     * true.
     */
    private int detailNeedOpen;
    private boolean daily_mark_list_is_empty;
    /**
     * Becomes true the first time the last position is reported, so heights reported after that
     * are no longer added to the total.
     */
    private boolean isAlreadyLast;
    private float imagesTotalHeight;

    public ShoppingDetailFragment() {
    }

    public static ShoppingDetailFragment newInstance(ArrayList<String> imageList, String itemUrl, int platform, String descUrl, boolean dailyMarkListIsEmpty, int detailNeedOpen) {
        ShoppingDetailFragment fragment = new ShoppingDetailFragment();
        Bundle args = new Bundle();
        ArrayList<String> array = new ArrayList<>();
        if (imageList!=null){
            for (int i = 0; i <imageList.size() ; i++) {
                if ((imageList.get(i).startsWith("https://")|| imageList.get(i).startsWith("http://"))
                        &&!imageList.get(i).contains("assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif")){
                    array.add(imageList.get(i));
                }
            }
        }
        // These keys must match the ones onCreate reads back.
        args.putStringArrayList("imageList",array);
        args.putString("itemUrl",itemUrl);
        args.putInt("platform",platform);
        args.putString("descUrl",descUrl);
        args.putBoolean("daily_mark_list_is_empty",dailyMarkListIsEmpty);
        args.putInt("detailNeedOpen",detailNeedOpen);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are expected to come from newInstance; getArguments is used without a null
        // check, which the suppressed warning covers.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        imageList = getArguments().getStringArrayList("imageList");
        itemUrl = getArguments().getString("itemUrl");
        descUrl = getArguments().getString("descUrl");
        platform = getArguments().getInt("platform");
        daily_mark_list_is_empty = getArguments().getBoolean("daily_mark_list_is_empty");
        detailNeedOpen = getArguments().getInt("detailNeedOpen");
        // Registration on the data bus here is paired with unregister in onDestroy, so the
        // fragment receives bus events for its whole lifetime.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Views must be bound before anything below runs, because setGoodPicDetails and the show
        // methods use the bound fields directly.
        View view =inflater.inflate(R.layout.fragment_shopping_detail,container,false);
        ButterKnife.bind(this,view);

        try {
            // Screen size is read first, since showDetailPartPic and heightListener size the
            // preview from screenHeight.
            int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(activity);
            screenWidth = widthAndHeight[0];
            screenHeight = widthAndHeight[1];
            if (imageList != null && !imageList.isEmpty()) {
                setGoodPicDetails();
            } else {
                // With no usable URLs, the images come from the description page instead; the
                // fragment view is returned right away and fills in later.
                getDataByUrl(descUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    private void getDataByUrl(String url) {
        // A new client is built on every call, with a 1000-second connect timeout and 1000-minute
        // read and write timeouts.
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(1000, TimeUnit.SECONDS);
        b.readTimeout(1000, TimeUnit.MINUTES);
        b.writeTimeout(1000, TimeUnit.MINUTES);
        // A custom resolver from OkHttpUtil is used when one is available; otherwise the client
        // keeps the default DNS.
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns !=null) {
            b.dns(dns);
        }
        OkHttpClient okHttpClient = b.build();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp background thread, which is why the list build
        // below is posted to the main-thread handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Responses other than 200 leave the screen unchanged and are only closed.
                if (response.code()==200){
                    String str = response.body().string();
                    // Pull the src of every "absmiddle" image out of the description HTML
                    String patternStr = "(?<=<img src=\")(.+?)(?=\" align=\"absmiddle\")";
                    Pattern pattern = Pattern.compile(patternStr);
                    Matcher matcher = pattern.matcher(str);
                    imageList = new ArrayList<>();
                    while (matcher.find()){
                        imageList.add(matcher.group());
                    }
                    // When no image matches, setGoodPicDetails is never called and the list stays
                    // unbuilt.
                    if (imageList.size()>0){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setGoodPicDetails();
                            }
                        });
                    }
                }
                response.close();
            }
        });
    }

    /**
     * Configures the RecyclerView as a vertical list with nested scrolling off, a fixed size and a
     * 20-item view cache, then copies imageList into the adapter. The height listener is attached
     * before setAdapter, so every measurement reaches heightListener.
     */
    private void setGoodPicDetails() {

        container_ll.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        shopping_detail_image_rv.setLayoutManager(linearLayoutManager);
        shopping_detail_image_rv.setNestedScrollingEnabled(false);
        shopping_detail_image_rv.setHasFixedSize(true);
        shopping_detail_image_rv.setItemViewCacheSize(20);
        shoppingDetailImageAdapter = new ShoppingDetailImageAdapter(activity);
        shoppingDetailImageAdapter.setDetailImageHeightListener(this);
        shoppingDetailImageAdapter.images.addAll(imageList);

        shopping_detail_image_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        shopping_detail_image_rv.setAdapter(shoppingDetailImageAdapter);

        // The toggle bar flips the list between GONE and VISIBLE and switches its label and arrow
        // between the collapse and expand states to match.
        shopping_detail_baobei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopping_detail_image_rv.getVisibility()==View.GONE){
                    shopping_detail_image_rv.setVisibility(View.VISIBLE);

                    shopping_detail_baobei_tv.setText("收起详情");
                    shopping_detail_baobei_iv.setImageResource(R.drawable.shopping_detail_baobei_up);
                }else {
                    shopping_detail_image_rv.setVisibility(View.GONE);
                    shopping_detail_baobei_tv.setText("展开详情");
                    shopping_detail_baobei_iv.setImageResource(R.drawable.shopping_detail_baobei_down);
                }
            }
        });

        // This bottom bar is the preview's way out: it replaces the two-screen height cap with
        // wrap_content and hides itself.
        shopping_detail_baobei_ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                shopping_detail_image_rv.setLayoutParams(params);
                shopping_detail_image_bottom_ll.setVisibility(View.GONE);
            }
        });

        // For example, detailNeedOpen 2 with a non-empty daily list gives the capped preview, and
        // 2 with an empty list changes nothing. Any other value shows the toggle bar, and opens
        // the list fully only when the list is empty or the value is 1.
        if (detailNeedOpen==2){
            if (!daily_mark_list_is_empty){
                showDetailPartPic();
            }
        }else {
            if (daily_mark_list_is_empty||detailNeedOpen==1){
                shopping_detail_baobei_ll.setVisibility(View.VISIBLE);
                showDetailPic();
            }else {
                shopping_detail_baobei_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showDetailPic(){
        // The null check makes the call do nothing until the views have been bound.
        if (shopping_detail_image_rv!=null) {
            shopping_detail_image_bottom_ll.setVisibility(View.GONE);
            shopping_detail_image_rv.setVisibility(View.VISIBLE);
            shopping_detail_baobei_tv.setText("收起详情");
            shopping_detail_baobei_iv.setImageResource(R.drawable.shopping_detail_baobei_up);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            shopping_detail_image_rv.setLayoutParams(params);
        }
    }
    /**
     * Caps the list at twice the screen height, for example 2 × 1920 = 3840 px, hides the toggle
     * bar and shows the bottom bar whose click or heightListener later removes the cap.
     */
    public void showDetailPartPic(){
        if (shopping_detail_image_rv!=null) {
            shopping_details_top_view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight * 2);
            shopping_detail_image_rv.setLayoutParams(params);
            shopping_detail_image_rv.setVisibility(View.VISIBLE);
            shopping_detail_baobei_ll.setVisibility(View.GONE);
            shopping_detail_image_bottom_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the image container, shows the web container, and builds a WebView with JavaScript,
     * DOM storage and file and content access enabled, exposing MyInterface to page scripts as the
     * object "good". The descUrl parameter shadows the field of the same name.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setHtmlGoodPicDetails(final String descUrl) {
        shopping_detail_container_fl.setVisibility(View.GONE);
        shopping_detail_image_container_ll.setVisibility(View.VISIBLE);

        picWebView = new WebView(activity);

        WebSettings webSettings = picWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        picWebView.addJavascriptInterface(new MyInterface(),"good");

        picWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (TextUtils.isEmpty(descUrl)){
                    if (url.contains("item.taobao.com")){
                        handler.sendEmptyMessageDelayed(0,500);
                    }else {
                        handler.sendEmptyMessageDelayed(0,1500);
                    }
                }else {
                    handler.sendEmptyMessageDelayed(2,2000);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
        // The listener exists only on API 23 and above. Once scrollY reaches content height times
        // scale, for example 3000 × 2.0 = 6000, it loads the stored content script once, queues
        // message 1 after a second and sets isFinish.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            picWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    if (!isFinish) {
                        float offset = picWebView.getContentHeight() * picWebView.getScale();
                        int mWebViewScrollY = picWebView.getScrollY();
                        if (mWebViewScrollY >= offset) {
                            String getJs = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"android_tb_goods_content_js");
                            if (!TextUtils.isEmpty(getJs)){
                                picWebView.loadUrl(getJs);
                                handler.sendEmptyMessageDelayed(1,1000);
                            }
                            isFinish=true;
                        }
                    }
                }
            });

        // Returning true consumes every touch, so the page can't be scrolled by hand; only the
        // handler moves it.
        picWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The description URL takes priority; the item URL is loaded only when descUrl is empty or
        // null.
        if (!TextUtils.isEmpty(descUrl)){
            picWebView.loadUrl(descUrl);
        }else {
            picWebView.loadUrl(itemUrl);
        }
        shopping_detail_image_container_ll.addView(picWebView);
    }

    // 0: keep scrolling the page down, 1: run the image script, 2: hide the loading animation and show the content
    Handler handler  = new Handler(){
        // Runs on the main thread, since the Handler is created with the fragment. Message 0
        // scrolls, 1 runs the stored image script and 2 reveals the content.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Scrolls one screen height per tick until isFinish is set: every 100 ms for
                // item.taobao.com URLs, otherwise every 200 ms, which is 1920 × 5 = 9600 px per
                // second on a 1920 px screen.
                case 0:{
                    if (!isFinish) {
                        int scrollHeight = screenHeight;
                        if (itemUrl.contains("item.taobao.com")) {
                            picWebView.scrollBy(0,scrollHeight);
                            handler.sendEmptyMessageDelayed(0, 100);
                        } else {
                            picWebView.scrollBy(0,scrollHeight);
                            handler.sendEmptyMessageDelayed(0, 200);
                        }
                    }
                }
                    break;
                case 1:
                    // The script text comes from shared preferences; the page is revealed with
                    // message 2 four seconds later.
                    String getJs = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"android_tb_goods_imgs_content_js");
                    picWebView.loadUrl(getJs);
                    handler.sendEmptyMessageDelayed(2,4000);
                    break;
                // Stops and hides the loading animation and makes both content containers visible.
                case 2:
                    shopping_details_animation_ll.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    container_ll.setVisibility(View.VISIBLE);
                    shopping_detail_container_fl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void heightListener(float totalImageHeight, int position) {
        if (!isAlreadyLast) {
            imagesTotalHeight += totalImageHeight;
        }
        if (position + 1 == shoppingDetailImageAdapter.images.size()) {
            isAlreadyLast = true;
            if (detailNeedOpen == 2) {
                if (!daily_mark_list_is_empty) {
                    if (imagesTotalHeight > 0) {
                        if (imagesTotalHeight < screenHeight * 2) {
                            shopping_detail_image_rv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    shopping_detail_image_rv.setLayoutParams(params);
                                    shopping_detail_image_bottom_ll.setVisibility(View.GONE);
                                }
                            }, 500);
                        }
                    } else {
                        shopping_detail_container_fl.setVisibility(View.GONE);
                    }
                }
            } else {
                if (imagesTotalHeight == 0) {
                    shopping_detail_container_fl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The page calls getJs through the "good" object. An empty result, or one containing an inline
     * gif, posts a no-pictures event on the UI bus and hides the section; any other text is posted
     * on the data bus as uploaded pictures.
     */
    final class MyInterface {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void getJs(String goodPics) {
            if (TextUtils.isEmpty(goodPics)||goodPics.contains("data:image/gif")){
                BusProvider.getUiBusInstance().post(new MarkRestResponse.GoodDetailNoPicsResponse());
                shopping_detail_container_fl.setVisibility(View.GONE);
            }else {
                BusProvider.getDataBusInstance().post(new MarkRestResponse.UploadGoodPicsResponse(goodPics));
            }
        }
    }
}
