/*
 * Fills a horizontal RecyclerView with video cards, each an image and a title. setVideoDTOList
 * must run before any click, as it supplies the list along with the mokuaiId and DayMarkDTO that
 * the click handler reads. A card click opens the video's deep link, then sends content-click
 * event 14 with the video's identifiers and the module's position and extParams.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.VideoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

public class Template358Adapter extends RecyclerView.Adapter<Template358Adapter.ViewHolder> {
  Context context;
  GoodsHorizontalClickListener listener;
  public JSONObject pageParams;
    public String pageName;
  public int mokuaiId;
  public DayMarkDTO markDTO;
  private final List<VideoDTO> videoDTOList = new ArrayList<>();

  public Template358Adapter(Activity context) {
    this.context = context;
  }

  /**
   * Replaces the copied list without notifying the adapter, so the caller must trigger the
   * refresh. mokuaiId is later sent under the key template.
   */
  public void setVideoDTOList(List<VideoDTO> videoDTOList, int mokuaiId, DayMarkDTO markDTO) {
    this.videoDTOList.clear();
    this.videoDTOList.addAll(videoDTOList);
    this.mokuaiId = mokuaiId;
    this.markDTO = markDTO;
  }

  public void setListener(GoodsHorizontalClickListener listener) {
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_358_item, null);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    try {
      final VideoDTO videoDTO = videoDTOList.get(position);
      // Skips setImageURI when the view's tag already holds this pic, so recycled holders showing
      // the same video do not reload it.
      if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(videoDTO.pic)) {
        holder.simpleDraweeView.setImageURI(videoDTO.pic);
        holder.simpleDraweeView.setTag(videoDTO.pic);
      }

      holder.title.setText(videoDTO.title);

      // Runs at click time, outside the try block, so exceptions here are not caught by it;
      // markDTO is read without a null check.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A click that isDoubleClick reports as repeated is dropped before any navigation or
          // statistics.
          if (DoubleClickUtil.isDoubleClick()) {
            return;
          }
          if(!TextUtils.isEmpty(videoDTO.deeplink)){
            DeepLinkUtil.openDeepLink(videoDTO.deeplink, 40, pageName, pageParams);
          }

          // Statistics are sent even when deeplink is empty, unlike navigation.
          JSONObject object = new JSONObject();
          object.put("template",mokuaiId);
          object.put("baoliaoId", videoDTO.baoliaoId);
          object.put("platform", videoDTO.platform);
          object.put("numIid", videoDTO.numIid);
          object.put("goodsSign", videoDTO.goodsSign);
          if (markDTO.position != null) object.put("position", markDTO.position);
          if (markDTO.extParams != null) object.put("extParams", markDTO.extParams);
          UploadMaidianStatsUtil.sendContentClick(14, object, pageName, pageParams);
        }
      });

      // Every card gets a left margin of dip2px(context, 10), and only the last card also gets a
      // right margin of dip2px(context, 10): with 3 videos, position 2 gets both. Resetting
      // rightMargin to 0 matters because holders are recycled between positions.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.card_358_item_fl.getLayoutParams();
      layoutParams.leftMargin = ScreenCalcUtil.dip2px(context,10);
      if(position == videoDTOList.size() - 1){
        layoutParams.rightMargin = ScreenCalcUtil.dip2px(context,10);
      } else {
        layoutParams.rightMargin = 0;
      }

    } catch (Exception e) {
      // Binding errors are logged by message only, and the card stays bound as far as it got.
      LogUtil.e(e.getMessage());
    }
  }

  @Override
  public int getItemCount() {
    return videoDTOList.size();
  }

  public interface GoodsHorizontalClickListener{
    void onItemClick();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.card_358_item_fl)
    FrameLayout card_358_item_fl;
    @Bind(R.id.fragement_mark_list_staggered_item_image)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.fragement_mark_list_staggered_item_name)
    TextView title;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
