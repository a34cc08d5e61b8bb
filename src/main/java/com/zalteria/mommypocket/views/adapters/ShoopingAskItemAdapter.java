/*
 * Shows question entries as RecyclerView rows, each with the question text and its answer-count
 * text. setList copies the entries into the adapter's own list, and onBindViewHolder fills each
 * row from the entry at its position. Tapping a row calls the single AskItemClickListener if one
 * is set. Callers notify the adapter themselves after setList.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;

public class ShoopingAskItemAdapter extends RecyclerView.Adapter<ShoopingAskItemAdapter.ViewHolder>{


    private Context context;
    private ArrayList<ShoppingStoreDTO__.AskAllBean> mList =new ArrayList<>();
    private AskItemClickListener clickListener;

    public ShoopingAskItemAdapter(Context context){
        this.context=context;
    }

    public void setClickListener(AskItemClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Clears and refills the same list object, so later changes to the caller's list do not reach
     * the adapter. A null argument throws from addAll.
     */
    public void setList(ArrayList<ShoppingStoreDTO__.AskAllBean> list){
        this.mList.clear();
        this.mList.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.shopping_ask_item,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        ShoppingStoreDTO__.AskAllBean bean = mList.get(position);
        holder.ask_item_answer.setText(bean.askText);
        holder.ask_item_answer_num.setText(bean.answerCountText);

        // The callback receives no position or entry, so every row reports the same tap.
        // clickListener is read at tap time, so a listener set after binding still fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItem();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ask_item_answer;
        TextView ask_item_answer_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public interface  AskItemClickListener{
        void onItem();
    }


}
