/*
 * Creates one picture view for each page the pager asks for, scaled as fitCenter chooses, and
 * removes the view when the pager drops that page. The view itself serves as the page's key
 * object.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.views.beans.BitmapBean;

import java.util.List;

/**
 * A good's pictures, one a page; a tap goes to the click listener.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<BitmapBean> filePath;
    /**
     * True: the whole picture is shown inside the page; false: it fills the page.
     */
    private boolean fitCenter;
    private View.OnClickListener onClickListener;

    public ImagePagerAdapter(Context context, List<BitmapBean> filePath, boolean fitCenter) {
        this.context = context;
        this.filePath = filePath;
        this.fitCenter = fitCenter;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return filePath == null ? 0 : filePath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view it adds, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(fitCenter ? ScalingUtils.ScaleType.FIT_CENTER : ScalingUtils.ScaleType.CENTER_CROP);
        String url = filePath.get(position).getUrl();
        // A bean without an address leaves the page blank instead of parsing null.
        if (url != null) {
            imageView.setImageURI(Uri.parse(url));
        }
        // The wrapper reads onClickListener at tap time, so a listener set after the pages exist
        // still gets taps; with none set, a tap does nothing.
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
