/*
 * Checks that VerticalSwipeRefreshLayout keeps a mostly downward drag for itself but lets a mostly
 * sideways one reach its child. It does this by recording the actions the child sees.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalSwipeRefreshLayoutTest {

    /**
     * Masked actions the child received, in order; cleared between drags.
     */
    private final List<Integer> childActions = new ArrayList<>();
    private VerticalSwipeRefreshLayout layout;

    @Test
    public void sidewaysDragReachesChildWhileDownwardPullIsTaken() {
        layout = new VerticalSwipeRefreshLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        // add returns true, so the child consumes ACTION_DOWN and stays the target for later
        // events of the gesture.
        child.setOnTouchListener((v, event) -> childActions.add(event.getActionMasked()));
        layout.addView(child, new ViewGroup.LayoutParams(-1, -1));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 400);

        // From (100,100) to (100,200) is straight down 100 px, so the layout intercepts and the
        // child gets CANCEL.
        drag(100, 200);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), childActions);

        childActions.clear();
        // From (100,100) to (300,200) is 200 px across against 100 px down, so the child keeps the
        // MOVE.
        drag(300, 200);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE), childActions);
    }

    private void drag(float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }
}
