package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalteria.common.encryption.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * A picture downloaded to the phone: its address and the local file it was saved as.
     */
    public static class UrlCache {
        public String url;
        public String sdUrl;

        public UrlCache(String url, String sdUrl) {
            this.url = url;
            this.sdUrl = sdUrl;
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * The power of two by which to shrink a picture so that it has at most maxNumOfPixels
     * pixels and its shorter side at least minSideLength (-1 for no such limit).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initialSize = upperBound < lowerBound ? lowerBound : (minSideLength == -1 ? lowerBound : upperBound);
        int sampleSize = 1;
        while (sampleSize < initialSize) {
            sampleSize <<= 1;
        }
        return sampleSize;
    }

    /**
     * Downloads the pictures into the app's picture folder (one file a url, named by the url's
     * MD5) and lists those that were saved.
     */
    public static List<UrlCache> imageDownloadAndSave(List<String> urls) {
        List<UrlCache> list = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory(), "zalteria/images");
        dir.mkdirs();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            File file = new File(dir, MD5.MD5Encode(url));
            try (InputStream in = OkHttpUtil.downloadBySysn(url); FileOutputStream out = new FileOutputStream(file)) {
                out.write(readStream(in));
                list.add(new UrlCache(url, "file://" + file.getAbsolutePath()));
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return list;
    }

    /**
     * Shrinks a photo until its JPEG takes at most 100 KB.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Shows a mark's picture: the copy saved for offline reading by this user when there is one,
     * else the picture from the net.
     */
    public static void handleMarkListImage(SimpleDraweeView view, String url, String userId, int type) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zalteria"
                + File.separator + MD5.MD5Encode(userId) + File.separator + "images", MD5.MD5Encode(url));
        view.setImageURI(file.exists() ? Uri.fromFile(file) : Uri.parse(url));
    }

    /**
     * Loads url into view at the view's width, with the height that keeps the picture's ratio.
     */
    public static void handleImageRatio(final SimpleDraweeView view, String url) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url == null ? "" : url))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }

    /**
     * A thumbnail of the picture file at most width by height.
     */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The extension of a file name ("png" for "a/b.png"), or "" when it has none.
     */
    public static String getFileFormat(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
    }

    /**
     * The path of a file:// uri, or "" for any other.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : "";
    }

    /**
     * The file path of a picture in the media store.
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return "";
    }
}
