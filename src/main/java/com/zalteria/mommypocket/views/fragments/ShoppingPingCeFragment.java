/*
 * Shows a product's review-team panel from review data passed in as fragment arguments, and opens
 * the review list screen when the panel is tapped. newInstance stores the review info, the item id
 * and a goods sign in the arguments. onCreateView inflates the layout, binds the views, and then
 * initView reads those arguments back into fields and fills the views. When there is exactly one
 * review, a detailed single-entry layout shows avatar, nickname, text and up to three pictures.
 * When there are more, up to three compact cells are filled by setItemView, and a recommendation
 * score appears once the total reaches five.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.PingCeInfoDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.views.activities.PingCeActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;

import java.util.ArrayList;

public class ShoppingPingCeFragment extends BaseFragment {
    LinearLayout normal_item_ll;//单条评测布局
    LinearLayout shopping_sd_ll;//图片layout
    View normal_item_title_bottom_view;//条目下面部分View
    SimpleDraweeView normal_item_head;//头像
    TextView normal_item_name;//昵称
    TextView normal_item_title;//文本内容标题

    TextView shopping_mark_ping_ce_num;//美物评测团标题文本
    //图片
    SimpleDraweeView shopping_sd_1;
    SimpleDraweeView shopping_sd_2;
    SimpleDraweeView shopping_sd_3;
    // 文本内容
    TextView shopping_ping_ce_content_1;
    TextView shopping_ping_ce_content_2;
    TextView shopping_ping_ce_content_3;

    TextView shopping_mark_ping_ce_tv;//推荐度分数文本

    /**
     * The host activity is captured in onCreate and later used as the Intent context in click.
     */
    Activity activity;
    PingCeInfoDTO pingceInfo;
    /**
     * numIid and goodsSign are copied out of the arguments in initView so that click can forward
     * them without rereading the Bundle.
     */
    long numIid;
    String goodsSign;

    /**
     * The argument keys written here must match the keys read in initView. Because the data lives
     * in the arguments Bundle, the platform can restore it if it recreates the fragment.
     */
    public static ShoppingPingCeFragment newInstance(PingCeInfoDTO pingceInfo, long numIid, String goodsSign) {
        ShoppingPingCeFragment fragment = new ShoppingPingCeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pingceInfo", pingceInfo);
        bundle.putLong("numIid", numIid);
        bundle.putString("goodsSign", goodsSign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registration on the data bus here is paired with unregistration in onDestroy, so the
        // fragment is on the bus only between those two callbacks.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_ping_ce, container, false);
        // Binding has to happen before initView because initView writes straight into the bound
        // view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Any failure is caught and printed, for example null arguments or a null pingceInfo when
        // .list is read. In that case the panel keeps whatever was set before the exception plus
        // the layout defaults.
        try {
            pingceInfo = (PingCeInfoDTO) getArguments().getSerializable("pingceInfo");
            numIid = getArguments().getLong("numIid");
            goodsSign = getArguments().getString("goodsSign");
            // The header label is set before the list is checked, so it still appears when the
            // list is null or empty.
            shopping_mark_ping_ce_num.setText("美物评测团");
            ArrayList<DayMarkDTO> pingceList = pingceInfo.list;
            // For a null or empty list nothing after the header is touched, so every view keeps
            // its layout default.
            if (pingceList != null && !pingceList.isEmpty()) {
                // The detailed layout is used only for exactly one review. Two or more reviews go
                // to the compact cells in the else branch.
                if (pingceList.size() == 1) {//如果评测团只有一条数据
                    normal_item_ll.setVisibility(View.VISIBLE);//那么就使用这个条目
                    DayMarkDTO dayMarkDTO = pingceList.get(0);
                    normal_item_head.setImageURI(dayMarkDTO.headPic);//设置头像
                    normal_item_name.setText(dayMarkDTO.nickname);//设置昵称
                    if (dayMarkDTO.publishContent != null && !TextUtils.isEmpty(dayMarkDTO.publishContent.content)) {//文本内容标题
                        normal_item_title.setText(dayMarkDTO.publishContent.content);
                        normal_item_title.setVisibility(View.VISIBLE);
                    } else {
                        normal_item_title.setVisibility(View.GONE);
                    }
                    // A missing publishContent is treated the same as having no pictures.
                    String contentPics = dayMarkDTO.publishContent != null ? dayMarkDTO.publishContent.contentPic : null;//图片
                    if (!TextUtils.isEmpty(contentPics)) {
                        // For example, "a.jpg,b.jpg,c.jpg,d.jpg" splits into four parts, the first
                        // three fill the three image slots and the fourth is ignored. String.split
                        // drops trailing empties, so "a.jpg," yields one part and only the first
                        // slot is filled.
                        if (contentPics.contains(",")) {
                            String[] pics = contentPics.split(",");
                            if (pics.length > 0) {
                                shopping_sd_1.setImageURI(pics[0]);
                                shopping_sd_1.setVisibility(View.VISIBLE);
                            }
                            if (pics.length > 1) {
                                shopping_sd_2.setImageURI(pics[1]);
                                shopping_sd_2.setVisibility(View.VISIBLE);
                            }
                            if (pics.length > 2) {
                                shopping_sd_3.setImageURI(pics[2]);
                                shopping_sd_3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            shopping_sd_1.setImageURI(contentPics);
                            shopping_sd_1.setVisibility(View.VISIBLE);
                        }
                    } else {//如果图片为0
                        // With no pictures the picture row is hidden. The bottom view below the
                        // title is shown only when there is title text for it to follow.
                        shopping_sd_ll.setVisibility(View.GONE);
                        if (dayMarkDTO.publishContent != null && !TextUtils.isEmpty(dayMarkDTO.publishContent.content)) {//文本内容标题
                            normal_item_title_bottom_view.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Here the list holds at least two entries, so at least the first two cells
                    // are filled and the third is filled only when a third review exists.
                    normal_item_ll.setVisibility(View.GONE);
                    if (pingceList.size() > 0) {
                        setItemView(pingceList, 0, shopping_sd_1, shopping_ping_ce_content_1);
                    }
                    if (pingceList.size() > 1) {
                        setItemView(pingceList, 1, shopping_sd_2, shopping_ping_ce_content_2);
                    }
                    if (pingceList.size() > 2) {
                        setItemView(pingceList, 2, shopping_sd_3, shopping_ping_ce_content_3);
                    }
                    // The score is written only when the total count is at least five. Below that,
                    // the text view keeps its layout default.
                    if (pingceInfo.total >= 5) {
                        shopping_mark_ping_ce_tv.setText("推荐度：" + pingceInfo.score + "分");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one compact cell and gives priority to the picture. When contentPic is non-empty only
     * the image is shown and the text view stays untouched; otherwise only the text is shown. A
     * null publishContent leaves both views as they are. For example, "x.jpg,y.jpg" shows x.jpg,
     * and a one-character value skips the split and is used whole.
     */
    private void setItemView(ArrayList<DayMarkDTO> list, int index, SimpleDraweeView simpleDraweeView, TextView textView) {
        PublishContentDTO publishContent = list.get(index).publishContent;//获取内容
        if (publishContent != null) {
            if (!TextUtils.isEmpty(publishContent.contentPic)) {//如果内容有图片
                if (publishContent.contentPic.length() > 1 && publishContent.contentPic.contains(",")) {
                    simpleDraweeView.setImageURI(publishContent.contentPic.split(",")[0]);
                } else {
                    simpleDraweeView.setImageURI(publishContent.contentPic);
                }
                simpleDraweeView.setVisibility(View.VISIBLE);
            } else {
                textView.setText(publishContent.content);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * click is reached through the listener that the binder attaches, and only the panel container
     * id is handled.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.shopping_mark_ping_ce_ll: {//评测团详情
                // A tap that DoubleClickUtil reports as repeated returns before any Intent is
                // built, so the screen is not opened twice.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                Intent i = new Intent(activity, PingCeActivity.class);
                i.putExtra("numIid", numIid);
                i.putExtra("goodsSign", goodsSign);
                // fromPage tells the opened screen which activity hosted this fragment, as that
                // activity's simple class name.
                i.putExtra("fromPage", activity.getClass().getSimpleName());
                startActivity(i);
                break;
            }
        }
    }
}
