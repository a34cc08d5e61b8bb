/*
 * Manages subscriptions: a list of source categories beside a list of the selected category's
 * sources. onCreate reads the "categoryId" and "empty" arguments; onCreateView builds both
 * adapters, then a SubscribeManagePresenter that gets both and this fragment, starts it, and asks
 * for the categories. A click on a category asks the presenter for that category's sources. The
 * presenter answers through SubscribeManageFragmentView, scrolling the category list and showing
 * or hiding the empty text, and is stopped in onDestroyView, so one presenter lives per view.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SubscribeManagePresenter;
import com.zalteria.mommypocket.views.adapters.SubscribeManageChanelListAdapter;
import com.zalteria.mommypocket.views.adapters.SubscribeManageSourceListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.iviews.SubscribeManageFragmentView;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

/**
 * 订阅管理: source categories on the left (followed, hot, then the server's), their sources on the
 * right, each with a follow button. "categoryId" opens on that category, "empty" on the hot ones.
 */
public class SubscribeManageFragment extends BaseFragment implements SubscribeManageFragmentView {

    /**
     * Read from the arguments in onCreate, so it is set before the presenter is built in
     * onCreateView.
     */
    public String categoryId;
    /**
     * false when the argument is missing.
     */
    public boolean empty;

    private RecyclerView subscribe_manage_chanel_rv;
    private View subscribe_manage_empty_tv;
    private SubscribeManageChanelListAdapter chanelListAdapter;
    private SubscribeManagePresenter presenter;

    public static SubscribeManageFragment newInstance() {
        // Gives no arguments, so categoryId stays null and empty false unless arguments are set
        // afterwards.
        return new SubscribeManageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults: null and false.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            empty = getArguments().getBoolean("empty");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscribe_manage, container, false);
        subscribe_manage_chanel_rv = (RecyclerView) v.findViewById(R.id.subscribe_manage_chanel_rv);
        RecyclerView sourceRv = (RecyclerView) v.findViewById(R.id.subscribe_manage_source_rv);
        subscribe_manage_empty_tv = v.findViewById(R.id.subscribe_manage_empty_tv);
        chanelListAdapter = new SubscribeManageChanelListAdapter(getActivity());
        SubscribeManageSourceListAdapter sourceListAdapter = new SubscribeManageSourceListAdapter(getActivity());
        // This fragment is passed twice, as two of the presenter's parameters; the presenter is
        // built per view and stopped in onDestroyView.
        presenter = new SubscribeManagePresenter(getActivity(), this, this, chanelListAdapter, sourceListAdapter);
        // Started before any request below is made.
        presenter.start();
        chanelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked category's id picks the sources; the source adapter is filled by the
                // presenter.
                presenter.getSourceList(chanelListAdapter.getItem(position).categoryId);
            }
        });
        subscribe_manage_chanel_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        subscribe_manage_chanel_rv.setAdapter(chanelListAdapter);
        sourceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sourceRv.setAdapter(sourceListAdapter);
        // Asked for after both lists have their adapters, so the answer has somewhere to go.
        presenter.getSourceCategorys();
        return v;
    }

    @Override
    public void scrollChannelList(int position) {
        // Called on the thread the presenter uses; unlike showEmptyView it is not posted to the UI
        // thread.
        subscribe_manage_chanel_rv.scrollToPosition(position);
    }

    @Override
    public void showEmptyView(final boolean show) {
        // No activity means the fragment is detached; the call is ignored.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE, not INVISIBLE, so the hidden text takes no space.
                subscribe_manage_empty_tv.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void completeLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter made in onCreateView, so a new view starts a new one.
        presenter.stop();
    }
}
