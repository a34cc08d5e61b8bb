/*
 * Shows the pages of a guide for new features inside a dialog, one page per position. Positions 0
 * to 3 are plain images that fill the page, and position 4 is an inflated layout with two text
 * buttons. Both buttons dismiss the dialog given to the constructor and log an analytics event.
 * One of them also sets the dialog's tag, and the other opens the login screen. Each page view is
 * added to the container when created, removed when destroyed, and returned as its own page key.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.dialog.NewFunctionDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 新功能引导的Adapter
 */

public class CardGuidePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The length of this array, five, sets the page count.
     */
    private int[] tip_imgs = { R.drawable.new_function1, R.drawable.new_function2, R.drawable.new_function3,
            R.drawable.new_function4, R.drawable.new_function5 };
    private NewFunctionDialog dialog;

    public CardGuidePagerAdapter(Context context, NewFunctionDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return tip_imgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Five pages give positions 0 to 4, so only position 4, the last one, takes the layout
        // branch.
        if (position < 4) {
            ImageView im = new ImageView(context);
            im.setBackgroundResource(tip_imgs[position]);
            im.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(im, layoutParams);
            return im;
        } else {
            // The view is inflated without a parent and attached to the pager by the addView call
            // at the end of this branch.
            View view = LayoutInflater.from(context).inflate(R.layout.new_function_last_view, null);
            TextView tv = (TextView) view.findViewById(R.id.new_function_last_tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both button handlers do nothing when no dialog was passed in.
                    if (dialog != null) {
                        MobclickAgent.onEvent(context, "0049");
                        dialog.dismiss();
                        // The tag is set after dismiss and marks that the dialog was closed
                        // through this button.
                        dialog.tag = "逛一逛";
                    }
                }
            });

            TextView login = (TextView) view.findViewById(R.id.new_function_last_login);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (dialog != null) {
                        MobclickAgent.onEvent(context, "0050");
                        dialog.dismiss();
                        // The login screen gets the extra "from_which" with the value
                        // "MainActivity".
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        intent.putExtra("from_which", "MainActivity");
                        context.startActivity(intent);
                    }
                }
            });

            container.addView(view);
            return view;
        }
    }
}
