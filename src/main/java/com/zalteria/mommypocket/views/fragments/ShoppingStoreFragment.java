/*
 * Shows a shop summary card with name, icon and up to three rating rows, each with a high, medium
 * or low badge, and opens the shop page when the card is tapped. newInstance stores the shop data
 * in the arguments. onCreateView binds the views and then initView reads the data into bean and
 * fills the card. click later uses that same bean to build the Intent for the shop page.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.views.activities.OpenShopStoreHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;

import java.util.List;

public class ShoppingStoreFragment extends BaseFragment {
    TextView shopping_mark_store_name;//店铺名称
    SimpleDraweeView shopping_mark_store_head;//店铺头像
    //评分
    TextView shopping_mark_store_level_tv1;
    TextView shopping_mark_store_level_tv2;
    TextView shopping_mark_store_level_tv3;
    //等级
    TextView shopping_mark_store_level_iv1;
    TextView shopping_mark_store_level_iv2;
    TextView shopping_mark_store_level_iv3;

    Activity activity;
    /**
     * bean stays null if the arguments carry no shop data, and click checks for that before using
     * it.
     */
    ShoppingStoreDTO__ bean;

    /**
     * The "bean" key written here is the one initView reads back.
     */
    public static ShoppingStoreFragment newInstance(ShoppingStoreDTO__ storeBean) {
        ShoppingStoreFragment fragment = new ShoppingStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", storeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registration on the data bus here is paired with unregistration in onDestroy.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_store, container, false);
        // The views must be bound before initView writes to them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Any exception while filling the card is caught and printed, leaving the views as far as
        // they were filled.
        try {
            bean = (ShoppingStoreDTO__) getArguments().getSerializable("bean");//获取传递的参数
            if (bean != null) {
                shopping_mark_store_name.setText(bean.shopName);//设置店铺名称
                shopping_mark_store_head.setImageURI(bean.shopIcon);//设置店铺头像
                List<ShoppingStoreDTO__.EvaluatesBean> evaluates = bean.evaluates;
                // With no ratings the method returns after the name and icon are set, and all
                // three rating rows keep their layout defaults.
                if (evaluates == null || evaluates.isEmpty()) return;//evaluates 为 null 判断
                // Each row shows the title, a space and the score. For example, title "X" with
                // score "4.8" displays "X 4.8".
                shopping_mark_store_level_tv1.setText(evaluates.get(0).title + " " + evaluates.get(0).score);
                setLevel(shopping_mark_store_level_iv1, evaluates.get(0).level);
                // The second and third rows are filled only when the list is long enough. Entries
                // beyond the third are ignored.
                if (evaluates.size() > 1) {
                    shopping_mark_store_level_tv2.setText(evaluates.get(1).title + " " + evaluates.get(1).score);
                    setLevel(shopping_mark_store_level_iv2, evaluates.get(1).level);
                }
                if (evaluates.size() > 2) {
                    shopping_mark_store_level_tv3.setText(evaluates.get(2).title + " " + evaluates.get(2).score);
                    setLevel(shopping_mark_store_level_iv3, evaluates.get(2).level);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a level string to a badge: "1" gives 高 with the first drawable, "0" gives 中 with the
     * second, and any other value, including null, falls through to 低 with the third.
     */
    private void setLevel(TextView textView, String level) {
        if ("1".equals(level)) {
            textView.setText("高");
            textView.setBackgroundResource(R.drawable.shopping_mark_store_level_1);
            textView.setTextColor(Color.parseColor("#FF4C61"));
        } else if ("0".equals(level)) {
            textView.setText("中");
            textView.setBackgroundResource(R.drawable.shopping_mark_store_level_2);
            textView.setTextColor(Color.parseColor("#FFD569"));
        } else {
            textView.setText("低");
            textView.setBackgroundResource(R.drawable.shopping_mark_store_level_3);
            textView.setTextColor(Color.parseColor("#63932C"));
        }
    }

    /**
     * click is invoked by the binder's listener for the card container.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.shopping_mark_store_ll: {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // With no shop data the tap is ignored.
                if (bean != null) {
                    Intent i = new Intent(activity, OpenShopStoreHtmlActivity.class);
                    // The same shop URL is passed under both the "url" and "clickUrl" keys.
                    i.putExtra("url", bean.shopUrl);
                    i.putExtra("clickUrl", bean.shopUrl);
                    i.putExtra("shopId", bean.shopId);
                    startActivity(i);
                }
                break;
            }
        }
    }
}
