/*
 * Shows a swipeable intro of full-screen images and, on the last page, swaps the page-dot
 * indicator for a start button. onCreate builds one ImageView per drawable, hands the list to a
 * pager adapter and registers the activity as the page listener. onPageSelected then toggles the
 * indicator and the button and fades the button in or out. Tapping start stores a preference flag,
 * opens the main screen and closes this one.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CategoryPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LeaderView;

import java.util.ArrayList;
import java.util.List;

public class ShowNewFunctionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager_show_new)
    ViewPager viewPagerShowNew;
    @Bind(R.id.leaderView)
    LeaderView leaderView;
    @Bind(R.id.iv_bt_start)
    ImageView ivBtStart;

    /**
     * Array order is page order; the same array feeds the indicator, and its length decides which
     * page counts as the last.
     */
    private int[] backgrouds_unLogin = new int[]{R.drawable.unlogin1, R.drawable.unlogin2, R.drawable.unlogin3, R.drawable.unlogin4, R.drawable.unlogin5};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_function);
        ButterKnife.bind(this);
        // All page views are created up front, sized MATCH_PARENT and stretched with FIT_XY so
        // each image fills the page whatever its aspect ratio.
        List<View> mList = new ArrayList<View>();
        ImageView imageView = null;
        for (int i=0;i<backgrouds_unLogin.length;i++){
            imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(backgrouds_unLogin[i]);
            mList.add(imageView);
        }
        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(mList);
        viewPagerShowNew.setAdapter(categoryPagerAdapter);
        // The listener is added after the adapter, so the initial page produces no onPageSelected
        // call and page 0 shows whatever visibility the layout declares.
        viewPagerShowNew.addOnPageChangeListener(this);
        leaderView.setResList(backgrouds_unLogin);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With five drawables the last page is position 4; selecting any other page hides the
        // button and brings the indicator back.
        if(position == backgrouds_unLogin.length-1){
            if(leaderView.isShown()){
                leaderView.setVisibility(View.INVISIBLE);
            }
            ivBtStart.setVisibility(View.VISIBLE);

            // With the current five images the last page is 4, so this is always true there; with
            // four images the last page would be 3 and the background would stay as declared.
            if(position > 3){
                ivBtStart.setBackgroundResource(R.drawable.start_2app);
            }

            enterAnim(ivBtStart);
        }else{
            // The isShown check keeps the fade-out from rerunning when moving between middle pages
            // where the button is already hidden.
            if(ivBtStart.isShown()){
                ivBtStart.setVisibility(View.INVISIBLE);
                outAnim(ivBtStart);
            }
            if(!leaderView.isShown()){
                leaderView.setVisibility(View.VISIBLE);
            }
        }
        // The indicator is updated on every selection, even while invisible, so it points at the
        // right dot when it reappears.
        leaderView.updateView(position);
    }
    /**
     * setAnimation only attaches the fade, which starts when the view is next drawn; fillAfter
     * keeps the final full opacity after the 500 ms run.
     */
    private void enterAnim(View v){
        AlphaAnimation animation = new AlphaAnimation(0.01f,1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        v.setAnimation(animation);
    }
    /**
     * A 100 ms fade to fully transparent, held at the end by fillAfter.
     */
    private void outAnim(View v){
        AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        v.setAnimation(animation);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_bt_start)
    public void click(View view){
        if(view.getId() == R.id.iv_bt_start){
            // The flag is written before leaving, and finish removes this screen so Back does not
            // return to the intro.
            SharedPreferenesUtil.setDefultBoolean(this, "show_new_function", true);
            startMainActivity();
            finish();
        }
    }
}
