/*
 * Shows goods in two lists, liked and not liked, in a vertical RecyclerView backed by a
 * CardLikeAdapter. The constructor inflates the layout, binds the recycler view, registers on the
 * data bus and then builds the adapter; initView needs the bound field, so this order matters.
 * Callers fill both lists with setLikeData, and a successful like result arriving on the bus moves
 * the matching good from the not-liked list to the liked list. setGaoYong swaps in a new adapter
 * that keeps the current data, and unRegister takes the view off the bus.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CardLikeAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CardLikeView extends FrameLayout {
    RecyclerView card_like_recyclerView;
    CardLikeAdapter cardLikeAdapter;
    Context context;

    /**
     * Copied into the adapter by setLikeData, so set it before that call; reassigning it
     * afterwards does not reach the adapter until the next setLikeData.
     */
    public String pageName;
    public JSONObject pageParams = new JSONObject();

    /**
     * The adapter takes the flag only through its constructor, so a new adapter is built. It
     * receives the old adapter's lists and page fields, then replaces it on the recycler view.
     */
    public void setGaoYong(boolean gaoYong) {
        isGaoYong = gaoYong;
        CardLikeAdapter oldAdapter = cardLikeAdapter;
        cardLikeAdapter = new CardLikeAdapter(context, isGaoYong);
        cardLikeAdapter.getListLike().addAll(oldAdapter.getListLike());
        cardLikeAdapter.getListNotLike().addAll(oldAdapter.getListNotLike());
        cardLikeAdapter.pageName = oldAdapter.pageName;
        cardLikeAdapter.pageParams = oldAdapter.pageParams;
        card_like_recyclerView.setAdapter(cardLikeAdapter);
    }

    /**
     * Stays false until setGaoYong is called, so the adapter made in initView is built with false.
     */
    private boolean isGaoYong;

    public CardLikeView(Context context) {
        this(context, null);
    }

    public CardLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this FrameLayout as its root, so ButterKnife can find the recycler view
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_card_like, this);
        ButterKnife.bind(this, view);
        BusProvider.getDataBusInstance().register(this);
        initView();
    }


    private void initView() {
        // Vertical list with nested scrolling switched off.
        card_like_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        card_like_recyclerView.setNestedScrollingEnabled(false);
        cardLikeAdapter = new CardLikeAdapter(context, isGaoYong);
        card_like_recyclerView.setAdapter(cardLikeAdapter);
    }


    /**
     * Empties and refills both adapter lists in place, refreshes the adapter, then hands it the
     * current pageName and pageParams.
     */
    public void setLikeData(List<GoodDTO> listLike, List<GoodDTO> listNotLike) {
        cardLikeAdapter.getListLike().clear();
        cardLikeAdapter.getListLike().addAll(listLike);
        cardLikeAdapter.getListNotLike().clear();
        cardLikeAdapter.getListNotLike().addAll(listNotLike);
        cardLikeAdapter.notifyDataSetChanged();
        cardLikeAdapter.pageName = pageName;
        cardLikeAdapter.pageParams = pageParams;
    }

    /**
     * On code 200 the message carries the liked item's numIid as text; for example, numIid 123
     * matches message "123". That good leaves the not-liked list, gets isLike 1 and is appended to
     * the liked list.
     */
    @Subscribe
    public void cardLikeResponse(PocketRestResponse.CardLikeResponse response) {
        if (response.code == 200) {
            for (int i = 0; i < cardLikeAdapter.getListNotLike().size(); i++) {
                GoodDTO goodDTO = cardLikeAdapter.getListNotLike().get(i);
                if (response.message.equals(goodDTO.numIid + "")) {
                    // The break right after the removal stops the loop before the shifted indices
                    // are read, so only the first match moves.
                    GoodDTO goodDTORemove = cardLikeAdapter.getListNotLike().remove(i);
                    goodDTORemove.isLike = 1;
                    cardLikeAdapter.getListLike().add(goodDTORemove);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cardLikeAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                }
            }

        }
    }

    /**
     * The constructor registers on the data bus, so owners call this to stop cardLikeResponse
     * deliveries.
     */
    public void unRegister() {
        BusProvider.getDataBusInstance().unregister(this);
    }


}
