package com.zalteria.mommypocket.views.fragments;

import com.zalteria.mommypocket.views.base.BaseFragment;

/**
 * The mall's goods list; currentPlatform is the platform tab whose goods are loaded
 * (DiscoveryTagMarkListPresenter sets it from the first tab and reads it for every page).
 */
public class RecommendListFragment extends BaseFragment {

    public static int currentPlatform;
}
