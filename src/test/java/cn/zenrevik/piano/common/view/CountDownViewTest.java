/*
 * Checks how CountDownView draws when built from attributes for text color, ring color, text size
 * and stroke width and laid out at 100x100 in an activity. Drawing onto a shadowed canvas records
 * the text and two arcs: a full ring, and a sweep that starts at the top. The sweep has grown
 * after half a second on screen and afterwards follows setCurrentAngle.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;

import cn.zenrevik.piano.common.R;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {

    @Test
    public void drawsStyledTextAndRingWithSweepThatGrowsOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownView view = new CountDownView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cd_textColor, "#ff0000")
                .addAttribute(R.attr.cd_frontColor, "#00ff00")
                .addAttribute(R.attr.cd_textSize, "20px")
                .addAttribute(R.attr.cd_stroke_width, "8px")
                .build());
        view.setText("2");
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new ViewGroup.LayoutParams(100, 100));
        activity.setContentView(root);
        // Advances the main looper clock by 500 ms so the sweep, which grows once the view is
        // shown, has a positive angle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ShadowCanvas drawn = draw(view);

        ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(0);
        assertEquals("2", text.text);
        // The text is centred horizontally, at half of the 100-pixel width.
        assertEquals(50f, text.x, 0f);
        assertEquals(Color.RED, text.paint.getColor());
        assertEquals(20f, text.paint.getTextSize(), 0f);
        assertEquals(2, drawn.getArcPaintHistoryCount());
        ShadowCanvas.ArcPaintHistoryEvent ring = drawn.getDrawnArc(0);
        ShadowCanvas.ArcPaintHistoryEvent sweep = drawn.getDrawnArc(1);
        // The oval is inset by half the 8-pixel stroke on each side, from 4 to 96, so the stroke
        // stays inside the view.
        assertEquals(new RectF(4, 4, 96, 96), ring.oval);
        assertEquals(360f, ring.sweepAngle, 0f);
        // In Canvas angles, which run clockwise from 3 o'clock, -90 degrees is 12 o'clock.
        assertEquals(-90f, sweep.startAngle, 0f);
        assertTrue(sweep.sweepAngle > 0);
        assertEquals(8f, sweep.paint.getStrokeWidth(), 0f);
        assertEquals(Color.GREEN, sweep.paint.getColor());

        view.setCurrentAngle(90);
        assertEquals(90f, draw(view).getDrawnArc(1).sweepAngle, 0f);
    }

    /**
     * Each call draws onto a new 100x100 bitmap canvas, so the returned shadow holds only the
     * events of this one draw.
     */
    private static ShadowCanvas draw(CountDownView view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }
}
