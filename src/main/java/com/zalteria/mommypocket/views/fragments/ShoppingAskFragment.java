/*
 * Shows the questions and answers for one good inside ShoppingMarkContentActivity. newInstance
 * stores the question list and the good in the arguments. onCreate reads them back and casts the
 * host activity, so the fragment works only in that activity and only when built through
 * newInstance. onCreateView binds the views and initView wires the RecyclerView. A tap on the
 * container or on an item calls the activity's clickBuyGood, and an optional OnVisibleListener is
 * notified on every onResume.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.ShoppingMarkContentActivity;
import com.zalteria.mommypocket.views.adapters.ShoopingAskItemAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;

import java.util.ArrayList;

public class ShoppingAskFragment extends BaseFragment implements ShoopingAskItemAdapter.AskItemClickListener {

    RecyclerView recyclerView;
    TextView askNum;

    /**
     * Set by casting getActivity() in onCreate. Any other host activity throws ClassCastException
     * there.
     */
    private ShoppingMarkContentActivity context;

    private ShoopingAskItemAdapter adapter;
    /**
     * Read back from the "bean" argument; it can be null or empty, and initView checks for both.
     */
    ArrayList<ShoppingStoreDTO__.AskAllBean> askAllBean;
    GoodDTO goodDTO;
    private int commenttotal;
    private OnVisibleListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (ShoppingMarkContentActivity) getActivity();
        // getArguments() must be non-null, which newInstance guarantees; a fragment created any
        // other way fails here.
        askAllBean = (ArrayList<ShoppingStoreDTO__.AskAllBean>) getArguments().getSerializable("bean");
        goodDTO = (GoodDTO) getArguments().getSerializable("goodBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_ask, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public static ShoppingAskFragment newInstance(ArrayList<ShoppingStoreDTO__.AskAllBean> askAllBean, GoodDTO goodDTO) {
        ShoppingAskFragment askFragment = new ShoppingAskFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", askAllBean);
        args.putSerializable("goodBean", goodDTO);
        askFragment.setArguments(args);
        return askFragment;
    }


    private void initView() {
        adapter = new ShoopingAskItemAdapter(context);
        adapter.setClickListener(this);
        // A null or empty list leaves the adapter without a list instead of passing it one.
        if(askAllBean != null && askAllBean.size() > 0){
            adapter.setList(askAllBean);
       }
        LinearLayoutManager layoutMgr = new LinearLayoutManager(context);
        layoutMgr.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutMgr);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is optional and is called on the first resume as well as on every later
        // one.
        if (listener != null) {
            listener.visibleListener();
        }
    }

    /**
     * Only the ask container's id is handled; any other view id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_mark_ask_ll:
                context.clickBuyGood();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(OnVisibleListener listener) {
        this.listener = listener;
    }

    /**
     * Callback from ShoopingAskItemAdapter for an item tap; it leads to the same purchase action
     * as the container tap.
     */
    @Override
    public void onItem() {
        context.clickBuyGood();
    }

    public interface OnVisibleListener {
        void visibleListener();
    }
}
