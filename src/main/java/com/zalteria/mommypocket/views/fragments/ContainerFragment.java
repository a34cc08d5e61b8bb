/*
 * Chooses which fragment fills R.id.fragmentContainer. A user counts as logged in when
 * ZalteriaApplication.getUserId_2 returns a non-empty id. A logged-out user gets HomePageFragment.
 * A logged-in user gets PersonalCategoryListFragment or PersonalMarkListFragment, chosen by the
 * category_mode preference. onCreateView makes this choice, updateFragment repeats it on demand,
 * and lazyLoad posts a LazyLoadResponse on the UI bus only for logged-in users.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

public class ContainerFragment extends BaseFragment {

    private MainActivity activity;
    private PersonalMarkListFragment personalMarkListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        if(!checkLogin()){
            // The replacement targets the activity's container, not the returned view, so it runs
            // again each time this view is created.
            FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(),R.id.fragmentContainer,new HomePageFragment());
        }else {
            // A true category_mode preference selects the category list; otherwise the mark list
            // is shown.
            boolean categoryMode = SharedPreferenesUtil.getDefultBoolean(getActivity(), "category_mode");
            if (categoryMode) {
                FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(), R.id.fragmentContainer, new PersonalCategoryListFragment());
            } else {
                FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(), R.id.fragmentContainer, new PersonalMarkListFragment());
            }
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        if(checkLogin()) {
            BusProvider.getUiBusInstance().post(new MarkViewResponse.LazyLoadResponse());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void updateFragment(){
        if(!checkLogin()){
            // This branch uses this fragment's own getFragmentManager, while the logged-in
            // branches use the activity's support manager. All three target the same container id.
            FragmentUtil.replaceFragment(getFragmentManager(), R.id.fragmentContainer, new HomePageFragment());
        }else{
            boolean categoryMode = SharedPreferenesUtil.getDefultBoolean(getActivity(), "category_mode");
            if(categoryMode){
                FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(),R.id.fragmentContainer,new PersonalCategoryListFragment());
            }else{
                FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(),R.id.fragmentContainer,new PersonalMarkListFragment());
            }
        }
    }

    @Override
    public boolean checkLogin(){
        String user = ZalteriaApplication.getUserId_2();
        if(TextUtils.isEmpty(user)){
            return false;
        }else{
            return true;
        }
    }

}
