package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a card: the liked ones first, then the others, each drawn as in
 * CardLikeItemAdapter (the others offer the change-to-like button). A liked answer moves a good
 * from the second list to the first (CardLikeView does it).
 */
public class CardLikeAdapter extends CardLikeItemAdapter {
    private List<GoodDTO> listNotLike = new ArrayList<>();

    public CardLikeAdapter(Context context, boolean isGaoYong) {
        super(context, isGaoYong);
    }

    public List<GoodDTO> getListNotLike() {
        return listNotLike;
    }

    @Override
    public int getItemCount() {
        return getListLike().size() + listNotLike.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int likeCount = getListLike().size();
        processCommonView(holder, position < likeCount ? getListLike().get(position) : listNotLike.get(position - likeCount));
    }
}
