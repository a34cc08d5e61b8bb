/*
 * Shows a full-screen, swipeable gallery of one product's pictures with its title, prices and
 * coupon, and lets the user buy the product from the price button. onCreate binds the views, reads
 * the dynamic entry and the starting page from the Intent, and passes them to initData. initData
 * builds the list of picture URLs, fills the text views, and wires the pager, its page counter and
 * a stats report that is sent once per distinct picture. setCurrentBitMap, called through show,
 * loads a picture from the Fresco disk cache into a single image view and works out its display
 * height and vertical offset. Tapping a picture closes the screen with a fade; the price button
 * either runs the shop task or asks the user to log in first.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.LoginTask;
import com.zalteria.mommypocket.common.SetPlatformUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.adapters.ImageShowPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.GoodImageShow;
import com.zalteria.mommypocket.views.custom_views.GoodImageShowViewPager;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class FollowGoodImageShowActivity extends BaseActivity {

    protected TextView mark_content_image_show_number_tv;
    protected GoodImageShowViewPager mark_content_image_show_pager_vp;
    TextView mark_content_item_title_tv;
    TextView mark_content_item_fanli_tv;
    TextView mark_content_bottom_price_tv;
    TextView mark_content_item_original_price_tv;
    TextView mark_content_item_final_price_tv;
    TextView mark_content_item_coupon_tv;
    ImageView mark_content_image_1;
    LinearLayout mark_content_item_detail_ll;
    FrameLayout mark_content_image_show_fl;
    private ImageShowPagerAdapter mAdapter;
    private Context context;
    /**
     * Picture URLs in pager order: the main picture first, then each entry of small_pic. The
     * counter's total and the reported picUrl both read from this list.
     */
    List<String> filePath;
    public GoodDTO goodItem;
    /**
     * Final price minus coupon value; it is shown as the rebate text only when it is above zero.
     */
    public double tkPrice;
    private int scrollY;
    public String buyId;
    public long hostUserId;
    public String pageName;
    /**
     * Zero-based index of the picture to open on, taken from the "page" extra; it is 0 when the
     * extra is absent.
     */
    private int page;
    GoodImageShow.GoodImageShowPageChangeListener pageChangeListener;
    /**
     * Top offset that centres the current picture vertically, set by setCurrentBitMap.
     */
    float destP;
    /**
     * Display height of the current picture minus screenSize[0], set by setCurrentBitMap; it is 0
     * for a square picture.
     */
    float animateHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_good_image_show);
        ButterKnife.bind(this);
        context = this;
        // Fullscreen hides the status bar so the gallery fills the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initData dereferences this entry at once, so a missing "dynamicDTO" extra ends in
        // initData's catch with nothing filled in.
        DayMarkDTO dynamicDTO = (DayMarkDTO) getIntent().getSerializableExtra("dynamicDTO");
        page = getIntent().getIntExtra("page", 0);
        initData(dynamicDTO);
        // A new mark ID, built from the current user ID, is handed to the shop task when the price
        // button is tapped.
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        hostUserId = getIntent().getLongExtra("hostUserId", 0L);
        pageName = getIntent().getStringExtra("pageName");
    }

    public void initData(final DayMarkDTO dynamicDTO) {
        // Everything runs inside one try, so any exception, such as a null dynamicDTO, stops
        // filling the screen at that point and is only printed.
        try {

            goodItem = dynamicDTO.goods;
            filePath = new ArrayList();
            if (goodItem != null) {
                tkPrice = StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations);
                if (!TextUtils.isEmpty(goodItem.pic)) {
                    // The main picture is added first so that it is page 0.
                    filePath.add(goodItem.pic);
                }
                if (!TextUtils.isEmpty(goodItem.small_pic)) {
                    // small_pic holds comma-separated URLs; "a.jpg,b.jpg" adds two pages after the
                    // main picture.
                    String[] topics = goodItem.small_pic.split(",");
                    if (topics != null) {
                        for (int i = 0; i < topics.length; i++) {
                            filePath.add(topics[i]);
                        }
                    }
                }

                mark_content_item_title_tv.setText(goodItem.title);
                // With no coupon only the final price is shown, and the original-price and coupon
                // views keep their layout state.
                if (goodItem.denominations == 0) {
                    mark_content_item_final_price_tv.setText("¥ " + StringFormatUtil.moneyFormat2point(goodItem.zk_final_price));
                    mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                    mark_content_item_original_price_tv.setVisibility(View.VISIBLE);
                    mark_content_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat2point(goodItem.zk_final_price));
                    // setFlags replaces the paint's whole flag set, which drops anti-aliasing, so
                    // the next line turns it back on.
                    mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                    mark_content_item_original_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                    // Example: a price of 59.9 with a coupon of 10 shows ¥ 59.9 struck through as
                    // the original, and the final price formatted from subtractNum of the two.
                    mark_content_item_final_price_tv.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations)));
                    mark_content_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat2point(goodItem.denominations));
                }

                // tkPrice comes from the same subtractNum call as the final price, but it is
                // printed as a raw double without moneyFormat2point.
                if (tkPrice > 0) {
                    mark_content_item_fanli_tv.setText("返" + tkPrice);
                }
                SetPlatformUtil.setPlatform(goodItem.platform, mark_content_bottom_price_tv);

                // Keeps up to five pictures on each side of the current one loaded, so swiping
                // back and forth does not rebuild them.
                mark_content_image_show_pager_vp.setOffscreenPageLimit(5);
                mark_content_image_show_pager_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The counter is one-based: selecting position 2 of 7 pictures shows
                        // "3/7".
                        mark_content_image_show_number_tv.setText((position + 1) + "/" + filePath.size());
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChange(position);
                        }
                        //埋点上报
                        JSONObject data = new JSONObject();
                        if (!TextUtils.isEmpty(dynamicDTO.id)) {
                            data.put("dyncId", dynamicDTO.id);
                        }
                        if (goodItem != null) {
                            // Falls back to num_iid when numIid is 0.
                            data.put("numIid", goodItem.numIid == 0 ? goodItem.num_iid : goodItem.numIid);
                            data.put("goodsSign", goodItem.goodsSign);
                            data.put("platform", goodItem.platform);
                            if (!TextUtils.isEmpty(dynamicDTO.userId)) {
                                data.put("userId", dynamicDTO.userId);
                            }
                            if (!TextUtils.isEmpty(dynamicDTO.articleId)) {
                                data.put("articleId", dynamicDTO.articleId);
                            }
                        }
                        data.put("action", 1);
                        data.put("picIndex", position + 1);//滑到第几张表现图
                        data.put("picUrl", filePath.get(position));

                        String maidianStr = data.toJSONString();
                        // The report's JSON text is the key in the application-wide showStatsList,
                        // so a picture already reported with the same fields is not sent again,
                        // for example when swiping back to it.
                        if (!ZalteriaApplication.showStatsList.contains(maidianStr)) {
                            UploadMaidianStatsUtil.sendContentClick(UploadMaidianStatsUtil.GOOD_CONTENT, data, pageName, pageParams);
                            ZalteriaApplication.showStatsList.add(maidianStr);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The page listener is added before the adapter is set and before the jump to
                // page, so opening on a later page reports that picture through onPageSelected.
                mAdapter = new ImageShowPagerAdapter(context, filePath);
                mark_content_image_show_pager_vp.setAdapter(mAdapter);
                mAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap on a picture closes the gallery with the fade set in finish.
                        finish();
                    }
                });
                // ViewPager reports no selection when the requested page is already current, as
                // with page 0, so the counter is written here directly.
                mark_content_image_show_number_tv.setText(page + 1 + "/" + filePath.size());
                mark_content_image_show_pager_vp.setCurrentItem(page);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到指定位置的图片
     */
    public void show(int position, String currentBitmapUrl, int scrollY) {
        // Stores scrollY, prepares the cached image for the picture, then moves the counter and
        // the pager to position; filePath must already have been filled by initData.
        this.scrollY = scrollY;
        setCurrentBitMap(currentBitmapUrl);
        mark_content_image_show_number_tv.setText((position + 1) + "/" + filePath.size());
        mark_content_image_show_pager_vp.setCurrentItem(position);
    }

    /**
     * 设置当前图片
     */
    public void setCurrentBitMap(String currentBitmapUrl) {
        try {
            // Reads the downloaded file straight from Fresco's main disk cache, keyed by the URL
            // string, so it only finds a picture Fresco has already fetched. Any failure, such as
            // no cached file or an undecodable one, is printed, and fields not yet reached keep
            // their previous values.
            FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                    .getResource(new SimpleCacheKey(Uri.parse(currentBitmapUrl).toString()));
            String path = resource.getFile().getPath();
            Bitmap currentBitmap = BitmapFactory.decodeFile(path);
            float picHeight = currentBitmap.getHeight();
            float picWidth = currentBitmap.getWidth();
            int[] screenSize = ScreenCalcUtil.getWidthAndHeight(context);
            // Scales the picture to screenSize[0] wide and keeps its aspect ratio: an 800x1200
            // picture with screenSize[0] of 1080 gets displayHeight 1080*1200/800 = 1620.
            float displayHeight = screenSize[0] * picHeight / picWidth;
            // For that picture animateHeight is 1620 - 1080 = 540. A square picture gives 0, and a
            // 1200x800 one gives 720 - 1080 = -360.
            if ((picWidth / picHeight) != 1) {
                animateHeight = displayHeight - screenSize[0];
            } else {
                animateHeight = 0;
            }
            mark_content_image_1.setImageBitmap(currentBitmap);
            // New layout params make the view take exactly the computed height, at full parent
            // width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) displayHeight);
            mark_content_image_1.setLayoutParams(params);
            // Centres the picture on screenSize[1]: with 1920 and a displayHeight of 1620, destP =
            // 960 - 810 = 150.
            destP = screenSize[1] / 2.0f - displayHeight / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reached through the binder's debounced listener, and only the price view is handled. Without
     * a login, the shop task is wrapped in a login-task response, posted on the data bus, and the
     * login screen is opened. With a login, the task is posted to the price view's message queue
     * and runs on the main thread after this click returns.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_content_bottom_price_tv:
                if (goodItem != null) {
                    if (!ZalteriaApplication.checkLogin()) {
                        //弹启登陆框
                        Bus mainThreadBus = BusProvider.getDataBusInstance();
                        LoginTask rewriteRunRealize = new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem.useGaofanQuan, goodItem.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform,
                                goodItem.click_url, goodItem.item_url, buyId, hostUserId, goodItem.extType)
                                .setContext(context)
                                .setMainThread(true);
                        mainThreadBus.post(new UserViewResponse.UserLoginTaskResponse(rewriteRunRealize));
                        Intent intent = new Intent();
                        intent.setClass(context, UserLoginActivity.class);
                        context.startActivity(intent);

                    } else {
                        mark_content_bottom_price_tv.post(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem.useGaofanQuan, goodItem.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform,
                                goodItem.click_url, goodItem.item_url, buyId, hostUserId, goodItem.extType)
                                .setContext(context));
                    }
                }
                break;
        }
    }


    @Override
    public void finish() {
        // The transition is overridden right after super.finish so the fade-in and fade-out
        // animations replace the default closing animation.
        super.finish();
        overridePendingTransition(R.anim.comment_image_fade_in, R.anim.comment_image_fade_out);
    }
}
