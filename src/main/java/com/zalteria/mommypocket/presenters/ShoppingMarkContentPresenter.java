/*
 * Drives a good's detail screen. The constructor fixes the origin code, the ad zone and a purchase
 * id for the screen. getGoodsStep1 to getGoodsStep4 each fetch part of the good on a ThreadManager
 * worker and hand the data to the ShoppingMarkContentView on the UI thread, taking their request
 * values from the shared params map. getGoodsStep1 writes the server's markId back into params and
 * keeps the good in goodDTO, which uploadGoodPicsResponse and maybeYouLike read later. Otto
 * @Subscribe methods pass bus events on to the view or the server. The static nested LoginTask
 * classes open, share, collect or edit a good.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.LoginTask;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.activities.CategorySelectV2Activity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.OpenTaobaoErrorActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.AddMarkTipDialog;
import com.zalteria.mommypocket.views.dialog.ShareGoodMenuDialog;
import com.zalteria.mommypocket.views.iviews.ShoppingMarkContentView;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingMarkContentPresenter extends Presenter {
    private MarkRestSource markSource;
    private GoodsRestSource goodsRestSource;
    private ShoppingMarkContentView markContentView;
    /**
     * Request values keyed by name, such as numIid, platform, articleId, itemUrl, markId,
     * hostUserId, goodsSign and position; getGoodsStep1 overwrites markId.
     */
    public Map<String, Object> params;
    public String recid;
    public static int fromWhichCode;
    /**
     * The good returned by getGoodsStep1; it stays null until that request succeeds.
     */
    public GoodDTO goodDTO;
    public static int taobaoAdzone;
    /**
     * Purchase id made once per presenter and sent with each click-buy stat, so all stats from one
     * screen share it.
     */
    public String buyId;

    /**
     * Throws NumberFormatException if customAdzoneType is present but not an integer, because this
     * parse is not guarded.
     */
    public ShoppingMarkContentPresenter(ShoppingMarkContentView markContentView, Activity context, int fromWhichCode, Map<String, Object> params) {
        this.markContentView = markContentView;
        this.context = context;
        this.markSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        // fromWhichCode and taobaoAdzone are static, so the presenter built or started last sets
        // them for every instance and for the static task classes below.
        ShoppingMarkContentPresenter.fromWhichCode = fromWhichCode;
        this.params = params;
        // A non-zero customAdzoneType overrides the zone derived from the origin code: "7" gives
        // taobaoAdzone 7, while a missing value or "0" falls back to
        // TaobaoAdZoneCode.getAdZone(fromWhichCode).
        if (params.get("customAdzoneType") != null && Integer.parseInt(params.get("customAdzoneType").toString()) != 0) {
            taobaoAdzone = Integer.parseInt(params.get("customAdzoneType").toString());
        } else {
            taobaoAdzone = TaobaoAdZoneCode.getAdZone(fromWhichCode);
        }
        // The instance copies let start() put this screen's values back into the statics after
        // another presenter has replaced them.
        screenFromWhichCode = fromWhichCode;
        screenAdzone = taobaoAdzone;
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        uploadClick();
    }

    /** This screen's own origin code and ad zone, made current again each time it starts. */
    private int screenFromWhichCode;
    private int screenAdzone;

    /**
     * Restores the statics each time the screen starts, so the open task and later requests use
     * this screen's ad zone.
     */
    @Override
    public void start() {
        super.start();
        fromWhichCode = screenFromWhichCode;
        taobaoAdzone = screenAdzone;
    }

    /**
     * Paging state read by maybeYouLike; setManager must be called before that method.
     */
    private PageManager pageManager;

    public void setManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }


    /**
     * Reports a buy click about half a second after the store is opened, once the name of the
     * activity that was left can be taken from ProcessMonitor.
     */
    public void uploadClickBuyStats(){

        try {
            // A missing numIid throws NullPointerException here, and a non-numeric one throws
            // NumberFormatException, which the catch below swallows so that no stat is sent.
            long numIid = Long.parseLong(params.get("numIid").toString());
            String fromPage = params.get("fromPage") != null ? params.get("fromPage").toString() : null;
            JSONObject fromPageParams = params.get("fromPageParams") != null ? (JSONObject) params.get("fromPageParams") : null;

            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // An empty result sends nothing; the static taobaoAdzone is read when the
                    // runnable runs, not when it is posted.
                    String activity = ProcessMonitor.popActivity();
                        if(!TextUtils.isEmpty(activity)) {
                            UploadMaidianStatsUtil.sendClickBuy(numIid,
                                    Integer.parseInt(params.get("platform").toString()),
                                    taobaoAdzone, fromPage,fromPageParams,activity.contains("AlibcWebViewActivity") ? 1 : 0,buyId);
                            // If the store page opened inside the in-app web view, the stat is
                            // flagged 1 and OpenTaobaoErrorActivity is started on top.
                            if(activity.contains("AlibcWebViewActivity")){
                                context.startActivity(new Intent(context,OpenTaobaoErrorActivity.class));
                            }
                        }
                }
            }, 500);

        }catch (NumberFormatException e){e.printStackTrace();}
    }

    /**
     * Returns 0 for a null or empty url, for a missing id and for any value that does not parse as
     * a long.
     */
    public static long  getNumIid(String url) {
        long numIid = 0;
        try{
            if (!TextUtils.isEmpty(url)){
                // For this host the id sits in the path: with "…com/i12345.htm" the lookbehind
                // matches after "com/i" and the lazy group stops before ".htm", which gives 12345.
                if (url.contains("a.m.taobao.com/i")) {
                    Pattern pattern = Pattern.compile("(?<=com/i)(.+?)(?=\\.htm)");
                    Matcher matcher = pattern.matcher(url);
                    // When there are several matches, each one overwrites url, so the last match
                    // wins; with no match url keeps its full text and the parse below fails,
                    // ending in 0.
                    while (matcher.find()) {
                        url = matcher.group();
                    }
                    numIid = Long.parseLong(url);
                } else {
                    // Other URLs use the "id" query value: "…?id=678" gives 678, and an empty
                    // value becomes "0".
                    String numiidStr = UrlUtil.getValueByName(url, "id");
                    if (TextUtils.isEmpty(numiidStr)) numiidStr = "0";
                    numIid = Long.parseLong(numiidStr);
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return numIid;
    }


    //刷新商品详情(第一次步获取)
    public void getGoodsStep1() {
        // All of articleId, itemUrl, platform, markId, hostUserId and numIid must be present,
        // because a missing key throws inside the try and the refresh is silently skipped; only
        // goodsSign may be null.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MarkRestResponse.GetGoodsStep1Response response = markSource.getGoodsStep1(params.get("articleId").toString(),
                            params.get("itemUrl").toString(), taobaoAdzone, Integer.parseInt(params.get("platform").toString()),params.get("markId").toString(),
                            Long.parseLong(params.get("hostUserId").toString()),Long.parseLong(params.get("numIid").toString()),params.get("goodsSign") == null?null:params.get("goodsSign").toString());
                    if (response.code == 200 && response.data != null) {
                        final GoodDTO goodDTO = response.data;
                        // Kept so that uploadGoodPicsResponse and maybeYouLike can use the
                        // server's copy of the good.
                        ShoppingMarkContentPresenter.this.goodDTO = goodDTO;
                        // Later steps send this markId instead of the one the screen was opened
                        // with.
                        params.put("markId",goodDTO.markId);
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    markContentView.refreshItemDetailStep1(response.data);
                                    // Started only after step 1 succeeds, because it needs the
                                    // good's platform, numIid and goodsSign.
                                    goodsRestSource.getDtkRankList(goodDTO.platform,goodDTO.numIid,goodDTO.goodsSign);
                                }
                            });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //刷新商品详情(第二次获取)
    public void getGoodsStep2() {
        // Unlike the other steps, every key is optional here: missing platform defaults to "1",
        // missing hostUserId and numIid to "0", and the rest to null.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MarkRestResponse.GetGoodsStep1Response response = markSource.getGoodsStep2(params.get("articleId")==null?null:params.get("articleId").toString(),
                            params.get("itemUrl")==null?null:params.get("itemUrl").toString(),
                            taobaoAdzone,
                            Integer.parseInt(params.get("platform")==null?"1":params.get("platform").toString()),
                            params.get("markId")==null?null:params.get("markId").toString(),
                            Long.parseLong(params.get("hostUserId")==null?"0":params.get("hostUserId").toString()),
                            Long.parseLong(params.get("numIid")==null?"0":params.get("numIid").toString()),
                            params.get("goodsSign") == null?null:params.get("goodsSign").toString());
                    if (response.code == 200 && response.data != null) {
                        final GoodDTO goodDTO = response.data;
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    markContentView.refreshItemDetailStep2(response.data);
                                }
                            });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //刷新商品详情(第三次获取)
    public void getGoodsStep3() {
        // The view always gets a step 3 refresh, even when the request fails: a non-200 code or
        // null data gives it an empty GoodDTO.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MarkRestResponse.GetGoodsStep1Response response = markSource.getGoodsStep3(params.get("articleId").toString(), params.get("itemUrl").toString(),
                            taobaoAdzone, Integer.parseInt(params.get("platform").toString()),params.get("markId")==null?null:params.get("markId").toString(),Long.parseLong(params.get("hostUserId").toString()),
                            Long.parseLong(params.get("numIid").toString()),params.get("goodsSign")==null?null:params.get("goodsSign").toString());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.code == 200 && response.data != null) {
                                markContentView.refreshItemDetailStep3(response.data);
                            }else{
                                GoodDTO dto = new GoodDTO();
                                markContentView.refreshItemDetailStep3(dto);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Request or parsing failures also hand the view an empty GoodDTO, on the UI
                    // thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GoodDTO dto = new GoodDTO();
                            markContentView.refreshItemDetailStep3(dto);
                        }
                    });
                }
            }
        });

    }
    //刷新商品详情(第四次获取)
    public void getGoodsStep4() {
        // Only a successful response reaches the view; on failure refreshItemDetailStep4 is not
        // called.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MarkRestResponse.GetGoodsStep1Response response = markSource.getGoodsStep4(params.get("articleId").toString(), params.get("itemUrl").toString(),
                            taobaoAdzone, Integer.parseInt(params.get("platform").toString()),params.get("markId")==null?null:params.get("markId").toString(),Long.parseLong(params.get("hostUserId").toString()),
                            Long.parseLong(params.get("numIid").toString()),params.get("goodsSign")==null?null:params.get("goodsSign").toString());
                    if (response.code == 200 && response.data != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                markContentView.refreshItemDetailStep4(response.data);
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Otto delivers rank-list responses here once the presenter is registered on the bus; a
     * non-200 code or empty data leaves the view unchanged.
     */
    @Subscribe
    public void getDtkRankListResponse(GoodsRestResponse.GetDtkRankListResponse response) {
        try {
            if (response.code == 200 && response.data != null) {
                markContentView.refreshItemDTK(response.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on goodDTO having been set by getGoodsStep1; numIid falls back to num_iid when it is
     * 0.
     */
    @Subscribe
    public void uploadGoodPicsResponse(MarkRestResponse.UploadGoodPicsResponse response) {
        goodsRestSource.storeGoodsContentImgs(goodDTO.markId,goodDTO.article_id,goodDTO.numIid==0?goodDTO.num_iid:goodDTO.numIid,response.js,goodDTO.goodsSign);
    }

    /**
     * Fetches the page as a mobile browser and passes the view either the body text or "ERROR",
     * for a non-200 status as well as for a network failure.
     */
    public void getDataByUrl(final String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.MINUTES);
        builder.writeTimeout(1000, TimeUnit.MINUTES);
        // Uses the app's Dns from OkHttpUtil when one is given, otherwise OkHttp's default lookup.
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if(dns != null){
            builder.dns(dns);
        }
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.85 Mobile Safari/537.36")
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                markContentView.refreshShopInfo("ERROR");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() == 200){
                    markContentView.refreshShopInfo(response.body().string());
                }else{
                    markContentView.refreshShopInfo("ERROR");
                }
                // The body is read as a string before the close, so the text is already held when
                // the response is released.
                response.close();
            }
        });

    }


    /**
     * Needs setManager and a successful getGoodsStep1 first, because it reads pageManager's paging
     * fields and goodDTO's item_url and platform.
     */
    public void maybeYouLike(){  // 猜你喜欢
        try {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.TuijianGoodsResponse response = markSource.maybeYouLike(pageManager.page_num,pageManager.current_page,goodDTO.item_url,goodDTO.platform);
                    if (response.code == 200 && response.data != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                markContentView.refreshRecommendItemList(response.data);
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadClick(){
        Map<String, Object> params = new HashMap<>();
        if (fromWhichCode == 19) {
            params.put("from","好物专题");
        } else if (fromWhichCode == 28) {
            params.put("from","我的收藏夹");
        } else if (fromWhichCode == 20) {
            params.put("from", "关注");
        } else if (fromWhichCode == 15) {
            params.put("from","相关推荐");
        } else {
            params.put("from","其它");
        }
    }

    /**
     * Redeems the good's coupon when one is set, then opens the good in the store app.
     */
    public static class ShoppingMarkContentOpenTaobaoTask extends LoginTask {
        boolean useGaofanQuan;
        String gaofanQuanId;
        long num_iid;
        String title;
        String goodsSign;
        int platform;
        String url;
        String itemUrl;
        String buyId;
        long hostUserId;
        String extType;

        public ShoppingMarkContentOpenTaobaoTask(boolean useGaofanQuan,String gaofanQuanId,long num_iid,String title,String goodsSign,int platform, String url, String itemUrl, String buyId,long hostUserId, String extType){
            this.useGaofanQuan = useGaofanQuan;
            this.gaofanQuanId = gaofanQuanId;
            this.num_iid = num_iid;
            this.title = title;
            this.goodsSign = goodsSign;
            this.platform = platform;
            this.url = url;
            this.itemUrl = itemUrl;
            this.buyId = buyId;
            this.hostUserId = hostUserId;
            this.extType = extType;
        }

        /**
         * Opens a good as its picture viewer shows it: with its own coupon, as a new purchase of
         * the user's.
         */
        public ShoppingMarkContentOpenTaobaoTask(GoodDTO goodItem, int platform, String url, String itemUrl) {
            // Sends hostUserId 0, so the purchase is credited to no host user.
            this(goodItem.useGaofanQuan, goodItem.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, platform,
                    url, itemUrl, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), 0, goodItem.extType);
        }
        /**
         * The static taobaoAdzone is used here, which is the zone of the presenter that was
         * constructed or started last.
         */
        @Override
        public void run() {
            // The coupon is used only when the flag is set and an id is present.
            if(useGaofanQuan && !TextUtils.isEmpty(gaofanQuanId)){
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).useGaofan(gaofanQuanId,platform, num_iid,title,itemUrl,goodsSign);
            }
            // context comes from LoginTask and must be an Activity for this cast to succeed;
            // hostUserId is sent as its decimal string.
            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform,(Activity) context, url, itemUrl,taobaoAdzone, buyId, hostUserId + "",goodsSign,extType);
        }
    }

    /**
     * Shows the share menu for a good, with the origin code passed in rather than read from the
     * static.
     */
    public static class ShoppingMarkContentShareTask extends LoginTask {
        GoodDTO goodItem;
        int fromWhichCode;

        public ShoppingMarkContentShareTask(GoodDTO item, int fromWhichCode) {
            this.goodItem = item;
            this.fromWhichCode = fromWhichCode;
        }

        @Override
        public void run() {
            try {
                // A dialog cannot be attached to a finishing or destroyed Activity, so the menu is
                // skipped in that case.
                if(context != null) {
                    if(((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                        return;
                    ShareGoodMenuDialog dialog = new ShareGoodMenuDialog((Activity) context, goodItem, fromWhichCode);
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Collects the good at once in the background through MarkAddService, without opening an edit
     * screen.
     */
    public static class ShoppingMarkContentSaveTask extends LoginTask {
        GoodDTO goodItem;
        int fromWhichCode;

        public ShoppingMarkContentSaveTask(GoodDTO item,int fromWhichCode) {
            this.goodItem = item;
            this.fromWhichCode = fromWhichCode;
        }

        @Override
        public void run() {
            try {
                if (goodItem != null) {
                    // A new markId is made on each run and shared by both bus events, the service
                    // start and the tip dialog, so all of them refer to the same new mark.
                    String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
                    BusProvider.getDataBusInstance().post(new SourceRestResponse.MarkAddCategoryResponse(goodItem.articleId));
                    BusProvider.getUiBusInstance().post(new CategoryViewResponse.MarkAddCategoryCollectResponse(goodItem.item_url, markId));

                    Intent i = new Intent(context, MarkAddService.class);
                    i.putExtra("url", goodItem.item_url);
                    i.putExtra("channel", (short) 43);
                    i.putExtra("startUp", true);
                    i.putExtra("privated", 0);
                    if (!TextUtils.isEmpty(goodItem.articleId)) {
                        i.putExtra("articleId", goodItem.articleId);
                    }
                    i.putExtra("mark_type", 1);
                    // Only for origin codes 21, 20 and 17 is the owner's userId and markId passed
                    // along, and each only when it is non-empty.
                    if (fromWhichCode == 21 || fromWhichCode == 20 || fromWhichCode == 17) {
                        if (!TextUtils.isEmpty(goodItem.userId)) i.putExtra("_userId", goodItem.userId);
                        if (!TextUtils.isEmpty(goodItem.markId)) i.putExtra("_markId", goodItem.markId);
                    }
                    new MarkAddService().startService(i, context, markId);

                    // Leaves the tip content in AddMarkTipDialog's static fields for whoever shows
                    // that dialog next.
                    AddMarkTipDialog.categoryPic = NewMarkEditActivity.collectTipPic;
                    AddMarkTipDialog.privated = 0;
                    AddMarkTipDialog.isGood = 1;
                    AddMarkTipDialog.markId = markId;
                    AddMarkTipDialog.title = goodItem.title;
                    AddMarkTipDialog.images = goodItem.small_pic;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens category selection when the good is already collected, and the mark edit screen when
     * it is not.
     */
    public static class ShoppingMarkContentSaveTaskLongClick extends LoginTask {
        GoodDTO goodItem;
        int fromWhichCode;

        public ShoppingMarkContentSaveTaskLongClick(GoodDTO item,int fromWhichCode) {
            this.goodItem = item;
            this.fromWhichCode = fromWhichCode;
        }

        @Override
        public void run() {
            try {
                if (goodItem != null) {
                    // An isCollection of 1 means the good is already collected, so its existing
                    // mark is edited instead of a new one being created.
                    if(goodItem.isCollection == 1){
                        //收藏过了
                        MarkDTO entity = new MarkDTO();
                        entity.id = goodItem.markId;
                        entity.privated = (short) goodItem.privated;
                        entity.title = goodItem.title;
                        // The categories are rebuilt as CategoryDTOs that carry only their ids.
                        entity.type = (short) 21;
                        List<String> categoryId = goodItem.bookmarkCategoryIds;
                        if (null != categoryId && !categoryId.isEmpty()) {
                            List<CategoryDTO> categoryList = new ArrayList<>();
                            for (int i = 0; i < categoryId.size(); i++) {
                                CategoryDTO dto = new CategoryDTO();
                                dto.id = categoryId.get(i);
                                categoryList.add(dto);
                            }
                            entity.categorys = categoryList;
                        }
                        Intent intent = new Intent(context, CategorySelectV2Activity.class);
                        intent.putExtra("mark", entity);
                        intent.putExtra("isSelectActivity",false);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, NewMarkEditActivity.class);
                        intent.putExtra("url", goodItem.item_url);
                        intent.putExtra("type_step", 1);
                        // Origin code 53 selects channel 46, and every other code selects channel
                        // 43.
                        if (fromWhichCode == 53) {
                            intent.putExtra("channel", (short) 46);
                        }else {
                            intent.putExtra("channel", (short) 43);
                        }
                        intent.putExtra("mark_type", 1);
                        // Unlike the save task, these extras are added even when the values are
                        // empty.
                        if (fromWhichCode == 21 || fromWhichCode == 20 || fromWhichCode == 17) {
                            intent.putExtra("_userId", goodItem.userId);
                            intent.putExtra("_markId", goodItem.markId);
                        }

                        intent.putExtra("_title",goodItem.title);
                        // Puts the main pic in front of the list: pic "a.jpg" with small_pic
                        // "b.jpg,c.jpg" gives "a.jpg,b.jpg,c.jpg". This overwrites goodItem's own
                        // field, and an empty small_pic is passed on unchanged.
                        if (!TextUtils.isEmpty(goodItem.small_pic)) {
                            goodItem.small_pic = goodItem.pic + "," + goodItem.small_pic;
                        }
                        intent.putExtra("images", goodItem.small_pic);
                        if (!TextUtils.isEmpty(goodItem.articleId)) {
                            intent.putExtra("articleId", goodItem.articleId);
                        }
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the recommended goods on a worker thread, making sure the shared sync list in
     * ZalteriaApplication exists first.
     */
    private void storeMarkrRecords(final List<GoodDTO> recommendGoodDTOList) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ZalteriaApplication.recommendGoodRecordSyncList == null) {
                    ZalteriaApplication.recommendGoodRecordSyncList = new ArrayList<>();
                }
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeRecommendGoodRecords(recommendGoodDTOList, 10010, ZalteriaApplication.recommendGoodRecordSyncList,"详情页");
            }
        });
    }

    /**
     * A null or empty markId does nothing; otherwise the mark is deleted, a toast is shown and a
     * delete event is posted.
     */
    public void deleteGood(String markId) {
        if (markId == null || TextUtils.isEmpty(markId)) return;

        MarkUpdateUtil.delete(markId);
        ToastFactory.showNormalToast("已取消收藏");

        // The event carries the list position from params, which must be present and numeric or
        // this line throws.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.DeleteMarkResponse(Integer.parseInt(params.get("position").toString()),markId, false));
    }
    /**
     * Only data of type 6 reaches the view; any other response is ignored.
     */
    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        if (response.code == 200 && response.data != null) {
            if(response.data.type == 6){
                List<ListAppHuangTiaoItemDTO> huangtiaoList = response.data.huangtiaoList;
                markContentView.setHuangTiaoView(huangtiaoList);
            }
        }
    }

}
