// Stand-in for the Aliyun short-video helpers' ImageLoaderOptions (not served): how ImageLoaderImpl
// loads an image.
package com.aliyun.svideo.common.utils.image;

public class ImageLoaderOptions {

    final boolean centerCrop;
    final boolean crossFade;
    final boolean roundCorner;
    final int roundCornerValue;
    final int placeholder;
    final GlideRoundedCornersTransform.CornerType cornerType;

    private ImageLoaderOptions(Builder builder) {
        centerCrop = builder.centerCrop;
        crossFade = builder.crossFade;
        roundCorner = builder.roundCorner;
        roundCornerValue = builder.roundCornerValue;
        placeholder = builder.placeholder;
        cornerType = builder.cornerType;
    }

    public static class Builder {

        private boolean centerCrop;
        private boolean crossFade;
        private boolean roundCorner;
        private int roundCornerValue;
        private int placeholder;
        private GlideRoundedCornersTransform.CornerType cornerType = GlideRoundedCornersTransform.CornerType.ALL;

        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder crossFade() {
            crossFade = true;
            return this;
        }

        public Builder roundCorner() {
            roundCorner = true;
            return this;
        }

        /** The corner radius, in dp. */
        public Builder roundCornerValue(int value) {
            roundCornerValue = value;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder roundCornerType(GlideRoundedCornersTransform.CornerType type) {
            cornerType = type;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
