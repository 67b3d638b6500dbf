/*
 * Checks that IconFountTextView turns a hex code, given in XML or through setIconText, into one
 * private-use character drawn with the font from assets.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconFountTextViewTest {

    @Test
    public void iconCodeInXmlBecomesGlyphInAssetFont() {
        IconFountTextView view = new IconFountTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "e601").build());

        // The text "e601" read as hex gives the single character U+E601, not the four letters.
        assertEquals("\ue601", view.getText().toString());
        assertEquals("fonts/zhiyu.ttf",
                shadowOf(view.getPaint().getTypeface()).getFontDescription().getFamilyName());

        view.setIconText("e60a");
        assertEquals("\ue60a", view.getText().toString());
        // An empty code keeps the previous glyph rather than clearing the text.
        view.setIconText("");
        assertEquals("\ue60a", view.getText().toString());
    }
}
