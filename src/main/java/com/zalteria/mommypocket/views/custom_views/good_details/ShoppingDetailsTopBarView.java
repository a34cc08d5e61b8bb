/*
 * A four-tab header that inflates its own layout and keeps each tab's label, underline and
 * clickable container in three lists that share the same index. A click on a container is turned
 * back into its index, 0 to 3, and passed to the registered ClickTopBarListener. That index is not
 * used to change the highlight. The host must call updateUI to bold one label, show its underline
 * and hide the others. The fourth tab starts hidden. The setters show or hide whole tabs without
 * changing any index.
 */
package com.zalteria.mommypocket.views.custom_views.good_details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailsTopBarView extends FrameLayout implements View.OnClickListener{

    @Bind(R.id.good_details_top_tv1)TextView good_details_top_tv1;
    @Bind(R.id.good_details_top_tv2)TextView good_details_top_tv2;
    @Bind(R.id.good_details_top_tv3)TextView good_details_top_tv3;
    @Bind(R.id.good_details_top_tv4)TextView good_details_top_tv4;

    @Bind(R.id.good_details_top_line1)View good_details_top_line1;
    @Bind(R.id.good_details_top_line2)View good_details_top_line2;
    @Bind(R.id.good_details_top_line3)View good_details_top_line3;
    @Bind(R.id.good_details_top_line4)View good_details_top_line4;

    @Bind(R.id.good_details_top_rl1)View good_details_top_rl1;
    @Bind(R.id.good_details_top_rl2)View good_details_top_rl2;
    @Bind(R.id.good_details_top_rl3)View good_details_top_rl3;
    @Bind(R.id.good_details_top_rl4)View good_details_top_rl4;

    /**
     * These three lists must stay in the same order: index i in each one belongs to the same tab.
     */
    List<TextView> textViews = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<View> layouts = new ArrayList<>();

    /**
     * Starts at 0, so on a fresh view updateUI(0) does nothing, and tab 0's first look comes only
     * from the inflated layout.
     */
    private int initPosition;

    public ShoppingDetailsTopBarView(Context context) {
        this(context, null);
    }

    public ShoppingDetailsTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the bind below fills this object's @Bind fields.
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_details_top_bar_view, this);

        ButterKnife.bind(view);

        textViews.add(good_details_top_tv1);
        textViews.add(good_details_top_tv2);
        textViews.add(good_details_top_tv3);
        textViews.add(good_details_top_tv4);

        lines.add(good_details_top_line1);
        lines.add(good_details_top_line2);
        lines.add(good_details_top_line3);
        lines.add(good_details_top_line4);

        layouts.add(good_details_top_rl1);
        layouts.add(good_details_top_rl2);
        layouts.add(good_details_top_rl3);
        layouts.add(good_details_top_rl4);

        // All four containers share this listener, and onClick tells them apart by view id.
        for(int i = 0; i < layouts.size(); i++){
            layouts.get(i).setOnClickListener(this);
        }

        // The fourth tab stays hidden until setRecommendVisible is called.
        good_details_top_rl4.setVisibility(View.GONE);
    }

    /**
     * Hiding a tab does not shift the others, so tab 3 is still index 2 when tab 2 is gone.
     */
    public void setCommentGone(){
        good_details_top_rl2.setVisibility(GONE);
    }

    public void setCommentVisible(){
        good_details_top_rl2.setVisibility(VISIBLE);
    }

    public void setDetailsGone(){
        good_details_top_rl3.setVisibility(GONE);
    }

    public void setRecommendVisible(){
        good_details_top_rl4.setVisibility(VISIBLE);
    }

    public void updateUI(int position){
        if(position != initPosition) {
            for (int i = 0; i < textViews.size(); i++) {
                if (i == position) {
                    // Changing the Paint alone does not redraw the view, so invalidate is called
                    // below for each label.
                    textViews.get(i).getPaint().setFakeBoldText(true);
                    lines.get(i).setVisibility(View.VISIBLE);
                    initPosition = position;
                } else {
                    textViews.get(i).getPaint().setFakeBoldText(false);
                    // INVISIBLE rather than GONE keeps the underline's space, so the tabs do not
                    // move when the highlight changes.
                    lines.get(i).setVisibility(View.INVISIBLE);
                }
                textViews.get(i).invalidate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The first container whose id matches wins. With no listener set, the click is dropped.
        for(int i = 0; i < layouts.size(); i++){
            if(view.getId() == layouts.get(i).getId()){
                if(topBarListener != null){
                    topBarListener.topBarListener(i);
                }
                break;
            }
        }
    }

    private ClickTopBarListener topBarListener;

    public void setTopBarListener(ClickTopBarListener topBarListener){
        this.topBarListener = topBarListener;
    }

    public interface ClickTopBarListener{
        void topBarListener(int position);
    }
}
