/*
 * Shows a good's detail pictures stacked at full width, each in a Fresco SimpleDraweeView that
 * starts as a square of screenWidth. When Fresco reports the final image, the listener scales the
 * row's height to the picture's aspect ratio. It then passes that height, with the row's position,
 * to DetailImageHeightListener. The screen width is measured once in the constructor and used for
 * every row.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A good's detail pictures, one under the other at the screen's width. Once a picture is loaded
 * its row takes the picture's proportions, and the height is reported with the position so
 * the screen can add them up.
 */
public class ShoppingDetailImageAdapter extends RecyclerView.Adapter<ShoppingDetailImageAdapter.ViewHolder> {

    public interface DetailImageHeightListener {
        void heightListener(float totalImageHeight, int position);
    }

    private Activity activity;
    private int screenWidth;
    /**
     * Public, and read directly by getItemCount and by binding; whoever changes it has to notify
     * the adapter.
     */
    public List<String> images = new ArrayList<>();
    private DetailImageHeightListener detailImageHeightListener;

    public ShoppingDetailImageAdapter(Activity activity) {
        this.activity = activity;
        screenWidth = ScreenCalcUtil.getWidthAndHeight(activity)[0];
    }

    public void setDetailImageHeightListener(DetailImageHeightListener detailImageHeightListener) {
        this.detailImageHeightListener = detailImageHeightListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(activity);
        // The starting height equals the screen width, so each row is square until the picture's
        // real size is known.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.shopping_detail_image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(images.get(position))
                .setOldController(holder.shopping_detail_image.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // A missing image info or a zero width would make the division fail, so
                        // the row keeps its current height.
                        if (imageInfo == null || imageInfo.getWidth() == 0) {
                            return;
                        }
                        // Casting to float before dividing keeps the fraction; at 1080 px width, a
                        // 750 x 1500 picture gives 2160.
                        float height = (float) screenWidth * imageInfo.getHeight() / imageInfo.getWidth();
                        ViewGroup.LayoutParams params = holder.shopping_detail_image.getLayoutParams();
                        params.height = (int) height;
                        holder.shopping_detail_image.setLayoutParams(params);
                        if (detailImageHeightListener != null) {
                            // The unrounded float height is reported, and the same position may be
                            // reported again whenever its row is rebound and reloaded.
                            detailImageHeightListener.heightListener(height, position);
                        }
                    }
                })
                .build());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView shopping_detail_image;

        ViewHolder(SimpleDraweeView itemView) {
            super(itemView);
            shopping_detail_image = itemView;
        }
    }
}
