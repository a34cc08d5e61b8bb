package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of a paged grid of pictures. The constructor copies the caller's list from the
 * page's first item to the end of the list, and getItemCount limits the page to pageItemCount
 * items, or to the remainder on the last page; positions are therefore local to the page.
 * onBindViewHolder shows each item as a selectable picture, an upload tile or a changeable picture
 * depending on item.type. It loads visible pictures through Fresco and forwards taps to
 * OnItemClickListener.
 */
public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.ViewHolder> {

    /**
     * Holds the items from this page's first one to the end of the source list, so it can contain
     * more than one page; only the first getItemCount entries are shown.
     */
    public List<MainPageLocalPicListDTO.LocalPicDTO> list_info;

    private Context context;

    /**
     * Must be non-zero, because getItemCount divides the total by it.
     */
    private int pageItemCount;

    private int list_index;

    private int index;

    /**
     * Size of the whole source list at construction time, not of list_info; later changes to that
     * list are not seen here.
     */
    private int totalSize;

    private PictureGridAdapter.OnItemClickListener onItemClickListener = null;

    public PictureGridAdapter(Context context, List<MainPageLocalPicListDTO.LocalPicDTO> list, int index, int pageItemCont) {

        this.context = context;

        this.index = index;

        this.pageItemCount = pageItemCont;

        list_info = new ArrayList<>();

        this.totalSize = list.size();

        // Example: page 1 with 4 items per page starts at source index 4, so with 10 items
        // list_info gets indices 4 to 9, six entries; a start past the end adds nothing.
        list_index = index * pageItemCont;
        for (int i = list_index; i < list.size(); i++) {
            list_info.add(list.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // The page equal to totalSize / pageItemCount is the last, partial page. Example: with 10
        // items and 4 per page, pages 0 and 1 show 4 and page 2 shows 10 - 8 = 2; with 8 items,
        // page 2 would show 0.
        if (index == totalSize / pageItemCount) {
            return totalSize - pageItemCount * index;
        } else {
            return pageItemCount;
        }

    }

    /**
     * i is a page-local position and indexes list_info directly.
     */
    public MainPageLocalPicListDTO.LocalPicDTO getItem(int i) {
        return list_info.get(i);
    }

    @Override
    public PictureGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_picture_show_pager_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureGridAdapter.ViewHolder holder, final int position) {
        MainPageLocalPicListDTO.LocalPicDTO item = getItem(position);
        // Every branch sets the visibility of all six views, so a recycled cell keeps nothing from
        // a previous item's type.
        if (item.type == 0) {//默认可选图
            holder.picture_show_item_upload_ll.setVisibility(View.GONE);
            holder.picture_show_item_upload_border.setVisibility(View.GONE);
            holder.picture_show_item_image.setVisibility(View.VISIBLE);
            holder.picture_show_item_change_iv.setVisibility(View.GONE);
            if (item.checked) {
                holder.picture_show_item_select_border.setVisibility(View.VISIBLE);
                holder.picture_show_item_select_iv.setVisibility(View.VISIBLE);
            } else {
                holder.picture_show_item_select_border.setVisibility(View.GONE);
                holder.picture_show_item_select_iv.setVisibility(View.GONE);
            }
        } else if (item.type == 1) {//上传图
            holder.picture_show_item_upload_ll.setVisibility(View.VISIBLE);
            holder.picture_show_item_upload_border.setVisibility(View.VISIBLE);
            holder.picture_show_item_image.setVisibility(View.GONE);
            holder.picture_show_item_select_border.setVisibility(View.GONE);
            holder.picture_show_item_select_iv.setVisibility(View.GONE);
            holder.picture_show_item_change_iv.setVisibility(View.GONE);
        } else {//可换图
            holder.picture_show_item_upload_ll.setVisibility(View.GONE);
            holder.picture_show_item_upload_border.setVisibility(View.GONE);
            if (item.checked) {
                holder.picture_show_item_select_border.setVisibility(View.VISIBLE);
                holder.picture_show_item_select_iv.setVisibility(View.VISIBLE);
                holder.picture_show_item_change_iv.setVisibility(View.VISIBLE);
            } else {
                holder.picture_show_item_select_border.setVisibility(View.GONE);
                holder.picture_show_item_select_iv.setVisibility(View.GONE);
                holder.picture_show_item_change_iv.setVisibility(View.VISIBLE);
            }
            holder.picture_show_item_image.setVisibility(View.VISIBLE);


        }

        // The tag caches the URL already requested for this view, so rebinding the same picture
        // skips a new request; passing the old controller lets Fresco reuse it. Hidden pictures,
        // as in upload tiles, load nothing and keep their tag.
        if (holder.picture_show_item_image.getVisibility() == View.VISIBLE) {
            if (holder.picture_show_item_image.getTag() == null || (holder.picture_show_item_image.getTag() != null &&
                    !holder.picture_show_item_image.getTag().toString().equals(item.picUrl))) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.picUrl))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(holder.picture_show_item_image.getController()).build();
                holder.picture_show_item_image.setController(controller);
                holder.picture_show_item_image.setTag(item.picUrl);
            }
        }

        // The item-click handler is attached only if a listener was set before this bind; it
        // reports the page-local position captured here, not an index into the caller's full list.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // Unlike the item click, this handler is always attached and checks for a listener at
        // click time.
        holder.picture_show_item_change_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChangeClick();
                }
            }
        });
    }

    public void setOnItemClickListener(PictureGridAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * onItemClick receives the tapped cell and its page-local position; onChangeClick fires from
     * the change icon of any cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onChangeClick();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binder, which requires the upload
     * panel and both icons in the inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.picture_show_item_image)
        SimpleDraweeView picture_show_item_image;
        @Bind(R.id.picture_show_item_upload_border)
        View picture_show_item_upload_border;
        @Bind(R.id.picture_show_item_upload_ll)
        LinearLayout picture_show_item_upload_ll;
        @Bind(R.id.picture_show_item_select_border)
        View picture_show_item_select_border;
        @Bind(R.id.picture_show_item_select_iv)
        ImageView picture_show_item_select_iv;
        @Bind(R.id.picture_show_item_change_iv)
        ImageView picture_show_item_change_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
