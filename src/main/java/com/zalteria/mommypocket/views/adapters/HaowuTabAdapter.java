/*
 * Hands the fragment manager, page fragments and Tag titles unchanged to DiscoveryPagerAdapter and
 * adds no behavior of its own, giving this tab group a distinct adapter type.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalteria.model.database.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现Item主页viewPager适配器
 */

public class HaowuTabAdapter extends DiscoveryPagerAdapter {

    public HaowuTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<Tag> titles) {
        super(fm, fragments,titles);

    }

}
