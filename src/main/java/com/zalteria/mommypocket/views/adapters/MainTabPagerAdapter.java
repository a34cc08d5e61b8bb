package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.fragments.BonusFragment;
import com.zalteria.mommypocket.views.fragments.MyFragment;
import com.zalteria.mommypocket.views.fragments.RecommendTabFragment;
import com.zalteria.mommypocket.views.fragments.ShengQianFragment;

/**
 * The main screen's four tabs: recommend, save money, bonus and my page. MainActivity builds the
 * tab views from titles and the icon arrays, and sets CURRENTSHOW_PAGE on each page change so
 * that the pages can tell whether they are the one on screen.
 */
public class MainTabPagerAdapter extends FragmentPagerAdapter {

    public enum CurrentPage {
        RECOMMEND_PAGE, GOOD_PAGE, BONUS_PAGE, MARKLIST_PAGE, ARTICLE_PAGE
    }

    public static CurrentPage CURRENTSHOW_PAGE = CurrentPage.RECOMMEND_PAGE;

    public static String[] titles = {"推荐", "省钱", "福利", "我的"};
    public static int[] tabIcons = {R.drawable.main_tab_recommend, R.drawable.main_tab_sheng_qian,
            R.drawable.main_tab_bonus, R.drawable.main_tab_my};
    public static int[] tabIconsPressed = {R.drawable.main_tab_recommend_pressed, R.drawable.main_tab_sheng_qian_pressed,
            R.drawable.main_tab_bonus_pressed, R.drawable.main_tab_my_pressed};

    private Fragment[] fragments = new Fragment[titles.length];

    /**
     * @param context the main screen
     */
    public MainTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new ShengQianFragment();
            case 2:
                return new BonusFragment();
            case 3:
                return new MyFragment();
            default:
                return new RecommendTabFragment();
        }
    }

    // Keeps the fragment of each tab, also when the FragmentManager restores it.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Hides the hand animations that the tab pages show, as the user has changed and the
     * animations are loaded again.
     */
    public void invisibleXiaoBaShou() {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getView() != null) {
                hideHand(fragment.getView());
            }
        }
    }

    private void hideHand(View view) {
        if (view instanceof HandAnimationView) {
            view.setVisibility(View.GONE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideHand(group.getChildAt(i));
            }
        }
    }
}
