/*
 * Hosts the favourites screen. Each time its view is created, it fills fragment_favorite_container
 * with either the logged-out or the logged-in child fragment, chosen by
 * ZalteriaApplication.checkLogin. On lazy load it posts a LazyLoadResponse on the data bus instead
 * of loading anything itself.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

public class FavoriteFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_container, container, false);
        ButterKnife.bind(this, view);
        updateFragment();
        return view;
    }

    @Override
    public void lazyLoad(){
        // The request goes over the data bus, so whichever subscriber listens for LazyLoadResponse
        // does the actual loading.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.LazyLoadResponse());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Replaces whatever child is in the container, so calling this again after the login state
     * changes swaps in the matching screen.
     */
    public void updateFragment() {
        if (!ZalteriaApplication.checkLogin()) {
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_favorite_container, new FavoriteNoLoginFragment());
        } else {
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_favorite_container, new FavoriteHasLoginFragment());
        }
    }

}
