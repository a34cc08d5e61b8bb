/*
 * Supplies tab fragments to a ViewPager, with titles and images taken from a parallel TagItem
 * list. getItem reads fragments by position, while getPageTitle and getImagePic read tagList at
 * the same position, so the two lists have to line up. setFragments removes the old fragments from
 * the FragmentManager at once before swapping the list in. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.TagItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendPinDaoTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Makes the first getCount call run notifyDataSetChanged once, and later calls skip it.
     */
    private boolean doNotifyDataSetChangedOnce = true;
    private FragmentManager fm;
    private ArrayList<Fragment> fragments = null;
    private List<TagItem> tagList;

    public RecommendPinDaoTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<TagItem> tagItems) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        tagList = tagItems;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }


    @Override
    public int getCount() {
        if(doNotifyDataSetChangedOnce){
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }

        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tagList must have an entry at every fragment position, or get throws.
        TagItem tagItem = tagList.get(position);
        return tagItem.name;
    }

    public String getImagePic(int position) {
        TagItem tagItem = tagList.get(position);

        return tagItem.pic;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Only the fragment list is replaced here. The new fragments have to match the existing
     * tagList in count and order.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        if(this.fragments != null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals now, so they are done before notifyDataSetChanged re-creates the
            // pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }


    /**
     * Only fragments no longer in the list go through the super call, so pages that leave the window
     * stay added to the FragmentManager until setFragments removes them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        /**
         * 不调用父类的方法
         */
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * 返回 POSITION_NONE，刷新时重新创建每一页
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
