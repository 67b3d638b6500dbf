/*
 * Checks that RadioImageView acts like a radio button. A first click checks it and tells the
 * listener true once, and a second click leaves it checked without telling again.
 */
package cn.zenrevik.piano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioImageViewTest {

    @Test
    public void clickChecksButNeverUnchecksAndTellsListenerOnce() {
        RadioImageView view = new RadioImageView(RuntimeEnvironment.getApplication());
        List<Boolean> told = new ArrayList<>();
        // told records every value the listener receives, so comparing it with a single true
        // checks both the count and the value.
        view.setOnCheckedChange(told::add);

        view.performClick();
        assertTrue(view.isChecked());
        view.performClick();
        assertTrue(view.isChecked());
        assertEquals(Collections.singletonList(true), told);
    }
}
