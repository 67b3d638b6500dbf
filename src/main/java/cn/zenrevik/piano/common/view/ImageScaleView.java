/*
 * CENTER_CROP scales the image to cover the view, and getCropImage inverts the image matrix to
 * find which pixels lie under the frame. The frame math matches CropBorderView's, so both views
 * need the same horizontal padding.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows the image so that it covers the view, and cuts the square frame that CropBorderView draws
 * (inset by the horizontal padding on both sides, centred vertically) out of it.
 */
public class ImageScaleView extends ImageView {

    private int horizontalPadding;

    public ImageScaleView(Context context) {
        super(context);
        // CENTER_CROP covers the whole view, so the frame never lies on empty space when the image
        // is in place.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * The part of the image shown inside the frame, as a square bitmap of the frame's size, or
     * null while there is no bitmap or no layout.
     */
    public Bitmap getCropImage() {
        Drawable drawable = getDrawable();
        // Zero or less before layout, or when the padding is at least half the width, and then
        // null is returned.
        int side = getWidth() - 2 * horizontalPadding;
        if (!(drawable instanceof BitmapDrawable) || side <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        float top = (getHeight() - side) / 2f;
        // The image matrix works in content coordinates, so the view's own padding is taken off.
        // Example: width 1080, padding 90 and height 1600 give the frame (90, 350) to (990, 1250).
        RectF frame = new RectF(horizontalPadding - getPaddingLeft(), top - getPaddingTop(),
                horizontalPadding - getPaddingLeft() + side, top - getPaddingTop() + side);
        // Maps the frame from view to drawable coordinates, then to the bitmap's pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(frame);
        // The drawable's intrinsic size may differ from the bitmap's pixel size because of density
        // scaling; example: intrinsic width 2000 for a 4000-pixel bitmap gives scale 2.
        float scale = source.getWidth() / (float) drawable.getIntrinsicWidth();
        Rect cut = new Rect(Math.round(frame.left * scale), Math.round(frame.top * scale),
                Math.round(frame.right * scale), Math.round(frame.bottom * scale));
        // Clips the rectangle to the bitmap; null when they do not overlap at all.
        if (!cut.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return null;
        }
        Bitmap part = Bitmap.createBitmap(source, cut.left, cut.top, cut.width(), cut.height());
        // Scaled to side by side, so the result is as big as the frame on screen, whatever the
        // source resolution.
        return Bitmap.createScaledBitmap(part, side, side, true);
    }
}
