/*
 * Pairs with ImageScaleView: both derive the frame from the view's width, height and the same
 * horizontal padding, so both must be given the same padding for the drawn frame to match the part
 * that is cut out. Changing the padding redraws the view.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the square crop frame: the view's width less the horizontal padding on both sides,
 * centred vertically, with the area outside it dimmed.
 */
public class CropBorderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int horizontalPadding;

    public CropBorderView(Context context) {
        super(context);
        maskPaint.setColor(Color.parseColor("#aa000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: width 1080 and padding 90 give side 900; height 1600 gives top 350.
        int side = width - 2 * horizontalPadding;
        int top = (height - side) / 2;
        // Four mask bands around the frame: above (y 0 to 350), below (1250 to 1600), and left and
        // right strips (x 0 to 90 and 990 to 1080) between them, with no overlap.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top + side, width, height, maskPaint);
        canvas.drawRect(0, top, horizontalPadding, top + side, maskPaint);
        canvas.drawRect(width - horizontalPadding, top, width, top + side, maskPaint);
        // The stroke is drawn last, on top of the mask edges.
        canvas.drawRect(horizontalPadding, top, width - horizontalPadding, top + side, borderPaint);
    }
}
