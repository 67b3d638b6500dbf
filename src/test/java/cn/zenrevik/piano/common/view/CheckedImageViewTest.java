/*
 * Checks that CheckedImageView passes its checked state into its drawable state, so a
 * StateListDrawable shows the checked image after setChecked(true) and the default one after
 * toggle.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckedImageViewTest {

    @Test
    public void checkedStateSwitchesStateListImage() {
        StateListDrawable images = new StateListDrawable();
        images.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(Color.GREEN));
        // The empty state set matches any state, so it has to come after the checked entry;
        // StateListDrawable takes the first entry that matches.
        images.addState(new int[0], new ColorDrawable(Color.GRAY));
        CheckedImageView view = new CheckedImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(images);

        view.setChecked(true);
        assertEquals(Color.GREEN, ((ColorDrawable) view.getDrawable().getCurrent()).getColor());
        view.toggle();
        assertEquals(Color.GRAY, ((ColorDrawable) view.getDrawable().getCurrent()).getColor());
    }
}
