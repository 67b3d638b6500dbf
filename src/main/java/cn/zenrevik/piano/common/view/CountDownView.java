/*
 * Draws a text label centred inside a ring: a full circle in the background colour, with a
 * front-coloured arc on top whose sweep follows currentAngle. initAttributes reads colours, text
 * size and stroke width from styleable attributes, then builds the paints and an endlessly
 * repeating animator that runs from 0 to 359 degrees. The animator starts when the view is
 * attached and is cancelled when it is detached. Each frame reaches updateAngle through
 * CountDownUpdateListener, which stores the angle and invalidates the view so onDraw repaints the
 * arc.
 */
package cn.zenrevik.piano.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrevik.piano.common.R;

public class CountDownView extends View {

    private TextPaint textPaint;
    private TextPaint arcPaint;
    private RectF arcRect;

    private ValueAnimator animator;

    private int backgroundColor = Color.parseColor("#3d3d3d");
    private int frontColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private float textSize = 0, strokeWidth = 0f;

    /**
     * Sweep of the front arc in degrees, drawn clockwise from the top.
     */
    private float currentAngle;
    private float textWidth, textBaseline;
    private String text = "3";
    private int duration;

    private CountDownFinishListener finishListener;

    public CountDownView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Each getter below falls back to the field's initial value when the attribute is not set.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CountDownView, defStyle, 0);

        backgroundColor =
                a.getColor(R.styleable.CountDownView_cd_backgroundColor, backgroundColor);
        frontColor =
                a.getColor(R.styleable.CountDownView_cd_frontColor, frontColor);
        textColor =
                a.getColor(R.styleable.CountDownView_cd_textColor, textColor);
        textSize =
                a.getDimension(R.styleable.CountDownView_cd_textSize, textSize);
        strokeWidth =
                a.getDimension(R.styleable.CountDownView_cd_stroke_width, strokeWidth);
        a.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        arcRect = new RectF();
        arcPaint = new TextPaint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(frontColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);

        // ofFloat without a target only produces values, which the update listener copies into
        // currentAngle; each cycle lasts one second by default and repeats until cancelled.
        animator = ObjectAnimator.ofFloat(0, 359f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(CountDownUpdateListener.create(this));

        // Must run after textPaint is created, because it configures that paint and measures the
        // text with it.
        updateTextMetrics();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    void updateAngle(ValueAnimator animation) {
        setCurrentAngle((Float) animation.getAnimatedValue());
    }

    private void updateTextMetrics() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textWidth = textPaint.measureText(text);
        textBaseline = textPaint.getFontMetrics().bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Strokes are centred on the path, so the bounds are inset by half the stroke width to
        // keep the ring inside the padding; e.g. padding 0, width 100 and stroke 10 give left 5
        // and right 95.
        arcRect.left = paddingLeft + strokeWidth / 2f;
        arcRect.top = paddingTop + strokeWidth / 2f;
        arcRect.right = paddingLeft + contentWidth - strokeWidth / 2f;
        arcRect.bottom = paddingTop + contentHeight - strokeWidth / 2f;

        canvas.drawText(text, paddingLeft + contentWidth/2, paddingTop + contentHeight/2+textBaseline, textPaint);
        arcPaint.setColor(backgroundColor);
        // A start angle of -90 is the top of the oval; the full 360-degree track is drawn first so
        // the front arc paints over it.
        canvas.drawArc(arcRect, -90, 360, false, arcPaint);
        arcPaint.setColor(frontColor);
        canvas.drawArc(arcRect, -90, currentAngle, false, arcPaint);
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // The text is measured again before invalidating so onDraw uses metrics for the new text.
        updateTextMetrics();
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Changes the length of each animation cycle; the infinite repeat is kept.
        animator.setDuration(duration);
    }

    public void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
        invalidate();
    }

    public void setOnCountDownFinish(CountDownFinishListener listener) {
        this.finishListener = listener;
    }

    public interface CountDownFinishListener {

    }
}
