/*
 * A custom RelativeLayout that inflates a welfare layout into itself and shows up to four entries,
 * each with an image and a title. The constructor inflates the layout, binds child views through
 * ButterKnife and gathers the four slots into parallel arrays. setWelfareList fills those slots
 * from a list and keeps it. click then reads that kept list to open an entry's url in
 * OpenActivity, or opens ShoppingActivity from the top row. An item click reads the list by index,
 * so setWelfareList must have stored a list with enough entries first.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.WelfareDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.OpenActivity;
import com.zalteria.mommypocket.views.activities.ShoppingActivity;

import java.util.List;

public class WelfareView extends RelativeLayout {


    @Bind(R.id.welfare_sv)
    SimpleDraweeView welfareSv;
    @Bind(R.id.personal_home_privated_open_iv)
    ImageView personalHomePrivatedOpenIv;
    @Bind(R.id.welfare_item_sv1)
    SimpleDraweeView welfareItemSv1;
    @Bind(R.id.welfare_item_tv_title1)
    TextView welfareItemTvTitle1;
    @Bind(R.id.welfare_item1)
    LinearLayout welfareItem1;
    @Bind(R.id.welfare_item2)
    LinearLayout welfareItem2;
    @Bind(R.id.welfare_item3)
    LinearLayout welfareItem3;
    @Bind(R.id.welfare_item4)
    LinearLayout welfareItem4;
    @Bind(R.id.welfare_item_sv2)
    SimpleDraweeView welfareItemSv2;
    @Bind(R.id.welfare_item_tv_title2)
    TextView welfareItemTvTitle2;
    @Bind(R.id.welfare_item_sv3)
    SimpleDraweeView welfareItemSv3;
    @Bind(R.id.welfare_item_tv_title3)
    TextView welfareItemTvTitle3;
    @Bind(R.id.welfare_item_sv4)
    SimpleDraweeView welfareItemSv4;
    @Bind(R.id.welfare_item_tv_title4)
    TextView welfareItemTvTitle4;
    @Bind(R.id.title)
    public TextView tv_title;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.fun_money_view)
    View fun_money_view;
    @Bind(R.id.root)
    LinearLayout root;

    /**
     * simpleDraweeViews, titles and lls are parallel: index n in each array belongs to slot n,
     * from 0 to 3.
     */
    private SimpleDraweeView[] simpleDraweeViews;
    private TextView[] titles;
    private Context context;
    /**
     * Holds the last list given to setWelfareList that had at least one entry. click indexes it by
     * slot.
     */
    private List<WelfareDTO.WelfareItem> welfareItems;
    private LinearLayout[] lls;

    /**
     * This constructor takes the XML attribute set, so it is the one used when the view is
     * declared in a layout file.
     */
    public WelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化界面\对象
     */
    private void init() {
        // Passing this as the root attaches the inflated children directly under this view.
        View rootView = View.inflate(context, R.layout.layout_view_welfare, this);
        // Binding has to happen before the arrays below are built, or they would hold null
        // references.
        ButterKnife.bind(rootView, this);

        //初始化数组对象
        simpleDraweeViews = new SimpleDraweeView[]{welfareItemSv1, welfareItemSv2, welfareItemSv3, welfareItemSv4};
        titles = new TextView[]{welfareItemTvTitle1, welfareItemTvTitle2, welfareItemTvTitle3, welfareItemTvTitle4};
        lls = new LinearLayout[]{welfareItem1, welfareItem2, welfareItem3, welfareItem4};

    }

    public void setTopContent(String content,String url) {
    }

    public void setWelfareList(List<WelfareDTO.WelfareItem> welfare) {
        // A null or empty list changes nothing: the slots keep their old content and welfareItems
        // keeps the previous list.
        if(welfare!=null&&welfare.size()>0){
            this.welfareItems = welfare;
            // Hides the slots that have no entry. With three entries only slot 3 is hidden. With
            // four or more entries this loop does not run.
            for (int i = welfare.size(); i < 4; i++) {
                lls[i].setVisibility(View.GONE);
            }
            // The i < 4 bound caps a longer list. With five entries, slots 0 to 3 are filled and
            // the fifth entry is not shown, though welfareItems still holds it.
            for (int i = 0; i < welfare.size()&&i < 4; i++) {
                // Slots with an entry are made visible here; the rest are hidden above.
                lls[i].setVisibility(View.VISIBLE);
                // A null or empty logo becomes an empty string, so Uri.parse is never handed null.
                simpleDraweeViews[i].setImageURI(Uri.parse(TextUtils.isEmpty(welfare.get(i).logo) ? "" : welfare.get(i).logo));
                titles[i].setText(TextUtils.isEmpty(welfare.get(i).name) ? "" : welfare.get(i).name);
            }
        }

    }

    /**
     * Reapplies the title color, the divider background and the root background, each read from
     * resources through ContextCompat.
     */
    public void refreshForNightModel() {
        tv_title.setTextColor(ContextCompat.getColor(context, R.color.personal_home_help_color));
        fun_money_view.setBackgroundColor(ContextCompat.getColor(context, R.color.personal_center_line));
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
    }

    @OnClick({R.id.welfare_item1, R.id.welfare_item2, R.id.welfare_item3, R.id.welfare_item4,R.id.ll_top})
    public void click(View view) {
        // Each item row n maps to list index n - 1. For example, welfare_item3 reads
        // welfareItems.get(2).
        switch (view.getId()) {
            case R.id.welfare_item1:
                // The intent has an empty action string, the entry's url as its data and an
                // explicit OpenActivity component.
                Intent intent1 = new Intent("", Uri.parse(welfareItems.get(0).url), context, OpenActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.welfare_item2:
                Intent intent2 = new Intent("", Uri.parse(welfareItems.get(1).url), context, OpenActivity.class);
                context.startActivity(intent2);
                break;
            case R.id.welfare_item3:
                Intent intent3 = new Intent("", Uri.parse(welfareItems.get(2).url), context, OpenActivity.class);
                context.startActivity(intent3);
                break;
            case R.id.welfare_item4:
                Intent intent = new Intent("", Uri.parse(welfareItems.get(3).url), context, OpenActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_top:
                // The top row opens ShoppingActivity and does not read the welfare list.
                Intent intent4 = new Intent(context, ShoppingActivity.class);
                context.startActivity(intent4);
                break;
        }
    }
}
