/*
 * Draws a horizontal sign-in calendar as three stacked rows: coin amounts, a chain of bag markers
 * joined by connector lines, and day labels. setData rebuilds all three rows from a list of
 * SignItemDTO, one column per item, with colors chosen by each item's signined flag. sign later
 * recolors the first unsigned column in place. It finds that column's views by child position, so
 * it depends on the exact order of children that setData builds and must run after it.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.mommypocket.R;

import java.util.List;

public class SignView extends RelativeLayout {
    /**
     * The list last given to setData, which sign reads; it stays null until setData runs.
     */
    public List<SignItemDTO> mList;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private LinearLayout meidouContainer;
    private LinearLayout bagContainer;
    private LinearLayout dayContainer;
    private Context context;

    private void initView() {
        View view = inflate(context, R.layout.view_sign, this);
        meidouContainer = (LinearLayout) view.findViewById(R.id.meidou_container);
        bagContainer = (LinearLayout) view.findViewById(R.id.bag_container);
        dayContainer = (LinearLayout) view.findViewById(R.id.day_container);
    }

    /**
     * Clears all three rows before refilling them, so repeated calls do not stack columns; an
     * empty list leaves the rows empty.
     */
    public void setData(List<SignItemDTO> list) {
        this.mList = list;
        meidouContainer.removeAllViews();
        bagContainer.removeAllViews();
        dayContainer.removeAllViews();
        // In each row, item 0 sits at child 0 and every later item i gets a separator at 2i-1 and
        // its own view at 2i; for i=2 that is the separator at 3 and the view at 4, the positions
        // sign relies on.
        for (int i = 0; i < list.size(); i++) {
            SignItemDTO item = list.get(i);
            // A multiple above 1 selects the badge style, and signined == 1 marks the day as done.
            TextView meidou = getMeidouView(item.multiple > 1, item.signined == 1);
            meidou.setText(Html.fromHtml(setTextStyle(item.multiple, item.coin + "")));
            if (i != 0) {
                // Weighted spacers between columns share the free width equally, so the items
                // spread evenly across the row.
                meidouContainer.addView(getDayNullView());
            }
            meidouContainer.addView(meidou);

            View bagView = getBagView(item.signined == 1);
            if (i != 0) {
                // The connector takes the signed state of the item that follows it, so it is
                // colored when the day it leads to is signed.
                bagContainer.addView(getBagLineView(item.signined == 1));
            }
            bagContainer.addView(bagView);

            TextView day = getDayView(item.signined == 1);
            day.setText(item.day + "天");
            if (i != 0) {
                dayContainer.addView(getDayNullView());
            }
            dayContainer.addView(day);


        }


    }

    private TextView getDayView(boolean isSelect) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.parseColor(isSelect ? "#F5A623" : "#cccccc"));
        return view;
    }

    /**
     * Width MATCH_PARENT with weight 1 and a 3dp height, but no background, so this view only
     * spaces columns apart.
     */
    private View getDayNullView() {
        View line = new View(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.dip2px(context, 3), 1);
        line.setLayoutParams(param);
        return line;
    }

    private View getBagView(boolean isSelect) {
        View bag = new View(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(context, 10), ScreenCalcUtil.dip2px(context, 10));
        bag.setLayoutParams(param);
        bag.setBackgroundResource(isSelect ? R.drawable.sign_bag_select : R.drawable.sign_bag_unselect);

        return bag;
    }

    /**
     * Same weighted 3dp sizing as the spacer, but with a background color, so it shows as the line
     * joining two bags.
     */
    private View getBagLineView(boolean isSelect) {
        View line = new View(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.dip2px(context, 3), 1);
        line.setLayoutParams(param);
        line.setBackgroundColor(Color.parseColor(isSelect ? "#FFC438" : "#f7f7f7"));
        return line;

    }

    /**
     * Multiplied items get a fixed 40x25dp badge with a background drawable and white text; plain
     * items are 40dp wide, wrap their height, and change only their text color.
     */
    private TextView getMeidouView(boolean isMutiple, boolean isSelect) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params;
        if (isMutiple) {
            params = new ViewGroup.LayoutParams(ScreenCalcUtil.dip2px(context, 40), ScreenCalcUtil.dip2px(context, 25));
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(isSelect ? R.drawable.sign_moutiple_select : R.drawable.sign_moutiple_un_select);
            view.setTextColor(Color.parseColor("#ffffff"));
        } else {
            params = new ViewGroup.LayoutParams(ScreenCalcUtil.dip2px(context, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor(isSelect ? "#F5A623" : "#D9D9D9"));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // This single call applies whichever params the branch above chose.
        view.setLayoutParams(params);
        // The font is loaded from assets again on every call, so once per column on each setData.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/lhqUserFont.ttf");
        view.setTypeface(typeFace);
        return view;
    }

    /**
     * Updates only the first item whose signined is 0, then returns; the list values themselves
     * stay unchanged.
     */
    public void sign() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).signined == 0) {//未签到
                //改变该天对应的三个View
                if (i != 0) {
                    // Item 0 has no connector in front of it, so only later items recolor the line
                    // at 2i-1.
                    bagContainer.getChildAt(i * 2 - 1).setBackgroundColor(Color.parseColor("#FDA3A3"));
                }
                View bagText = bagContainer.getChildAt(i * 2);
                int multiple = mList.get(i).multiple;
                if (bagText instanceof TextView) {
                    ((TextView) bagText).setTextColor(Color.parseColor("#ffffff"));
                }
                // A doubled day gets the red bag drawable and any other day the yellow circle, as
                // in setData's multiple > 1 test.
                bagText.setBackgroundResource(mList.get(i).multiple > 1 ? R.drawable.sign_red_bag_select : R.drawable.sign_yellow_cricle);
                TextView day = (TextView) dayContainer.getChildAt(i * 2);
                day.setTextColor(Color.parseColor("#F5A623"));
                return;
            }
        }
    }

    /**
     * Prefixes a plus sign and appends the multiplier above 1: coin "10" with multiple 2 gives
     * "+10x2", with multiple 1 gives "+10"; empty content comes back unchanged.
     */
    private String setTextStyle(int multiple, String content) {
        if (!TextUtils.isEmpty(content)) {
            if (multiple > 1) {
                content = "+" + content + "x" + multiple;
            } else {
                content = "+" + content;
            }
        }
        return content;
    }
}
