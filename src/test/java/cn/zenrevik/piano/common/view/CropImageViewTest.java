/*
 * Checks that CropImageView cuts out exactly the on-screen frame: it paints the framed region blue
 * on a red bitmap and asserts that the crop holds only blue.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    @Test
    public void cropImageIsTheSquareInsideTheFrame() {
        // A 400x600 image on a 200x300 view is shown at half size; the frame is the 120 px square
        // 40 px in from both sides, centred: image pixels 80..320 x 180..420, painted blue here.
        Bitmap image = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        for (int y = 180; y < 420; y++) {
            for (int x = 80; x < 320; x++) {
                image.setPixel(x, y, Color.BLUE);
            }
        }
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(image);
        // Exact specs fix the view at 200x300, the size the half-scale figures above assume, and
        // layout gives it those bounds before the crop is asked for.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 300);

        Bitmap crop = view.getCropImage();

        // The crop is 120 px square, the frame's size on screen, even though it covers 240x240
        // image pixels.
        assertEquals(120, crop.getWidth());
        assertEquals(120, crop.getHeight());
        // Corners and centre must all be blue, so a frame shifted by one view pixel (two image
        // pixels) would bring red into an edge.
        for (int[] p : new int[][] {{0, 0}, {119, 0}, {0, 119}, {119, 119}, {60, 60}}) {
            assertEquals(Color.BLUE, crop.getPixel(p[0], p[1]));
        }
    }
}
