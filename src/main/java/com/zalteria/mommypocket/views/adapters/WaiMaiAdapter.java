/*
 * Lists shop records in a RecyclerView whose first two positions are special rows: position 0
 * shows a web page in a configured WebView, position 1 shows location and no-data hints, and every
 * later position shows one shop card. getItemViewType picks the layout by position and
 * onCreateViewHolder inflates it. onBindViewHolder then routes to processByHeader,
 * processByHeaderLocation or processByTemplate. All rows read from poiDTOList, so its first two
 * entries only carry the flags for the special rows, and taps on a shop card go to the
 * ClickShopListener given at construction.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.model.rest.bean.WaiMaiListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.BaseJavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.BaseWebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WaiMaiAdapter extends RecyclerView.Adapter<WaiMaiAdapter.RecyclerViewHolder> {
    /**
     * The view type a row gets depends only on its position, not on its data.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_LOCATION = 2;
    private static final int TYPE_ITEM = 3;

    public String pageName;
    public JSONObject pageParams;

    /**
     * The entry count equals the row count: with 5 entries the list shows the web header, the
     * location row and 3 shop cards, read from indexes 2 to 4.
     */
    public List<WaiMaiListDTO.PoiDTO> poiDTOList = new ArrayList<>();
    public User user;
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    private Activity context;
    private ClickShopListener clickShopListener;

    public WaiMaiAdapter(Activity context, ClickShopListener clickShopListener) {
        this.context = context;
        this.user = ZalteriaApplication.getUser_2();
        this.clickShopListener = clickShopListener;
    }

    public void setGoodDTOS(List<SearchCategoryItemDTO> itemDTOS) {
        this.itemDTOS.clear();
        this.itemDTOS.addAll(itemDTOS);
    }

    @Override
    public int getItemCount() {
        return poiDTOList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header and location layouts are inflated only for positions 0 and 1; any other type
        // gets the shop card layout.
        if (viewType == TYPE_HEADER) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.wai_mai_header_web_view, viewGroup, false));
        } else if (viewType == TYPE_LOCATION) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.wai_mai_header_location_view, viewGroup, false));
        } else {
            return new RecyclerViewHolder(inflater.inflate(R.layout.wai_mai_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving the row showing whatever
        // it last held.
        try {
            if (poiDTOList == null || poiDTOList.size() == 0)
                return;

            if (getItemViewType(position) == TYPE_HEADER) {
                processByHeader(holder, poiDTOList.get(position));
                return;
            } else if (getItemViewType(position) == TYPE_LOCATION) {
                processByHeaderLocation(holder, poiDTOList.get(position));
                return;
            }

            processByTemplate(holder, position, poiDTOList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processByHeaderLocation(RecyclerViewHolder holder, WaiMaiListDTO.PoiDTO itemDTO) {
        // A locationOpen of 0 shows the settings hint and stops the animation; any other value
        // only hides the hint and leaves the animation as it was.
        if (itemDTO.locationOpen == 0) {
            holder.wai_mai_location_tv.setVisibility(View.VISIBLE);
            holder.animation_view.pauseAnimation();
            holder.animation_view.setVisibility(View.GONE);

        } else {
            holder.wai_mai_location_tv.setVisibility(View.GONE);
        }

        holder.wai_mai_location_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system location settings screen.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        // The no-data flag also stops and hides the animation, so it keeps running only when
        // location is open and data exists.
        if (itemDTO.noData) {
            holder.wai_mai_no_data.setVisibility(View.VISIBLE);
            holder.animation_view.pauseAnimation();
            holder.animation_view.setVisibility(View.GONE);
        } else {
            holder.wai_mai_no_data.setVisibility(View.GONE);
        }
    }

    private void processByHeader(RecyclerViewHolder holder, WaiMaiListDTO.PoiDTO itemDTO) {
        // Runs on every header bind, so the settings, the clients and the JavaScript bridge are
        // reapplied and the page reloads each time the row is rebound.
        WebSettings settings = holder.wai_mai_webView.getSettings();
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        // File access is allowed, but scripts in file URLs may not reach other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        holder.wai_mai_webView.setWebViewClient(new BaseWebViewClient());
        holder.wai_mai_webView.setWebChromeClient(new WebChromeClient());
        // Exposes the bridge object to page scripts under the global name help.
        holder.wai_mai_webView.addJavascriptInterface(new BaseJavaScriptInterface(context, holder.wai_mai_webView), "help");

        holder.wai_mai_webView.loadUrl(Constants.BA_WANG_CAN_3);
    }

    protected void processByTemplate(final RecyclerViewHolder holder, int position, List<WaiMaiListDTO.PoiDTO> shops) {
        if (poiDTOList != null && poiDTOList.size() > 0) {

            final WaiMaiListDTO.PoiDTO poiDTO = shops.get(position);

            String poiPicUrl = poiDTO.poiPicUrl;
            // The image tag caches the last loaded URL, so a rebind with the same URL skips
            // reloading; e.g. a holder tagged with URL A and bound to A again keeps its image,
            // while binding it to B loads B and retags it.
            if (holder.wai_mai_item_image.getTag() == null || !holder.wai_mai_item_image.getTag().toString().equals(poiPicUrl)) {
                holder.wai_mai_item_image.setImageURI(poiPicUrl);
                setBackgroundColor(holder.wai_mai_item_image, R.color.image_gray_background);
                holder.wai_mai_item_image.setTag(poiPicUrl);
            }

            setText(holder.wai_mai_item_name, poiDTO.poiName);
            setText(holder.wai_mai_item_score, poiDTO.poiScore + "分");
            setText(holder.wai_mai_item_sale, "月售" + poiDTO.monthSale);

            setText(holder.wai_mai_item_price_qi_song, "起送¥" + poiDTO.minPrice);
            setText(holder.wai_mai_item_price_pei_song, "配送¥" + poiDTO.shippingFee);

            // Distance is divided by 1000.0 before formatting, so a distance of 1530 gives 1.53,
            // shown with the km suffix after the delivery minutes.
            setText(holder.wai_mai_item_time, "" + poiDTO.avgDeliveryTime + "分钟 " + StringFormatUtil.moneyFormat1point(poiDTO.distance / 1000.0) + "km");

            // The listener captures this row's record, so a tap reports the shop that was bound
            // last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickShopListener.clickShop(poiDTO);
                }
            });
        }

    }

    private void setVisibility(View view, int visible) {
        view.setVisibility(visible);
    }

    private void setText(TextView view, String content) {
        view.setText(content);
    }

    /**
     * Null views are ignored; the id is a color resource resolved against the activity.
     */
    protected void setBackgroundColor(View view, int id) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, id));
        }
    }

    // 第0行为网页头部，第1行为定位提示，其余为店铺
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_LOCATION;
        } else {
            return TYPE_ITEM;
        }
    }

    public interface ClickShopListener {
        void clickShop(WaiMaiListDTO.PoiDTO poiDTO);
    }

    /**
     * One holder class serves all three layouts; fields whose ids are absent from the inflated
     * layout stay null, so each process method touches only its own row's views.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        SimpleDraweeView wai_mai_item_image;
        TextView wai_mai_item_name;
        TextView wai_mai_item_score;
        TextView wai_mai_item_sale;
        TextView wai_mai_item_price_qi_song;
        TextView wai_mai_item_price_pei_song;
        TextView wai_mai_item_time;
        WebView wai_mai_webView;
        TextView wai_mai_location_tv;
        LottieAnimationView animation_view;
        TextView wai_mai_no_data;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
