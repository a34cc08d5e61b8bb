/*
 * Pages a fragment list with a state-saving pager adapter, titling each page from a mixed list
 * that may hold Tag objects or other values.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalteria.model.database.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages of a list screen: one fragment a tab, titled by a Tag's name or by a plain string.
 */
public class DiscoveryPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<?> titles;

    public DiscoveryPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<?> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the fragments, yields an empty title rather
        // than an exception.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        Object title = titles.get(position);
        // Tags give their tag name; anything else gives its String.valueOf text, so a null entry
        // shows as "null".
        return title instanceof Tag ? ((Tag) title).getTagName() : String.valueOf(title);
    }
}
