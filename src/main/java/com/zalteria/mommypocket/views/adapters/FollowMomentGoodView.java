/*
 * Fills one goods entry of a follow-moments list from a DayMarkDTO: a time or count line, title,
 * prices, pictures and share text, on one of five template layouts picked by a display type. The
 * template constructor or setGoodView inflates the layout and binds the fields; setItemData then
 * stores the click context and calls processGood. processGood picks the picture block by template
 * (two images, a looping ViewPager or a three-column grid), then calls the base-class setters.
 * Picture clicks share one rule: baoliaoType 1 opens VideoListPlayerActivity, dynamicListType 8
 * non-card entries call intoDynamicHuaTiActivity, and the rest reach the listener or image viewer,
 * each reporting through uploadPicClickGoodData.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.FollowGoodImageShowActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.VideoListPlayerActivity;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowMomentGoodView extends FollowMomentsBaseView {
    /**
     * Every bound field comes from an optional lookup, so a field is null when the inflated
     * template lacks that id. Some uses check for null first; a use that meets null throws inside
     * the surrounding try, which skips the rest of that method.
     */
    @Bind(R.id.fragment_follow_moments_list_item_image_left)
    SimpleDraweeView fragment_follow_moments_list_item_image_left;
    @Bind(R.id.fragment_follow_moments_list_item_image_right)
    SimpleDraweeView fragment_follow_moments_list_item_image_right;
    @Bind(R.id.fragment_follow_moments_list_item_image_0_iv)
    SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;
    @Bind(R.id.fragment_follow_moments_list_item_good_title_tv)
    TextView fragment_follow_moments_list_item_good_title_tv;
    @Bind(R.id.fragment_follow_moments_list_item_time_tv)
    TextView fragment_follow_moments_list_item_time_tv;
    @Bind(R.id.fragment_follow_moments_list_item_yuanjia)
    TextView fragment_follow_moments_list_item_yuanjia;
    @Bind(R.id.fragment_follow_moments_list_item_quanhoujia)
    TextView fragment_follow_moments_list_item_quanhoujia;
    @Bind(R.id.fragment_follow_moments_list_item_quan)
    TextView fragment_follow_moments_list_item_quan;
    @Bind(R.id.fragment_follow_moments_list_item_fan)
    TextView fragment_follow_moments_list_item_fan;
    
    /**
     * Pager used by templates 509 and 609. setGoodPicViewPage fills it with wrap-around copies at
     * both ends.
     */
    @Bind(R.id.mark_content_item_pic_vp)
    BaseViewPager mark_content_item_pic_vp;
    /**
     * Shows current/total for the pager, counted from 1. It is hidden when there is only one
     * picture.
     */
    @Bind(R.id.weibo_content_item_pic_indicator_tv)
    TextView weibo_content_item_pic_indicator_tv;//指示器
    /**
     * Grid filled only for template 511.
     */
    @Bind(R.id.fragment_follow_moments_list_item_recyclerView)
    RecyclerView fragment_follow_moments_list_item_recyclerView;
    
    /**
     * Its builder callback is what setTextEndAllShow uses to detect text cut off with "...".
     */
    @Bind(R.id.fragment_follow_moments_list_item_good_share_des_gray)
    SpannableTextView fragment_follow_moments_list_item_good_share_des_gray;
    /**
     * Starts hidden in setTitleDes and is shown only when the gray description ends in "...".
     */
    @Bind(R.id.fragment_follow_moments_list_item_good_share_des_all)
    TextView fragment_follow_moments_list_item_good_share_des_all;
    @Bind(R.id.fragment_follow_moments_list_item_qingdan_name)
    TextView fragment_follow_moments_list_item_qingdan_name;
    @Bind(R.id.fragment_follow_moments_list_item_qingdan_title_gray)
    TextView fragment_follow_moments_list_item_qingdan_title_gray;

    /**
     * Screen width in pixels, read once per instance. Each pager picture is a square of this width
     * minus 18dp; for example, 1080px at density 3 gives 1080 - 54 = 1026px.
     */
    private int screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    /**
     * 1-based number of the real picture shown in the pager, not the raw page index. setGoodView
     * resets it to 0. It feeds the indicator text and the click stats.
     */
    private int viewPagerPosition;
    /**
     * Set true at the start of every processGood and cleared on the pager's first scroll state
     * change. While it is true, page selections are not sent as stats.
     */
    private boolean isFirst;
    /**
     * Kept so the listener from a previous bind can be removed. addOnPageChangeListener keeps
     * every listener added, each holding its own markDTO and picList.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Chooses the layout by displayType: 503, 509, 511, 603 and 609 each have a layout, and any
     * other value inflates layout_no_data, where every optional field stays null. View.inflate
     * with this as root attaches the layout to this view and returns this view, which ButterKnife
     * then binds.
     */
    public FollowMomentGoodView(Activity context, int displayType, int dynamicListType, boolean isHuaTiDetails, String pageName) {
        super(context, dynamicListType, isHuaTiDetails, pageName);
        View view;
        switch (displayType) {
            case TemplateCode.TEMPLATE_503:
                view = View.inflate(context, R.layout.fragment_follow_moments_list_item_template503, this);
                break;
            case TemplateCode.TEMPLATE_509:
                view = View.inflate(context, R.layout.fragment_follow_moments_list_item_template509, this);
                break;
            case TemplateCode.TEMPLATE_511:
                view = View.inflate(context, R.layout.fragment_follow_moments_list_item_template511, this);
                break;
            case TemplateCode.TEMPLATE_603:
                view = View.inflate(context, R.layout.fragment_follow_moments_list_item_template603, this);
                break;
            case TemplateCode.TEMPLATE_609:
                view = View.inflate(context, R.layout.fragment_follow_moments_list_item_template609, this);
                break;
            default:
                view = View.inflate(context, R.layout.layout_no_data, this);
                break;
        }

        ButterKnife.bind(this, view);
    }

    /**
     * These constructors inflate no template and bind nothing. For views made this way,
     * setGoodView is what inflates a template and binds the fields.
     */
    public FollowMomentGoodView(Context context) {
        this(context, null);
    }
    public FollowMomentGoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FollowMomentGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does for a plainly constructed view what the template constructor does, and also resets
     * per-item state. It stores dynamicListType, reloads the user that setGoodPrice reads, and
     * sets viewPagerPosition back to 0. Inflation here uses mContext rather than the context
     * argument.
     */
    public void setGoodView(Activity context, int displayType, int dynamicListType, boolean isHuaTiDetails, String pageName){
        super.setView(context, dynamicListType, isHuaTiDetails, pageName);
        this.dynamicListType = dynamicListType;
        user = ZalteriaApplication.getUser_2();
        viewPagerPosition = 0;
        View view;
        switch (displayType) {
            case TemplateCode.TEMPLATE_503:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template503, this);
                break;
            case TemplateCode.TEMPLATE_509:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template509, this);
                break;
            case TemplateCode.TEMPLATE_511:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template511, this);
                break;
            case TemplateCode.TEMPLATE_603:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template603, this);
                break;
            case TemplateCode.TEMPLATE_609:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template609, this);
                break;
            default:
                view = View.inflate(mContext, R.layout.layout_no_data, this);
                break;
        }
        ButterKnife.bind(this, view);
    }


    /**
     * Saves the listener, holder and position that the click handlers read later. At click time
     * they prefer viewHolder.getLayoutPosition() when a holder was given, so a click reports the
     * item's current position even if the item moved after binding.
     */
    @Override
    public void setItemData(int position, RecyclerView.ViewHolder viewHolder, final DayMarkDTO markDTO,
                            OnFollowItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.viewHolder = viewHolder;
        this.position = position;
        processGood(markDTO);
    }
    
    /**
     * Everything runs inside one try. An exception at any step prints its trace and leaves the
     * remaining steps undone for this bind, including the layout params at the end.
     */
    private void processGood(final DayMarkDTO markDTO) {
        try {
            // Re-arms the guard so pager selections are not reported until the pager reports a
            // scroll state change.
            isFirst = true;
            // Lists of type 6 and the DynamicHuaTiActivity page show a count instead of a time.
            // For example, dynamicCount 12 gives "12条动态", and 0 gives empty text.
            if(dynamicListType == 6 || "DynamicHuaTiActivity".equals(pageName)){
                setText(fragment_follow_moments_list_item_time_tv, markDTO.dynamicCount == 0?"":markDTO.dynamicCount+"条动态");
            }else{
                // Otherwise displayTime is used when present. If it is null, createtime is
                // formatted by DateUtil, with a null createtime treated as 0.
                setText(fragment_follow_moments_list_item_time_tv, markDTO.displayTime == null ? DateUtil.markContentDetailedTime(markDTO.createtime == null ? 0 : markDTO.createtime) : markDTO.displayTime);
            }
            if (markDTO.goods != null) {
                final GoodDTO goodDTO = markDTO.goods;
                //标题商品名称
                setText(fragment_follow_moments_list_item_good_title_tv, goodDTO.title);

                //原价，券后加
                setGoodPrice(goodDTO);

                // The main pic goes into this single-image slot before the template-specific
                // picture block below.
                setItemImage(fragment_follow_moments_list_item_image_0_iv, goodDTO.pic);
                // The picture block depends on the template: 509 and 609 use the looping pager,
                // 511 uses the grid, and anything else goes to setGoodPicSingle, which only acts
                // for 503 and 603.
                if (markDTO.template == TemplateCode.TEMPLATE_509 || markDTO.template == TemplateCode.TEMPLATE_609) {
                    setGoodPicViewPage(markDTO, goodDTO);
                } else if (markDTO.template == TemplateCode.TEMPLATE_511) {
                    // The list holds the main pic first, then each comma-separated small_pic entry
                    // in order. An empty small_pic leaves a one-picture list.
                    final ArrayList<String> picList = new ArrayList<>();
                    picList.add(goodDTO.pic);
                    if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                        String[] picArray = goodDTO.small_pic.split(",");
                        if (picArray != null && picArray.length > 0) {
                            for (int i = 0; i < picArray.length; i++) {
                                picList.add(picArray[i]);
                            }
                        }
                    }

                    if (!picList.isEmpty() && fragment_follow_moments_list_item_recyclerView != null) {
                        // With exactly four pictures, blanks go in at index 2 and then index 5, so
                        // the three-column grid shows two rows of two: A,B,C,D becomes
                        // A,B,"",C,D,"".
                        if (picList.size() == 4) {//如果有4张图片
                            picList.add(2, "");
                            picList.add(5, "");
                        }
                        // A new layout manager and adapter are created on every bind, so a reused
                        // item never keeps the previous item's pictures.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
                        fragment_follow_moments_list_item_recyclerView.setLayoutManager(mLayoutManager);
                        // Whichever cell is tapped, the listener receives picture index 0 and the
                        // upload receives 2 as its last argument.
                        TemplateFollowMomentArticle510Adapter adapter = new TemplateFollowMomentArticle510Adapter(mContext, picList, new TemplateFollowMomentArticle510Adapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                if (markDTO.baoliaoType == 1) {//直播
                                    Intent intent = new Intent(mContext, VideoListPlayerActivity.class);
                                    intent.putExtra("baoliaoId", markDTO.baoliaoId);
                                    mContext.startActivity(intent);
                                    uploadPicClickGoodData(markDTO, picList, 5, 2);
                                } else if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) {//专题详情的非卡片动态
                                    intoDynamicHuaTiActivity(markDTO);
                                    uploadPicClickGoodData(markDTO, picList, 2, 2);
                                } else {//非直播,非专题详情的动态
                                    onItemClickListener.onItemGoodPicClick(v, viewHolder == null?position:viewHolder.getLayoutPosition(), 0);
                                    uploadPicClickGoodData(markDTO, picList, 2, 2);
                                }
                            }
                        });
                        fragment_follow_moments_list_item_recyclerView.setAdapter(adapter);
                        // Keeps the inner grid out of nested scrolling with the list that contains
                        // it.
                        fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
                    }
                } else {
                    setGoodPicSingle(markDTO, goodDTO);
                }
            }

            // These shared parts of the item are filled by base-class setters. setTitleDes is this
            // class's own and reads the template again to choose its rules.
            setHeadPic(markDTO);
            setNickName(markDTO);
            setCategory(markDTO);
            setTranslation(markDTO);
            setTitleDes(markDTO);

            setPrivate(markDTO);
            setClickMore(markDTO);
            setShare(markDTO);

            setSeeNum(markDTO);
            setCommentItem(markDTO);
            //点击到详情
            setIntoDetails(true, markDTO);
            setCollect(markDTO);
            setlike(markDTO);
            setWholeItemClick(false, markDTO);

            //评论处理
            setCommentGoods(markDTO.comment);

            // Replaces the view's layout params on every bind with full width and content height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题和描述信息
     */
    private void setTitleDes(final DayMarkDTO markDTO) {
        // Decides which of the title line, gray share text, "@name:" label and full-text link are
        // shown. Templates 503, 509 and 511 take the first branch. Every other template takes the
        // second branch, whose four cases split on whether title is empty and whether talkContent
        // or biaoqianList has content.
        try {
            final GoodDTO goodDTO = markDTO.goods;
            if (markDTO.template == TemplateCode.TEMPLATE_503
                    || markDTO.template == TemplateCode.TEMPLATE_509
                    || markDTO.template == TemplateCode.TEMPLATE_511) {
                // The base view's share_des is hidden in this branch; the gray text view is used
                // instead.
                fragment_follow_moments_list_item_good_share_des.setVisibility(View.GONE);
                fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.GONE);
                // With a title but no talkContent, the gray text view draws the title together
                // with the biaoqianList tags through setHuaTiTalkContent, and the separate title
                // line is hidden.
                if (!TextUtils.isEmpty(markDTO.title) && TextUtils.isEmpty(goodDTO.talkContent)) {//有清单标题且无分享内容
                    fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);
                    fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                    fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoDynamicDetails(markDTO, false);
                        }
                    });
                    setHuaTiTalkContent(fragment_follow_moments_list_item_good_share_des_gray, markDTO, goodDTO.biaoqianList, markDTO.title);
                } else {

                    if (!TextUtils.isEmpty(markDTO.title)) {
                        fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.VISIBLE);
                        setText(fragment_follow_moments_list_item_qingdan_title_gray, markDTO.title);
                        fragment_follow_moments_list_item_qingdan_title_gray.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intoDynamicDetails(markDTO, false);
                            }
                        });
                    } else {
                        fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);
                    }
                    // The gray text is hidden only when talkContent, biaoqianList and comment are
                    // all empty or null.
                    if (TextUtils.isEmpty(goodDTO.talkContent) && (goodDTO.biaoqianList == null || goodDTO.biaoqianList.isEmpty()) && markDTO.comment == null) {
                        fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.GONE);
                    } else {
                        fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                        fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intoDynamicDetails(markDTO, false);
                            }
                        });

                        if(!TextUtils.isEmpty(goodDTO.talkContent)) {
                            // The replacement repeats until no "\n\n" remains. For example,
                            // "a\n\n\n\nb" becomes "a\n\nb" and then "a\nb". The result is written
                            // back into goodDTO, so the DTO keeps the shortened text.
                            while (goodDTO.talkContent.contains("\n\n")) {
                                goodDTO.talkContent = goodDTO.talkContent.replace("\n\n", "\n");
                            }
                            goodDTO.talkContent = goodDTO.talkContent.trim();
                        }
                        setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                        setTextEndAllShow();
                    }
                }
                // This branch gives the full-text link a white background and always hides the
                // "@name:" label. The other branch can show that label.
                fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#FFFFFF"));
                fragment_follow_moments_list_item_qingdan_name.setVisibility(View.GONE);
            } else {
                // For other templates, the full-text link starts hidden and the base share_des is
                // filled by setDesMainMy before the four cases below.
                setVisibility(fragment_follow_moments_list_item_good_share_des_all, View.GONE);
                setDesMainMy(fragment_follow_moments_list_item_good_share_des, markDTO);
                // Case 1: no title, no talkContent and no tags, so the whole description area is
                // hidden.
                if (TextUtils.isEmpty(markDTO.title)
                        && TextUtils.isEmpty(goodDTO.talkContent) && ((goodDTO.biaoqianList == null || goodDTO.biaoqianList.isEmpty()))) {
                    setVisibility(fragment_follow_moments_list_item_qingdan_name, View.GONE);
                    setVisibility(fragment_follow_moments_list_item_qingdan_title_gray, View.GONE);
                    setVisibility(fragment_follow_moments_list_item_good_share_des_gray, View.GONE);
                } else if (!TextUtils.isEmpty(markDTO.title)
                        && TextUtils.isEmpty(goodDTO.talkContent) && ((goodDTO.biaoqianList == null || goodDTO.biaoqianList.isEmpty()))) {
                    // Case 2: title only. setGaryNameClick fills the title line, while the gray
                    // text and name label are hidden.
                    setVisibility(fragment_follow_moments_list_item_qingdan_name, View.GONE);
                    setVisibility(fragment_follow_moments_list_item_good_share_des_gray, View.GONE);

                    setGaryNameClick(fragment_follow_moments_list_item_qingdan_title_gray, markDTO);
                } else if (TextUtils.isEmpty(markDTO.title) && (!TextUtils.isEmpty(goodDTO.talkContent) || ((goodDTO.biaoqianList != null && !goodDTO.biaoqianList.isEmpty())))) {
                    // Case 3: no title but text or tags. setGaryNameClick fills the gray text,
                    // while the title line and name label are hidden.
                    setVisibility(fragment_follow_moments_list_item_qingdan_name, View.GONE);
                    setVisibility(fragment_follow_moments_list_item_qingdan_title_gray, View.GONE);

                    if (fragment_follow_moments_list_item_good_share_des_gray != null) {
                        setGaryNameClick(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                    }
                } else {
                    // Case 4: both a title and content. The gray text opens details with true
                    // instead of false, and the name label and title line are shown with it.
                    fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                    fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoDynamicDetails(markDTO, true);
                        }
                    });

                    if(!TextUtils.isEmpty(goodDTO.talkContent)) {
                        while (goodDTO.talkContent.contains("\n\n")) {
                            goodDTO.talkContent = goodDTO.talkContent.replace("\n\n", "\n");
                        }
                        goodDTO.talkContent = goodDTO.talkContent.trim();
                    }
                    setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                    setTextEndAllShow();

                    fragment_follow_moments_list_item_qingdan_name.setVisibility(View.VISIBLE);
                    // The label shows markDTO.nickname, but the click uses goodDTO.userId; with an
                    // empty userId the click does nothing.
                    fragment_follow_moments_list_item_qingdan_name.setText("@" + markDTO.nickname + ":");
                    fragment_follow_moments_list_item_qingdan_name.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(goodDTO.userId)) {
                                Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                                intent.putExtra("_userId", goodDTO.userId);
                                intent.putExtra("fromPage", pageName);
                                intent.putExtra("fromPageParams", pageParams);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    fragment_follow_moments_list_item_qingdan_title_gray.setText(markDTO.title);
                }

                if (fragment_follow_moments_list_item_good_share_des_all != null) {
                    fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#f9f9f9"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the text built for the gray view ends in "...", the callback shows the full-text link.
     * The callback never hides the link, so it depends on setTitleDes having set it GONE first,
     * which both branches do.
     */
    private void setTextEndAllShow() {
        fragment_follow_moments_list_item_good_share_des_gray.setBuilderListener(pageName, new SpannableTextView.StringBuilderListener() {
            @Override
            public void builderListener(SpannableStringBuilder builder) {
                if(builder.toString().endsWith("...")){
                    fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置商品价格信息
     */
    private void setGoodPrice(GoodDTO goodDTO){
        //原价，券后加
        if (goodDTO.denominations > 0) {
            // Only when denominations is above 0 is zk_final_price shown struck through and the
            // quan label filled. On the GoodDefaultListFragment page the quan label is hidden even
            // then.
            if(fragment_follow_moments_list_item_yuanjia != null) {
                // setFlags replaces every paint flag with the strike-through flag alone, which is
                // why the next line switches anti-aliasing back on.
                fragment_follow_moments_list_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //加中间的横线
                fragment_follow_moments_list_item_yuanjia.getPaint().setAntiAlias(true);
                String yuanjiaStr = "\u00A5 " + StringFormatUtil.moneyFormat2point(goodDTO.zk_final_price);
                setText(fragment_follow_moments_list_item_yuanjia, yuanjiaStr);
                setVisibility(fragment_follow_moments_list_item_yuanjia, View.VISIBLE);
            }
            if(("GoodDefaultListFragment").equals(pageName)){
                setVisibility(fragment_follow_moments_list_item_quan, View.GONE);
            }else {
                setVisibility(fragment_follow_moments_list_item_quan, View.VISIBLE);
                String juanStr = "券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations);
                setText(fragment_follow_moments_list_item_quan, juanStr);
            }
        } else {
            setVisibility(fragment_follow_moments_list_item_quan, View.GONE);
            setVisibility(fragment_follow_moments_list_item_yuanjia, View.GONE);
        }

        // The shown price is zk_final_price minus denominations, hongbao and a tk amount. Users
        // whose getGaoyong() is non-zero get tkPriceGaoyong; everyone else, including when there
        // is no user, gets tkPrice. For example, 100 - (20 + 5 + 0) = 75.
        String tkPrice;
        if(user != null && user.getGaoyong().intValue() != 0) {
            tkPrice = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations + goodDTO.tkPriceGaoyong + goodDTO.hongbao));
        }else{
            tkPrice = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao));
        }

        String quanhoujiahouStr = "\u00A5 " + tkPrice;
        setText(fragment_follow_moments_list_item_quanhoujia, quanhoujiahouStr);
        // The fan label is hidden for every item.
        setVisibility(fragment_follow_moments_list_item_fan, View.GONE);

    }

    /**
     * 长图显示或1/2 显示
     */
    private void setGoodPicSingle(final DayMarkDTO markDTO, final GoodDTO goodDTO) {
        // Only templates 503 and 603 do anything here. The main pic goes in the left image and the
        // first small_pic entry, if any, in the right; further small_pic entries are not shown.
        if (markDTO.template == TemplateCode.TEMPLATE_503
                || markDTO.template == TemplateCode.TEMPLATE_603) {
            // Both click handlers share this list, and it grows to two entries when a right image
            // exists, so the left handler also passes both pictures.
            final ArrayList<String> picList = new ArrayList<>();
            setImageURI(fragment_follow_moments_list_item_image_left, goodDTO.pic); //大图
            picList.add(goodDTO.pic);
            // The left image reports picture index 0 to the listener and passes 1 as the last
            // upload argument. The right image uses 1 and 2.
            fragment_follow_moments_list_item_image_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (markDTO.baoliaoType == 1) {//直播的跳转
                        Intent intent = new Intent(mContext, VideoListPlayerActivity.class);
                        intent.putExtra("baoliaoId", markDTO.baoliaoId);
                        mContext.startActivity(intent);
                        uploadPicClickGoodData(markDTO, picList, 5, 1);
                    } else if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) {//专题详情的非卡片动态
                        intoDynamicHuaTiActivity(markDTO);
                        uploadPicClickGoodData(markDTO, picList, 2, 1);
                    } else { //非直播,非专题详情的动态
                        onItemClickListener.onItemGoodPicClick(view, viewHolder == null?position:viewHolder.getLayoutPosition(), 0);
                        uploadPicClickGoodData(markDTO, picList, 2, 1);
                    }
                }
            });
            if (TextUtils.isEmpty(goodDTO.small_pic)) {
                // INVISIBLE keeps the right slot's space in the layout, whereas GONE would remove
                // it.
                setVisibility(fragment_follow_moments_list_item_image_right, View.INVISIBLE);
            } else {
                setVisibility(fragment_follow_moments_list_item_image_right, View.VISIBLE);
                String[] picArray = goodDTO.small_pic.split(",");
                if (picArray != null && picArray.length > 0) {
                    picList.add(picArray[0]);
                    setImageURI(fragment_follow_moments_list_item_image_right, picArray[0]);
                    fragment_follow_moments_list_item_image_right.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (markDTO.baoliaoType == 1) {//直播的跳转
                                Intent intent = new Intent(mContext, VideoListPlayerActivity.class);
                                intent.putExtra("baoliaoId", markDTO.baoliaoId);
                                mContext.startActivity(intent);
                                uploadPicClickGoodData(markDTO, picList, 5, 2);
                            } else if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) {//专题详情的非卡片动态
                                intoDynamicHuaTiActivity(markDTO);
                                uploadPicClickGoodData(markDTO, picList, 2, 2);
                            } else { //非直播,非专题详情的动态
                                onItemClickListener.onItemGoodPicClick(view, viewHolder == null?position:viewHolder.getLayoutPosition(), 1);
                                uploadPicClickGoodData(markDTO, picList, 2, 2);
                            }
                        }
                    });
                }
            }
        }
    }

    /** 多图轮播显示*/
    private void setGoodPicViewPage(final DayMarkDTO markDTO, final GoodDTO goodDTO) {

        // Builds a looping pager. With n > 1 pictures the pages are the last picture, all n in
        // order, then the first, so A,B,C gives pages C,A,B,C,A and page 1 is the first real
        // picture. With one picture there is a single page and no indicator.
        final List<View> viewList = new ArrayList<>();
        final ArrayList<String> picList = new ArrayList<>();
        picList.add(goodDTO.pic);
        if(!TextUtils.isEmpty(goodDTO.small_pic)){
            String[] picArray = goodDTO.small_pic.split(",");
            if(picArray != null && picArray.length > 0){
                for(int i = 0; i < picArray.length; i++){
                    picList.add(picArray[i]);
                }
            }
        }
        if(picList.size() > 1){
            setPicItem(markDTO, viewList, picList, picList.size() - 1);
        }

        for (int i = 0; i < picList.size(); i++) {
            setPicItem(markDTO, viewList, picList, i);
        }
        if(picList.size() > 1){
            setPicItem(markDTO, viewList, picList, 0);
        }

        if(picList.size() > 1){
            weibo_content_item_pic_indicator_tv.setVisibility(View.VISIBLE);
        }else {
            weibo_content_item_pic_indicator_tv.setVisibility(View.GONE);
        }
        // The pager's height is the screen width minus 18dp, the same size as the square pictures
        // inside it.
        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 18))));
        //创建ViewPager适配器
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(viewList);
        // Removed before the new adapter is set so the listener holding the previous item's lists
        // does not react to this item's pages.
        if (pageChangeListener != null) {
            mark_content_item_pic_vp.removeOnPageChangeListener(pageChangeListener);
        }
        mark_content_item_pic_vp.setAdapter(pagerAdapter);
        final int viewPageSize = viewList.size();
        mark_content_item_pic_vp.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Maps the raw page to a real picture number. The copy at the end counts as
                    // picture 1 and the copy at page 0 as picture n, while other pages keep their
                    // number. For three pictures: page 4 gives 1, page 0 gives 3 and page 2 gives
                    // 2. A single picture at page 0 gives 1.
                    if (i == viewPageSize - 1) {
                        viewPagerPosition = 1;
                    } else if (i == 0) {
                        viewPagerPosition = viewPageSize - 2;
                    } else {
                        viewPagerPosition = i;
                    }
                    weibo_content_item_pic_indicator_tv.setText(viewPagerPosition + "/" + picList.size());
                    // picUrl is picList[viewPagerPosition - 1] because the position is 1-based.
                    // The JSON text is the dedupe key: a given picture view is sent at most once
                    // per application-wide showStatsList, and never while isFirst is set.
                    Map<String, Object> maidians = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
                    JSONObject itemParams = (JSONObject) maidians.get("itemParams");
                    itemParams.put("action", 1);
                    itemParams.put("picIndex", viewPagerPosition);
                    itemParams.put("picUrl", picList.get(viewPagerPosition - 1));
                    String str = JSONObject.toJSONString(itemParams);
                    if(!isFirst && !ZalteriaApplication.showStatsList.contains(str)) {
                        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(maidians.get("itemType").toString()), itemParams, pageName, pageParams);
                        ZalteriaApplication.showStatsList.add(str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll state change ends the isFirst period. When scrolling stops, the pager
                // jumps without animation from an end copy to the real page holding the same
                // picture, for example from page 4 to page 1, which keeps the loop seamless.
                isFirst = false;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mark_content_item_pic_vp.setCurrentItem(viewPagerPosition, false);
                }
            }
        });
        // Starts on page 1, the first real picture, rather than on the copy of the last picture at
        // page 0.
        if(picList.size() > 1) {
            mark_content_item_pic_vp.setCurrentItem(1);
        }
    }

    /**
     * Inflates one pager page showing picList[index] as a square, with animated images playing
     * automatically. Clicks follow the shared rule, but the last branch opens
     * FollowGoodImageShowActivity with the whole markDTO and index as its page. Because end copies
     * are built with the index of the picture they repeat, page is always a picList index: the
     * leading copy of C in C,A,B,C,A passes 2. Upload calls pass viewPagerPosition, the 1-based
     * number of the page last selected.
     */
    private void setPicItem(final DayMarkDTO markDTO, List<View> viewList, final ArrayList<String> picList, final int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wei_bo_pic_layout, null);
        SimpleDraweeView picIV = (SimpleDraweeView) view.findViewById(R.id.wei_bo_pic_item_sd);
        int dpOffset = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 18);
        picIV.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - dpOffset, screenWidth - dpOffset));
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(picList.get(index))
                .setAutoPlayAnimations(true)
                .build();
        picIV.setController(draweeController);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (markDTO.baoliaoType == 1) {//直播的跳转
                    Intent intent = new Intent(mContext, VideoListPlayerActivity.class);
                    intent.putExtra("baoliaoId", markDTO.baoliaoId);
                    mContext.startActivity(intent);
                    uploadPicClickGoodData(markDTO, picList, 5, viewPagerPosition);
                } else if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) {//专题详情的非卡片动态
                    intoDynamicHuaTiActivity(markDTO);
                    uploadPicClickGoodData(markDTO, picList, 2, viewPagerPosition);
                } else {
                    Intent intent = new Intent(mContext, FollowGoodImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamicDTO", markDTO);
                    bundle.putInt("page", index);
                    bundle.putString("hostUserId", markDTO.userId);
                    bundle.putString("pageName", pageName);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    uploadPicClickGoodData(markDTO, picList, 2, viewPagerPosition);
                }
            }
        });
        // Pages are appended in call order, which is how setGoodPicViewPage produces its
        // wrap-around arrangement.
        viewList.add(view);
    }
}
