/*
 * Feeds a RecyclerView with full-item video rows, one VideoDTO per row. Each row shows a cover, a
 * product card with price and rebate, head images, tag chips and collect, share and similar
 * buttons. setData hands over the list and addMoreData appends to it. onBindViewHolder reads the
 * current user from ZalteriaApplication to choose which rebate to show, and routes every tap to
 * the single ClickItemListener. Because holders are recycled, each bind sets the visibility of
 * every optional view in both branches and resets the full-screen toggle, so no state from a
 * previous item leaks into the next.
 */
package com.zalteria.mommypocket.views.custom_views.douyin.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.VideoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapterLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

import java.util.List;

/**
 * Every row has the same view type and is inflated from layout_list_player_recyclerview_item.
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.MyViewHolder> {

    private MyViewHolder myViewHolder;
    /**
     * The list belongs to the caller. setData stores the reference itself, so later changes to
     * that list show up here, and addMoreData appends directly into it.
     */
    private List<VideoDTO> mVideoListBeanItems;
    /**
     * Screen width and height in pixels, filled once in the constructor.
     */
    private Point mScreenPoint = new Point();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_thumb)
        SimpleDraweeView img_thumb;
        @Bind(R.id.root_view)
        ViewGroup mRootView;
        @Bind(R.id.dou_yin_good_ll)
        LinearLayout dou_yin_good_ll;
        @Bind(R.id.dou_yin_good_sdv)
        SimpleDraweeView dou_yin_good_sdv;
        @Bind(R.id.dou_yin_good_name)
        TextView dou_yin_good_name;
        @Bind(R.id.dou_yin_good_price)
        TextView dou_yin_good_price;
        @Bind(R.id.dou_yin_good_price_fan)
        TextView dou_yin_good_price_fan;
        @Bind(R.id.dou_yin_head_sdv)
        SimpleDraweeView dou_yin_head_sdv;
        @Bind(R.id.dou_yin_head_sdv1)
        SimpleDraweeView dou_yin_head_sdv1;
        @Bind(R.id.dou_yin_head_sdv2)
        SimpleDraweeView dou_yin_head_sdv2;
        @Bind(R.id.dou_yin_head_sdv3)
        SimpleDraweeView dou_yin_head_sdv3;
        @Bind(R.id.dou_yin_collect_ll)
        LinearLayout dou_yin_collect_ll;
        @Bind(R.id.dou_yin_collect_tv)
        TextView dou_yin_collect_tv;
        @Bind(R.id.dou_yin_collect_iv)
        ImageView dou_yin_collect_iv;
        @Bind(R.id.dou_yin_share_ll)
        LinearLayout dou_yin_share_ll;
        @Bind(R.id.dou_yin_share_tv)
        TextView dou_yin_share_tv;
        @Bind(R.id.dou_yin_recommend)
        TextView dou_yin_recommend;
        @Bind(R.id.dou_yin_all_ll)
        LinearLayout dou_yin_all_ll;
        @Bind(R.id.dou_yin_flow_layout)
        TagFlowLayoutLine dou_yin_flow_layout;
        @Bind(R.id.dou_yin_platform_iv)
        ImageView dou_yin_platform_iv;
        @Bind(R.id.dou_yin_item_flow_tv)
        TextView dou_yin_item_flow_tv;
        @Bind(R.id.dou_yin_similar_ll)
        LinearLayout dou_yin_similar_ll;
        @Bind(R.id.dou_yin_quan_ping_iv)
        ImageView dou_yin_quan_ping_iv;
        @Bind(R.id.dou_yin_baoliao_title)
        TextView dou_yin_baoliao_title;
        @Bind(R.id.dou_yin_baoliao_content)
        TextView dou_yin_baoliao_content;
        @Bind(R.id.dou_yin_baoliao_ll)
        LinearLayout dou_yin_baoliao_ll;
        @Bind(R.id.dou_yin_good_all_fl)
        FrameLayout dou_yin_good_all_fl;
        @Bind(R.id.dou_yin_all_right_ll)
        LinearLayout dou_yin_all_right_ll;

        public MyViewHolder(View view) {
            super(view);
            // Must run before any getter or bind touches a field; until it runs, every view field
            // is null.
            ButterKnife.bind(this, view);
        }

        /**
         * The getters hand back the bound views as they are; each returns null before binding or
         * after unbind.
         */
        public SimpleDraweeView getCoverView() {
            return img_thumb;
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

        public LinearLayout getGoodView() {
            return dou_yin_good_ll;
        }

        public LinearLayout getAllRightLLView() {
            return dou_yin_all_right_ll;
        }

        public FrameLayout getGoodAllFLView() {
            return dou_yin_good_all_fl;
        }

        public LinearLayout getBaoLiaoLLView() {
            return dou_yin_baoliao_ll;
        }

        public ImageView getQuanPingView() {
            return dou_yin_quan_ping_iv;
        }
    }

    private Context mContext;

    /**
     * Public and read at click time, not at bind time, so replacing the listener also affects rows
     * that are already bound. A listener must be set before any row is tapped, because the click
     * handlers call it without a null check.
     */
    public ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Each callback receives the VideoDTO that was captured when the row was bound.
     */
    public interface ClickItemListener {
        /**
         * 点击收藏
         */
        void clickCollect(VideoDTO videoListBean);

        /**
         * 点击分享
         */
        void clickShare(VideoDTO videoListBean);

        /**
         * 点击商品
         */
        void clickGood(VideoDTO videoListBean, LinearLayout dou_yin_good_ll, int position);

        /**
         * 点击相似商品
         */
        void clickSimilar(VideoDTO videoListBean);

        /**
         * 点击爆料内容
         */
        void clickContent(VideoDTO videoListBean);
    }

    public VideoRecyclerViewAdapter(Context context) {
        mContext = context;
        // Display metrics are read from context once; nothing else here writes mScreenPoint
        // afterwards.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params are applied while the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        myViewHolder = new VideoRecyclerViewAdapter.MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position must fall within the list given to setData. The bean is captured final so the
        // click handlers below use this row's data.
        final VideoDTO videoListBean = mVideoListBeanItems.get(position);

        // The cover loads through a controller built from videoPic, while the product image below
        // calls setImageURI with pic directly.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(videoListBean.videoPic).build();
        holder.img_thumb.setController(controller);

        holder.dou_yin_good_sdv.setImageURI(videoListBean.pic);

        //商品价格
        double zk_final_price_double = StringFormatUtil.subtractNum(videoListBean.zkFinalPrice, videoListBean.couponAmount);
        // The displayed price is StringFormatUtil.subtractNum of zkFinalPrice and couponAmount,
        // formatted by moneyFormat2point.
        String zk_final_price = StringFormatUtil.moneyFormat2point(zk_final_price_double);
        holder.dou_yin_good_price.setText(zk_final_price);
        //返利

        User user = ZalteriaApplication.getUser_2();
        // The rebate shown depends on the user's tier. isSuper is tested before gaoyong, so a user
        // with both flags at 1 sees tkPriceSuperTmp.
        if (user != null) {
            // Each flag is checked for null before it is compared with 1, because comparing a null
            // Integer with an int unboxes it and throws.
            if (user.getIsSuper() != null && user.getIsSuper() == 1) {
                setPriceVisible(holder, videoListBean.tkPriceSuperTmp);//超级会员
            } else if (user.getGaoyong() != null && user.getGaoyong() == 1) {
                setPriceVisible(holder, videoListBean.tkPriceGaoyong);//高佣会员
            } else {
                setPriceVisible(holder, videoListBean.tkPrice);//会员
            }
        } else {
            // With no user, the plain tkPrice rebate is shown, the same as for a user whose flags
            // are both unset.
            setPriceVisible(holder, videoListBean.tkPrice);
        }

        //商品名字
        holder.dou_yin_good_name.setText(videoListBean.title);

        //平台
        if (videoListBean.platform == 1) {
            // A platform value of 1 selects video_item_tao_bao and 13 selects video_item_dou_yin;
            // any other value hides the icon with GONE.
            holder.dou_yin_platform_iv.setImageResource(R.drawable.video_item_tao_bao);
            holder.dou_yin_platform_iv.setVisibility(View.VISIBLE);
        } else if (videoListBean.platform == 13) {
            holder.dou_yin_platform_iv.setImageResource(R.drawable.video_item_dou_yin);
            holder.dou_yin_platform_iv.setVisibility(View.VISIBLE);
        } else {
            holder.dou_yin_platform_iv.setVisibility(View.GONE);
        }

        //收藏
        if (!TextUtils.isEmpty(videoListBean.collectCnt)) {
            // An empty collectCnt hides the count with INVISIBLE, so it keeps its space, unlike
            // the share count, which uses GONE.
            holder.dou_yin_collect_tv.setVisibility(View.VISIBLE);
            holder.dou_yin_collect_tv.setText(videoListBean.collectCnt);
        } else {
            holder.dou_yin_collect_tv.setVisibility(View.INVISIBLE);
        }

        //爆料标题
        if (!TextUtils.isEmpty(videoListBean.goodBaoliaoTitle)) {
            // An empty title or description is removed with GONE, which collapses its space inside
            // the panel.
            holder.dou_yin_baoliao_title.setVisibility(View.VISIBLE);
            holder.dou_yin_baoliao_title.setText(videoListBean.goodBaoliaoTitle);
        } else {
            holder.dou_yin_baoliao_title.setVisibility(View.GONE);
        }
        //内容
        if (!TextUtils.isEmpty(videoListBean.goodBaoliaoDesc)) {
            holder.dou_yin_baoliao_content.setVisibility(View.VISIBLE);
            holder.dou_yin_baoliao_content.setText(videoListBean.goodBaoliaoDesc);
        } else {
            holder.dou_yin_baoliao_content.setVisibility(View.GONE);
        }

        //是否收藏过
        if (videoListBean.isCollect == 1) {
            // Only an isCollect of exactly 1 shows the already-collected drawable; any other value
            // shows the plain one.
            holder.dou_yin_collect_iv.setImageResource(R.drawable.dou_yin_collect_already);
        } else {
            holder.dou_yin_collect_iv.setImageResource(R.drawable.dou_yin_collect);
        }
        // A fresh listener is set on every bind, replacing the one left by the row that used this
        // holder before.
        holder.dou_yin_collect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItemListener.clickCollect(videoListBean);
            }
        });

        //分享数量
        if (TextUtils.isEmpty(videoListBean.shareCnt) || videoListBean.shareCnt.equals("0")) {
            // Only an empty string or exactly "0" hides the share count; a value such as "12" is
            // shown as 12.
            holder.dou_yin_share_tv.setVisibility(View.GONE);
        } else {
            holder.dou_yin_share_tv.setVisibility(View.VISIBLE);
            holder.dou_yin_share_tv.setText(videoListBean.shareCnt);
        }
        holder.dou_yin_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItemListener.clickShare(videoListBean);
            }
        });

        //推荐人数
        if (TextUtils.isEmpty(videoListBean.tuijianCnt) || videoListBean.tuijianCnt.equals("0")) {
            holder.dou_yin_recommend.setVisibility(View.INVISIBLE);
        } else {
            holder.dou_yin_recommend.setVisibility(View.VISIBLE);
            // A count such as "25" is shown with the suffix appended, giving "25人推荐"; an empty or
            // "0" count is hidden but keeps its space.
            holder.dou_yin_recommend.setText(videoListBean.tuijianCnt + "人推荐");
        }

        //显示相似商品
        if (mContext.getClass().getSimpleName().equals("VideoListPlayerActivity")) {
            // The similar button appears only when the adapter's context has the simple class name
            // VideoListPlayerActivity exactly; a subclass with a different name hides the button.
            holder.dou_yin_similar_ll.setVisibility(View.VISIBLE);
            holder.dou_yin_similar_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickItemListener.clickSimilar(videoListBean);
                }
            });
        } else {
            holder.dou_yin_similar_ll.setVisibility(View.GONE);
        }

        //头像
        if (videoListBean.listHeadPic != null) {
            // One URL fills dou_yin_head_sdv alone, two fill sdv1 and sdv2, and three fill sdv1 to
            // sdv3. A null list, an empty list or four or more URLs hide all four views.
            if (videoListBean.listHeadPic.size() == 1) {
                holder.dou_yin_head_sdv.setImageURI(videoListBean.listHeadPic.get(0));
                holder.dou_yin_head_sdv.setVisibility(View.VISIBLE);
                holder.dou_yin_head_sdv1.setVisibility(View.GONE);
                holder.dou_yin_head_sdv2.setVisibility(View.GONE);
                holder.dou_yin_head_sdv3.setVisibility(View.GONE);
            } else if (videoListBean.listHeadPic.size() == 2) {
                holder.dou_yin_head_sdv1.setImageURI(videoListBean.listHeadPic.get(0));
                holder.dou_yin_head_sdv2.setImageURI(videoListBean.listHeadPic.get(1));
                holder.dou_yin_head_sdv.setVisibility(View.GONE);
                holder.dou_yin_head_sdv1.setVisibility(View.VISIBLE);
                holder.dou_yin_head_sdv2.setVisibility(View.VISIBLE);
                holder.dou_yin_head_sdv3.setVisibility(View.GONE);
            } else if (videoListBean.listHeadPic.size() == 3) {
                holder.dou_yin_head_sdv1.setImageURI(videoListBean.listHeadPic.get(0));
                holder.dou_yin_head_sdv2.setImageURI(videoListBean.listHeadPic.get(1));
                holder.dou_yin_head_sdv3.setImageURI(videoListBean.listHeadPic.get(2));
                holder.dou_yin_head_sdv.setVisibility(View.GONE);
                holder.dou_yin_head_sdv1.setVisibility(View.VISIBLE);
                holder.dou_yin_head_sdv2.setVisibility(View.VISIBLE);
                holder.dou_yin_head_sdv3.setVisibility(View.VISIBLE);
            } else {
                holder.dou_yin_head_sdv.setVisibility(View.GONE);
                holder.dou_yin_head_sdv1.setVisibility(View.GONE);
                holder.dou_yin_head_sdv2.setVisibility(View.GONE);
                holder.dou_yin_head_sdv3.setVisibility(View.GONE);
            }
        } else {
            holder.dou_yin_head_sdv.setVisibility(View.GONE);
            holder.dou_yin_head_sdv1.setVisibility(View.GONE);
            holder.dou_yin_head_sdv2.setVisibility(View.GONE);
            holder.dou_yin_head_sdv3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoListBean.remark)) {
            if (videoListBean.remark.contains(",")) {
                // A remark that contains a comma becomes tag chips; for example, "a,b" gives the
                // two chips "a" and "b". String.split drops trailing empty pieces, so "a,b," also
                // gives two chips, while a leading comma gives an empty first chip.
                holder.dou_yin_flow_layout.setVisibility(View.VISIBLE);
                holder.dou_yin_item_flow_tv.setVisibility(View.INVISIBLE);
                final String[] str = videoListBean.remark.split(",");
                TagAdapterLine<String> adapter = new TagAdapterLine<String>(str) {

                    @Override
                    public View getView(FlowLayoutMaxLine parent, int position, String s) {
                        // Each chip is inflated from dou_yin_video_hui_tiao with attachToRoot
                        // false, so the flow layout adds the chip itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dou_yin_video_hui_tiao,
                                holder.dou_yin_flow_layout, false);
                        tv.setText(s);

                        return tv;
                    }
                };
                holder.dou_yin_flow_layout.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                        // A chip tap passes the chip's index as position to clickGood, whereas a
                        // tap on the product card passes the adapter position.
                        clickItemListener.clickGood(videoListBean, holder.dou_yin_good_ll, position);
                        return true;
                    }
                });
                holder.dou_yin_flow_layout.setMaxLine(1);
                holder.dou_yin_flow_layout.setAdapter(adapter);
            } else {
                // Without a comma, the whole remark shows as one plain text and the chip layout is
                // hidden.
                holder.dou_yin_flow_layout.setVisibility(View.INVISIBLE);
                holder.dou_yin_item_flow_tv.setVisibility(View.VISIBLE);
                holder.dou_yin_item_flow_tv.setText(videoListBean.remark);
            }
        } else {
            // Both views are INVISIBLE rather than GONE, so the row keeps their space when there
            // is no remark.
            holder.dou_yin_flow_layout.setVisibility(View.INVISIBLE);
            holder.dou_yin_item_flow_tv.setVisibility(View.INVISIBLE);
        }

        holder.dou_yin_good_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItemListener.clickGood(videoListBean, holder.dou_yin_good_ll, position);
            }
        });

        // The handler is empty, but setting it makes the view clickable, so taps on dou_yin_all_ll
        // are consumed there and do not reach the views behind it.
        holder.dou_yin_all_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //点击内容
        holder.dou_yin_baoliao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItemListener.clickContent(videoListBean);
            }
        });

        //默认显示爆料、商品和右侧栏，退出全屏状态
        holder.dou_yin_baoliao_ll.setVisibility(View.VISIBLE);
        // Every bind starts in the normal state, because the previous item may have left this
        // holder in full-screen.
        holder.dou_yin_good_all_fl.setVisibility(View.VISIBLE);
        holder.dou_yin_all_right_ll.setVisibility(View.VISIBLE);
        holder.dou_yin_quan_ping_iv.setImageResource(R.drawable.dou_yin_quan_ping);

        holder.dou_yin_quan_ping_iv.setOnClickListener(new View.OnClickListener() {
            // The full-screen flag lives in this listener, which is created anew on every bind, so
            // it starts false and matches the visible state set just above.
            boolean quanPing = false;
            @Override
            public void onClick(View view) {
                // The first tap hides the three panels with INVISIBLE and swaps in
                // dou_yin_quan_ping_no; the next tap restores the panels and the original
                // drawable.
                if (!quanPing) {
                    quanPing = true;
                    holder.dou_yin_baoliao_ll.setVisibility(View.INVISIBLE);
                    holder.dou_yin_good_all_fl.setVisibility(View.INVISIBLE);
                    holder.dou_yin_all_right_ll.setVisibility(View.INVISIBLE);
                    holder.dou_yin_quan_ping_iv.setImageResource(R.drawable.dou_yin_quan_ping_no);
                } else {
                    quanPing = false;
                    holder.dou_yin_baoliao_ll.setVisibility(View.VISIBLE);
                    holder.dou_yin_good_all_fl.setVisibility(View.VISIBLE);
                    holder.dou_yin_all_right_ll.setVisibility(View.VISIBLE);
                    holder.dou_yin_quan_ping_iv.setImageResource(R.drawable.dou_yin_quan_ping);
                }
            }
        });
    }

    private void setPriceVisible(MyViewHolder holder, double price) {
        // A rebate of exactly 0 hides the label with INVISIBLE. Any other value, negatives
        // included, shows 返 followed by moneyFormat2point of the value, and the row layout stays
        // the same either way.
        if (price != 0) {
            holder.dou_yin_good_price_fan.setText("返" + StringFormatUtil.moneyFormat2point(price));
            holder.dou_yin_good_price_fan.setVisibility(View.VISIBLE);
        } else {
            holder.dou_yin_good_price_fan.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, reports zero rows.
        return this.mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    public void setData(List<VideoDTO> videoListBeanItems) {
        // Only swaps the reference; no notify call is made here.
        this.mVideoListBeanItems = videoListBeanItems;
    }

    public void addMoreData(List<VideoDTO> videoListBeanItems) {
        // setData must already have supplied a list that supports addAll. The insert starts at the
        // old size: with 10 rows and 5 new ones, the size becomes 15 and
        // notifyItemRangeInserted(10, 5) is sent.
        this.mVideoListBeanItems.addAll(videoListBeanItems);
        notifyItemRangeInserted(mVideoListBeanItems.size() - videoListBeanItems.size(), videoListBeanItems.size());
    }
}
