/*
 * Full-screen gallery for one product passed in the launching intent. initView collects the main
 * picture followed by the smaller ones into a list of BitmapBean that drives the pager. It fills
 * the title, a price block that differs with and without a coupon, and an optional rebate label,
 * then syncs the "current/total" counter with swipes. The bottom price view, bound through the
 * ViewBinder, opens the product with ShoppingMarkContentOpenTaobaoTask. If the user is logged in
 * the task runs right away. Otherwise the task is posted on the data bus and the login screen is
 * started.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.adapters.ImagePagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.beans.BitmapBean;
import com.zalteria.mommypocket.views.custom_views.imageshow.ImageShowViewPager;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import java.util.ArrayList;

public class GoodImageShowActivity extends BaseActivity {
    /**
     * Order defines pager positions: the main picture, if any, is position 0 and the small
     * pictures follow.
     */
    ArrayList<BitmapBean> filePath;
    private ImagePagerAdapter mAdapter;
    public GoodDTO goodItem;
    //点击查看的位置
    private int page = 0;
    /**
     * Written on every page change; nothing in this class reads it.
     */
    private int index = 0;
    //标记页数
    @Bind(R.id.mark_content_image_show_number_tv)
    protected TextView mark_content_image_show_number_tv;
    //图片显示
    @Bind(R.id.mark_content_image_show_pager_vp)
    protected ImageShowViewPager mark_content_image_show_pager_vp;

    @Bind(R.id.mark_content_item_title_tv)
    TextView mark_content_item_title_tv;
    //返利
    @Bind(R.id.mark_content_item_fanli_tv)
    TextView mark_content_item_fanli_tv;
    //原价
    @Bind(R.id.mark_content_item_original_price_tv)
    TextView mark_content_item_original_price_tv;

    //最终价格
    @Bind(R.id.mark_content_item_final_price_tv)
    TextView mark_content_item_final_price_tv;
    //优惠券
    @Bind(R.id.mark_content_item_coupon_tv)
    TextView mark_content_item_coupon_tv;
    //返利金额
    public double tkPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_imageshow);
        ButterKnife.bind(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        try {
            Bundle bundle = getIntent().getExtras();
            goodItem = (GoodDTO) bundle.getSerializable("goodItem");
            tkPrice = bundle.getDouble("tkPrice");
            // Used as a 1-based page like in the comment viewer: page 2 shows "2/n" and opens
            // position 1; the default here is 0.
            page = bundle.getInt("page", 0);
            filePath = new ArrayList<>();
            // An empty main picture is skipped, so with no pic and three small pictures position 0
            // is the first small picture.
            if (!TextUtils.isEmpty(goodItem.pic)) {
                BitmapBean b1 = new BitmapBean();
                b1.setUrl(goodItem.pic);
                filePath.add(b1);
            }
            //几张图片
            for (String str : goodItem.small_pic_arr) {
                BitmapBean b = new BitmapBean();
                b.setUrl(str);
                filePath.add(b);
            }
            mark_content_item_title_tv.setText(goodItem.title);
            // Forces the plain-price branch by clearing the coupon. This clears goodItem.tkPrice
            // and the "tkPrice" extra that the rebate label below reads.
            if (ZalteriaApplication.isCommitVersion) {
                goodItem.denominations = 0;
                goodItem.tkPrice = 0;
                tkPrice = 0;
            }
            // No coupon: only the final price is shown, using zk_final_price unchanged.
            if (goodItem.denominations == 0) {
                mark_content_item_final_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
                mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
            } else if (goodItem.denominations != 0) {
                mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                mark_content_item_original_price_tv.setVisibility(View.VISIBLE);
                mark_content_item_coupon_tv.setVisibility(View.VISIBLE);
                mark_content_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
                // setFlags replaces every paint flag, including anti-aliasing, which is why the
                // next line turns anti-aliasing back on.
                mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mark_content_item_original_price_tv.getPaint().setAntiAlias(true);
                mark_content_item_final_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations)));
                mark_content_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat(goodItem.denominations));
            }

            // The rebate label appears only for a positive amount and prints the raw double, so
            // 2.5 shows "返2.5" and 3 shows "返3.0".
            if (tkPrice > 0) {
                mark_content_item_fanli_tv.setVisibility(View.VISIBLE);
                mark_content_item_fanli_tv.setText("返" + tkPrice);
            }
            mark_content_image_show_pager_vp.setOffscreenPageLimit(5);
            mark_content_image_show_pager_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Positions are 0-based, so position 1 of four images shows "2/4"; the list
                    // size already counts the main picture.
                    mark_content_image_show_number_tv.setText((position + 1) + "/" + filePath.size());
                    index = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mark_content_image_show_number_tv.setText(page + "/" + filePath.size());
            // Without images the pager gets no adapter and only the counter text is set.
            if (filePath != null && filePath.size() != 0) {
                mAdapter = new ImagePagerAdapter(GoodImageShowActivity.this, filePath, true);
                mAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an image closes the screen with the default transition.
                        finish();
                    }
                });
                mark_content_image_show_pager_vp.setAdapter(mAdapter);
                mark_content_image_show_pager_vp.setCurrentItem(page - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.mark_content_bottom_price_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_content_bottom_price_tv://点击购买
                // Both branches build the same task from the product's platform, click_url and
                // item_url; only the not-logged-in branch marks it with setMainThread(true).
                if (!ZalteriaApplication.checkLogin()) {
                    // The open task travels on the data bus inside a UserLoginTaskResponse, and
                    // the login screen is started right after posting; when the task runs is up to
                    // the bus subscriber.
                    BusProvider.getDataBusInstance().post(
                            new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url)
                                    .setContext(this).setMainThread(true)));
                    Intent intent = new Intent();
                    intent.setClass(this, UserLoginActivity.class);
                    startActivity(intent);
                } else {
                    // runOnUiThread runs the task at once here, since click handlers already run
                    // on the UI thread.
                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url).setContext(this));
                }
                break;
        }
    }
}
