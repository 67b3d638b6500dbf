// Stand-in for the badge view library (q.rorbin.badgeview): a number in a filled circle drawn over the
// top right corner of the target view; 0 shows nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Puts the target and this badge into one frame, in the target's place in its parent. */
    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        FrameLayout frame = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            parent.addView(frame, index, params);
        }
        frame.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        // A negative number is drawn as its digits here, while the library shows a plain dot for
        // any negative number.
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float radius = Math.max(textPaint.getTextSize(), textPaint.measureText(text)) * 0.6f;
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, circlePaint);
        canvas.drawText(text, cx, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
