/*
 * Starts Glide loads into an ImageView using the application context, so requests follow the
 * application lifecycle rather than a screen's. Every variant center-crops and caches the source
 * data on disk. The variants differ in placeholder handling and in the extra bitmap
 * transformation: blur, rounded corners or circle crop.
 */
package cn.zenrevik.piano.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>图片加载工具类
 *
 */

public class ImageLoader {

    public static void load(String url, ImageView imageView, int placeHolderResId) {
        // Passes no drawable, so only the resource-id placeholder can take effect.
        load(url, imageView, placeHolderResId, null);
    }

    public static void load(String url, ImageView imageView, int placeHolderResId, Drawable placeHolderDrawable) {
        DrawableRequestBuilder<String> drawableRequestBuilder = Glide.with(App.getInstance()).load(url);
        drawableRequestBuilder.centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);

        // A resource id of 0 or less means no id placeholder is set.
        if (placeHolderResId > 0) {
            drawableRequestBuilder.placeholder(placeHolderResId);
        }

        // Set after the resource id, so a call may configure both placeholders.
        if (placeHolderDrawable != null) {
            drawableRequestBuilder.placeholder(placeHolderDrawable);
        }

        drawableRequestBuilder.into(imageView);
    }

    public static void loadBlurred(String url, ImageView dest) {
        Glide.with(App.getInstance()).load(url)
                .centerCrop()
                .bitmapTransform(new CenterCrop(App.getInstance()),
                        new BlurTransformation(App.getInstance(), Glide.get(App.getInstance()).getBitmapPool()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(dest);
    }

    public static void loadRounded(String url, ImageView dest, int placeHolderResId) {
        DrawableRequestBuilder<String> request = Glide.with(App.getInstance()).load(url);
        request.centerCrop()
                .bitmapTransform(new CenterCrop(App.getInstance()),
                        new RoundedCornersTransformation(Glide.get(App.getInstance()).getBitmapPool(), 20, 0))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        // Falls back to the shared image_placeholder when the id is 0 or less, so this variant
        // always shows a placeholder.
        request.placeholder(placeHolderResId > 0 ? placeHolderResId : R.drawable.image_placeholder);
        request.into(dest);
    }

    public static void loadTeacherAvatar(String url, ImageView dest) {
        // Shows teacher_default_user_icon while loading and crops the result to a circle.
        Glide.with(App.getInstance()).load(url)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.teacher_default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new CropCircleTransformation(Glide.get(App.getInstance()).getBitmapPool()))
                .into(dest);
    }
}
