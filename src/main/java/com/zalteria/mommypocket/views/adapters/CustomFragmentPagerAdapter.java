/*
 * Serves a fixed list of fragments as pages and titles each page from the string at the same
 * index.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with fixed titles, paired by index.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    /**
     * Must hold at least as many titles as there are fragments, or getPageTitle throws for the
     * last pages.
     */
    private String[] mTitles;

    public CustomFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getmTitles() {
        return mTitles;
    }
}
