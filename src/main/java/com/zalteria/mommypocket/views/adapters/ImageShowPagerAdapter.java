/*
 * Works like ImagePagerAdapter but takes plain address strings. Each page is a new picture view,
 * always fit-centred so the whole picture shows, added when the pager asks for it and removed when
 * the pager drops it.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Full-screen pictures by address, one a page; a tap on a picture goes to the click listener.
 */
public class ImageShowPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> picList;
    private View.OnClickListener onClickListener;

    public ImageShowPagerAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view it adds as the page key, so identity matches the two.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        String url = picList.get(position);
        // A null entry leaves that page blank.
        if (url != null) {
            imageView.setImageURI(Uri.parse(url));
        }
        // Taps go to whatever listener is set at the moment of the tap; if none is set, the tap is
        // ignored.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
