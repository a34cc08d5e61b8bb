/*
 * Wraps a FragmentManager as a FragmentPagerAdapter that reports zero pages, so a ViewPager using
 * it shows nothing and never requests a fragment.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ShengQianTabPagerAdapter extends FragmentPagerAdapter {

    public ShengQianTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
