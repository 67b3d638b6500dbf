/*
 * Checks NoScrollViewPager. With scrolling off, a finger swipe moves nothing, but setCurrentItem
 * still changes page. With scrolling on, the same swipe drags the pages. A three-page adapter of
 * bare Views is attached inside a real activity so the pager gets a size.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    @Test
    public void swipeMovesPagesOnlyWhenAllowedButSetCurrentItemAlwaysDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Runs the pending layout so the pager has a width and its pages exist before any touch.
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCanScroll(false);
        swipeLeft(pager);
        assertEquals(0, pager.getScrollX());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        // Page 1 starts one pager width in, so scrollX equals getWidth.
        assertEquals(pager.getWidth(), pager.getScrollX());

        pager.setCanScroll(true);
        swipeLeft(pager);
        // No ACTION_UP is sent, so the pager is still mid-drag. Its scroll is page 1's offset plus
        // the dragged distance, which is past one width.
        assertTrue(pager.getScrollX() > pager.getWidth());
    }

    /**
     * Presses at x=250, then moves left 40 px four times, 10 ms apart, to x=90. That is 160 px in
     * all, enough to start a drag once scrolling is allowed.
     */
    private void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 250, 150, 0));
        for (int i = 1; i <= 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE,
                    250 - 40 * i, 150, 0));
        }
    }
}
