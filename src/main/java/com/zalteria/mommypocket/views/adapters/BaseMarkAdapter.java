package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.views.listeners.list_click_interface.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the mark lists share: the marks, the paging state that decides the footer, the listener
 * that the screen hands in (PublicMarkListItemClickListener reads markList back by position) and
 * the page's stats parameters.
 */
public abstract class BaseMarkAdapter extends RecyclerView.Adapter<BaseMarkAdapter.BaseViewHolder> {

    public List<DayMarkDTO> markList = new ArrayList<>();
    public int fromWhichCode;
    public String pageName;
    public JSONObject pageParams;
    protected Activity context;
    protected PageManager pageManager;
    protected OnItemClickListener onItemClickListener;

    public BaseMarkAdapter(Activity context) {
        this.context = context;
    }

    public List<DayMarkDTO> getMarkList() {
        return markList;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The holder of a mark row. Its own views are bound by the binders of its subclasses.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
