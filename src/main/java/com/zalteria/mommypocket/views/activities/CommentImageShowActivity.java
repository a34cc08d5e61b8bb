/*
 * Shows a full-screen pager of images passed in the launching intent. A position label such as 2/5
 * follows page changes as the user swipes. Tapping an image closes the screen with a fade
 * transition.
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

public class CommentImageShowActivity extends BaseActivity {

    @Bind(R.id.mark_content_image_show_number_tv)
    protected TextView mark_content_image_show_number_tv;
    @Bind(R.id.comment_image_show_vp)
    protected GoodImageShowViewPager comment_image_show_vp;

    private ImageShowPagerAdapter mAdapter;
    private int page = 0;
    /**
     * Replaced in initView by the list from the picList extra.
     */
    public List<String> picList = new ArrayList<>();
    public double tkPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_image_show);
        ButterKnife.bind(this);

        // 设置Activity全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    private void initView() {
        try {
            //定义Bundle对象，接收从活动传过来的数据
            Bundle extras = getIntent().getExtras();
            //从Bundle对象中获取数据
            picList = (ArrayList) extras.getSerializable("picList");
            tkPrice = extras.getDouble("tkPrice");
            // page is 1-based: the label shows it unchanged and the pager moves to page - 1. For
            // page 3 and five pictures, the label reads 3/5 and item index 2 is selected.
            page = extras.getInt("page", 0);

            // Keeps up to five pages on each side of the current one alive, so nearby images stay
            // loaded while swiping.
            comment_image_show_vp.setOffscreenPageLimit(5);
            comment_image_show_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is 0-based, hence the + 1 to match the 1-based label.
                    mark_content_image_show_number_tv.setText((position + 1) + "/" + picList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mark_content_image_show_number_tv.setText(page + "/" + picList.size());
            // With no pictures no adapter is set, so the pager stays empty.
            if (picList == null || picList.size() == 0) return;
            mAdapter = new ImageShowPagerAdapter(this, picList);
            mAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            comment_image_show_vp.setAdapter(mAdapter);
            comment_image_show_vp.setCurrentItem(page - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 透明底切换效果
        overridePendingTransition(R.anim.comment_image_fade_in, R.anim.comment_image_fade_out);
    }
}
