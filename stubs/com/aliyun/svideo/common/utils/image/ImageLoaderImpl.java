// Stand-in for the Aliyun short-video helpers' ImageLoaderImpl (not served): hands on to Glide 3,
// with the crop, fade, placeholder and rounded corners the options ask for.
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderImpl {

    @SuppressWarnings("unchecked")
    public DrawableRequestBuilder<String> loadImage(Context context, String url, ImageLoaderOptions options) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (options.placeholder != 0) {
            request = request.placeholder(options.placeholder);
        }
        if (options.crossFade) {
            request = request.crossFade();
        }
        List<Transformation<Bitmap>> transforms = new ArrayList<Transformation<Bitmap>>();
        if (options.centerCrop) {
            transforms.add(new CenterCrop(context));
        }
        if (options.roundCorner) {
            float radius = options.roundCornerValue * context.getResources().getDisplayMetrics().density;
            transforms.add(new GlideRoundedCornersTransform(context, radius, options.cornerType));
        }
        if (!transforms.isEmpty()) {
            request = request.bitmapTransform(transforms.toArray(new Transformation[transforms.size()]));
        }
        return request;
    }
}
