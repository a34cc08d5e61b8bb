/*
 * Shows a list of image URLs from the launching intent in a full-screen pager, with a
 * "current/total" counter and a tap on any image to close the screen with a fade. onCreate
 * inflates the layout, binds the counter and pager through the generated ViewBinder, switches to
 * full screen and then calls initView. initView reads the extras, sets the starting counter text
 * and, when there are images, attaches the adapter and jumps to the requested page. The
 * page-change listener keeps the counter in step after that.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.ImageShowPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.GoodImageShowViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodImageCommentShowActivity extends BaseActivity {
    //点击查看的位置
    private int page = 0;
    /**
     * Replaced in initView by the "picList" extra; the cast to List<String> is unchecked.
     */
    public List<String> picList = new ArrayList<>();
    private ImageShowPagerAdapter mAdapter;
    //标记页数
    @Bind(R.id.mark_content_image_show_number_tv)
    protected TextView mark_content_image_show_number_tv;
    //图片显示
    @Bind(R.id.good_image_image_show_vp)
    protected GoodImageShowViewPager good_image_image_show_vp;

    //返利金额
    public double tkPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_comment_imageshow);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout.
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
            picList = (List<String>) bundle.getSerializable("picList");
            tkPrice = bundle.getDouble("tkPrice");
            // page is 1-based: it defaults to 1, and with page 3 and five images the counter reads
            // "3/5" while the pager opens at position 2.
            page = bundle.getInt("page", 1);
            // Keeps up to five pages on each side of the current one alive, so swiping back and
            // forth does not rebuild their views.
            good_image_image_show_vp.setOffscreenPageLimit(5);
            good_image_image_show_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // ViewPager positions start at 0, hence the +1: position 0 of four images
                    // shows "1/4".
                    mark_content_image_show_number_tv.setText((position + 1) + "/" + picList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The counter is set before the null check, so a missing "picList" throws here and is
            // handled by the catch below.
            mark_content_image_show_number_tv.setText(page + "/" + picList.size());
            // With an empty list the pager gets no adapter and the counter reads "1/0" at the
            // default page.
            if (picList != null && picList.size() != 0) {
                mAdapter = new ImageShowPagerAdapter(GoodImageCommentShowActivity.this, picList);
                mAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        // Called right after finish so the fade animations replace the default
                        // exit transition.
                        overridePendingTransition(R.anim.comment_image_fade_in, R.anim.comment_image_fade_out);
                    }
                });
                good_image_image_show_vp.setAdapter(mAdapter);
                good_image_image_show_vp.setCurrentItem(page - 1);
            }
        } catch (Exception e) {
            // Any failure, such as missing extras making bundle null, is only printed, and the
            // screen stays in whatever state it had reached.
            e.printStackTrace();
        }

    }


}
