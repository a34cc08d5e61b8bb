/*
 * Shows a wrap-content bubble after a collect action, with an optional product image, that
 * dismisses itself two seconds after construction. The views are bound by ButterKnife in the
 * constructor, so the fields exist before the image choice below uses them.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class CollectTipPopupWindow extends PopupWindow {

    SimpleDraweeView collect_tip_pic_sdv;
    RelativeLayout collect_tip_rl;

    public CollectTipPopupWindow(Context context, String imageUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
            .LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_collect_tip, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The literal string "null", not a null reference, selects the imageless bubble and hides
        // the image view; any other value is parsed as a URI and loaded into the image.
        if("null".equals(imageUrl)){
            collect_tip_rl.setBackgroundResource(R.drawable.collect_product_qipao1);
            collect_tip_pic_sdv.setVisibility(View.GONE);
        }else {
            collect_tip_rl.setBackgroundResource(R.drawable.collect_product_qipao);
            collect_tip_pic_sdv.setImageURI(Uri.parse(imageUrl));
            collect_tip_pic_sdv.setVisibility(View.VISIBLE);
        }

        setBackgroundDrawable(new BitmapDrawable());
        // This transparent color replaces the drawable set just above and is the background that
        // stays.
        setBackgroundDrawable(new ColorDrawable(0));
        update();
        setAnimationStyle(R.style.collect_popupAnimation);

        // The 2000 ms timer starts at construction, not at show time, so a popup shown later stays
        // up for less time; errors from dismiss are printed and ignored.
        collect_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

}
