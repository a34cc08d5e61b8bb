/*
 * A horizontal layout holding one rounded gray hint label, 32dp high and filling the width. The
 * click listener is on the whole layout, and the label is made non-clickable so taps reach it. The
 * tap builds an intent for MarkSearchActivity and reads pageName and fromWhich at that moment, so
 * they can be set any time before a tap.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.views.activities.MarkSearchActivity;

/**
 * The search box at the top of the goods tabs: a tap opens the search screen, which is told the
 * page (pageName) and which tab (setFromWhich) it came from.
 */
public class SearchView extends LinearLayout {

    /**
     * If this is never set, the fromPage extra carries null.
     */
    public String pageName;
    /**
     * Stays 0 until setFromWhich is called.
     */
    private int fromWhich;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F5F5"));
        background.setCornerRadius(16 * density);
        TextView hint = new TextView(context);
        hint.setText("搜索商品名称，领券省钱");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(14);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setBackground(background);
        hint.setPadding((int) (14 * density), 0, (int) (14 * density), 0);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MarkSearchActivity.class);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("fromWhich", fromWhich);
                getContext().startActivity(intent);
            }
        });
        // Keeps the label from consuming taps, so they reach the layout's click listener.
        hint.setClickable(false);
    }

    public void setFromWhich(int fromWhich) {
        this.fromWhich = fromWhich;
    }
}
