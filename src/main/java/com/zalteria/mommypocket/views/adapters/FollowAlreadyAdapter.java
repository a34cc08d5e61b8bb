/*
 * Lists up to two sections of followed entries: one for followed users (OtherUserDTO) and one for
 * followed sources (SourceDTO). Each section is drawn as one row holding a title, a nested
 * two-column grid and an optional link to the full list. Callers fill the two lists through their
 * getters. getItemCount derives the row count from which lists are non-empty, and
 * processCommonView uses that same count to map a position to a list. Each bind builds a fresh
 * FollowAlreadyItemAdapter, copies the row's entries into it and passes a tag saying which kind it
 * shows.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.FollowManageActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowAlreadyAdapter extends RecyclerView.Adapter<FollowAlreadyAdapter.ViewHolder> {

    /**
     * Followed users, filled by callers through getFreeUserList because the adapter has no setter.
     */
    private List<OtherUserDTO> freeUserList = new ArrayList<>();
    public List<SourceDTO> sourceDTOList = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the management screen from the link.
     */
    private Activity context;

    public List<OtherUserDTO> getFreeUserList(){
        return freeUserList;
    }

    public List<SourceDTO> getSourceDTOList(){
        return sourceDTOList;
    }

    public FollowAlreadyAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Passed to FollowAlreadyItemAdapter to choose which of its two lists it reads.
     */
    public static final int USER_TAG = 0;    //收藏夹
    public static final int SOURCE_TAG = 1;  //内容源
    @Override
    public int getItemCount() {
        // Two rows when both lists have entries, one when exactly one does, and none when both are
        // empty; for example, 3 users and 0 sources give 1.
        return ((freeUserList.size()>0 && sourceDTOList.size()>0)?2:((freeUserList.size()>0&&sourceDTOList.size()==0)||(freeUserList.size()==0&&sourceDTOList.size()>0))?1:0);
    }

    @Override
    public FollowAlreadyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // All rows share one layout and one view type; the title and nested adapter set in
        // processCommonView tell them apart.
        return new FollowAlreadyAdapter.ViewHolder(layoutInflater.inflate(R.layout.fragment_follow_already_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FollowAlreadyAdapter.ViewHolder holder, final int position) {
        processCommonView(holder,position);
    }

    public void processCommonView(ViewHolder holder, final int position) {
        // With two rows the position decides the section: 0 is users, 1 is sources.
        if(getItemCount()==2){
            if(position==0){
                if(freeUserList.size()==0){
                    holder.fragment_follow_already_item_ll.setVisibility(View.GONE);
                }else{
                    holder.fragment_follow_already_item_ll.setVisibility(View.VISIBLE);
                    holder.fragment_follow_already_item_title.setText("已关注的收藏夹");
                    // The nested grid shows at most six entries, so the link to the full list
                    // appears only above six; with 9 users it shows the full count, 9.
                    if(freeUserList.size()>6){
                        holder.fragment_follow_already_item_bottom_tv.setVisibility(View.VISIBLE);
                        holder.fragment_follow_already_item_bottom_tv.setText("全部"+(freeUserList.size())+"个收藏夹 >");
                        // A fresh listener is set on every bind, replacing any left on a recycled
                        // holder.
                        holder.fragment_follow_already_item_bottom_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The users link opens FollowManageActivity with no extra, while
                                // the sources link adds tabIndex 1.
                                context.startActivity(new Intent(context,FollowManageActivity.class));
                            }
                        });
                    }else{
                        holder.fragment_follow_already_item_bottom_tv.setVisibility(View.GONE);
                    }

                    // The entries are copied into the new adapter's own list, so later changes to
                    // freeUserList reach the grid only after this row is bound again.
                    FollowAlreadyItemAdapter followAlreadyItemAdapter = new FollowAlreadyItemAdapter(context,FollowAlreadyAdapter.USER_TAG);
                    followAlreadyItemAdapter.getFreeUserList().addAll(freeUserList);
                    holder.fragment_follow_already_item_recyclerView.setAdapter(followAlreadyItemAdapter);
                }
            }else if(position==1){
                if(sourceDTOList.size()==0){
                    holder.fragment_follow_already_item_ll.setVisibility(View.GONE);
                }else {
                    holder.fragment_follow_already_item_ll.setVisibility(View.VISIBLE);
                    holder.fragment_follow_already_item_title.setText("已关注的内容源");
                    if(sourceDTOList.size()>6){
                        holder.fragment_follow_already_item_bottom_tv.setVisibility(View.VISIBLE);
                        holder.fragment_follow_already_item_bottom_tv.setText("全部"+(sourceDTOList.size())+"个内容源 >");
                        holder.fragment_follow_already_item_bottom_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, FollowManageActivity.class);
                                intent.putExtra("tabIndex",1);
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        holder.fragment_follow_already_item_bottom_tv.setVisibility(View.GONE);
                    }

                    FollowAlreadyItemAdapter followAlreadyItemAdapter = new FollowAlreadyItemAdapter(context,FollowAlreadyAdapter.SOURCE_TAG);
                    followAlreadyItemAdapter.getSourceDTOList().addAll(sourceDTOList);
                    holder.fragment_follow_already_item_recyclerView.setAdapter(followAlreadyItemAdapter);
                }
            }
        }else if(getItemCount()==1){
            // With one row, position 0 shows whichever list is non-empty; the two conditions here
            // match the two cases getItemCount counts as 1, so at most one of them runs.
            if(freeUserList.size()>0&&sourceDTOList.size()==0){
                holder.fragment_follow_already_item_title.setText("已关注的收藏夹");
                if(freeUserList.size()>6){
                    holder.fragment_follow_already_item_bottom_tv.setVisibility(View.VISIBLE);
                    holder.fragment_follow_already_item_bottom_tv.setText("全部"+(freeUserList.size())+"个收藏夹 >");
                    holder.fragment_follow_already_item_bottom_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context,FollowManageActivity.class));
                        }
                    });
                }else{
                    holder.fragment_follow_already_item_bottom_tv.setVisibility(View.GONE);
                }

                FollowAlreadyItemAdapter followAlreadyItemAdapter = new FollowAlreadyItemAdapter(context,FollowAlreadyAdapter.USER_TAG);
                followAlreadyItemAdapter.getFreeUserList().addAll(freeUserList);
                holder.fragment_follow_already_item_recyclerView.setAdapter(followAlreadyItemAdapter);
            }
            // Same steps as the users branch, except that the link adds tabIndex 1 and the nested
            // adapter gets SOURCE_TAG.
            if(freeUserList.size()==0&& sourceDTOList.size()>0){
                holder.fragment_follow_already_item_title.setText("已关注的内容源");
                if(sourceDTOList.size()>6){
                    holder.fragment_follow_already_item_bottom_tv.setVisibility(View.VISIBLE);
                    holder.fragment_follow_already_item_bottom_tv.setText("全部"+(sourceDTOList.size())+"个内容源 >");
                    holder.fragment_follow_already_item_bottom_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, FollowManageActivity.class);
                            intent.putExtra("tabIndex",1);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    holder.fragment_follow_already_item_bottom_tv.setVisibility(View.GONE);
                }

                FollowAlreadyItemAdapter followAlreadyItemAdapter = new FollowAlreadyItemAdapter(context,FollowAlreadyAdapter.SOURCE_TAG);
                followAlreadyItemAdapter.getSourceDTOList().addAll(sourceDTOList);
                holder.fragment_follow_already_item_recyclerView.setAdapter(followAlreadyItemAdapter);
            }
        }
    }

    /**
     * A non-static inner class, so its constructor can use the adapter's context for the grid's
     * layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by the generated ViewBinder and are null where the layout lacks
         * the id.
         */
        @Nullable
        @Bind(R.id.fragment_follow_already_item_ll)
        LinearLayout fragment_follow_already_item_ll;
        @Nullable
        @Bind(R.id.fragment_follow_already_item_title)
        TextView fragment_follow_already_item_title;
        @Nullable
        @Bind(R.id.fragment_follow_already_item_recyclerView)
        RecyclerView fragment_follow_already_item_recyclerView;

        @Nullable
        @Bind(R.id.fragment_follow_already_item_bottom_tv)
        TextView fragment_follow_already_item_bottom_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Binding must come first because it fills the RecyclerView field that the layout
            // manager is set on. The grid has two columns, and auto-measure lets the nested list
            // size itself to its items inside the outer row.
            GridLayoutManager layoutManager = new GridLayoutManager(context,2);
            layoutManager.setAutoMeasureEnabled(true);
            fragment_follow_already_item_recyclerView.setLayoutManager(layoutManager);
        }
    }
}
