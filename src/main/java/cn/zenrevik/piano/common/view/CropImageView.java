/*
 * Stacks two full-size children, an ImageScaleView with a CropBorderView added over it, and gives
 * both the same horizontal padding. Every image setter and getCropImage delegates to the scale
 * view, and the border view never receives the image.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CropImageView extends RelativeLayout {

    private ImageScaleView scaleView;
    private CropBorderView borderView;

    private int padding = 40;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleView = new ImageScaleView(context);
        borderView = new CropBorderView(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(scaleView, layoutParams);
        // Added second, so it is drawn above the scale view.
        addView(borderView, layoutParams);

        // Both children get the same value of 40, so their horizontal insets match.
        scaleView.setHorizontalPadding(padding);
        borderView.setHorizontalPadding(padding);
    }

    public Bitmap getCropImage() {
        return scaleView.getCropImage();
    }

    public void setImageResource(int resId) {
        scaleView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        scaleView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        scaleView.setImageDrawable(drawable);
    }
}
