/*
 * Tests the dialog for suggesting a book, opened from the library screen of MainActivity. A picked
 * picture is shown cropped in the dialog's picture button. It is uploaded only once commit passes
 * the name check, and the suggestion then carries the uploaded value in img along with the name
 * and reason. An empty name only toasts, and a failed suggestion request keeps the dialog open and
 * records nothing. The waiting and fragment helpers are shared from MainFragmentTest.
 */
package cn.zenrevik.piano.book;

import static cn.zenrevik.piano.main.MainFragmentTest.allowClicks;
import static cn.zenrevik.piano.main.MainFragmentTest.await;
import static cn.zenrevik.piano.main.MainFragmentTest.settle;
import static cn.zenrevik.piano.main.MainFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zenrevik.piano.common.a.ChoosePicDialog;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMusicDialogTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void openDialog() throws Exception {
        server = StandInServer.start();
        allowClicks();
        SessionManager.getUserSession().login(server.session("13800138000"));
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        activity.findViewById(R.id.ll_music_library).performClick();
        // The library screen appears asynchronously, so wait until BookCategoryFragment is on top
        // before tapping its add button.
        await(() -> top(activity) instanceof BookCategoryFragment);
        top(activity).getView().findViewById(R.id.iv_add_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddMusicDialog);
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        // The activity is destroyed before logout and server stop, the reverse of the setup order.
        controller.pause().stop().destroy();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void aPickedPictureIsUploadedAndSentWithTheSuggestion() throws Exception {
        // The picture chooser needs storage permission; granting it first keeps a permission
        // prompt out of the flow.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_select_pic).performClick();
        ChoosePicDialog choose = (ChoosePicDialog) ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.layout_album).performClick();
        // Choosing the album closes the chooser and starts an ACTION_PICK activity for a result,
        // read below.
        assertFalse(choose.isShowing());

        // A real 40x20 PNG in the cache directory is returned as the picked image through a file
        // Uri.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // the button shows the cropped 80x80 picture in place of its camera placeholder
        ImageView button = (ImageView) dialog.findViewById(R.id.btn_select_pic);
        // The picture appears later, so poll until the drawable is 80 pixels wide; the 40x20
        // source ends up 80x80.
        await(() -> button.getDrawable() != null && button.getDrawable().getIntrinsicWidth() == 80);
        assertEquals(80, button.getDrawable().getIntrinsicHeight());

        // without a name the picture is not uploaded and no loading shows
        dialog.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        // No upload recorded proves the name check runs before the picture is sent.
        assertTrue(server.uploads().isEmpty());
        assertEquals(choose, ShadowDialog.getLatestDialog());

        type(R.id.et_book_name, "哈农钢琴练指法");
        type(R.id.et_reason, "练手指");
        dialog.findViewById(R.id.btn_commit).performClick();
        // Success closes the dialog, and the wait covers both the upload and the suggestion
        // request.
        await(() -> !dialog.isShowing());

        assertEquals("提交建议成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.uploads().size());
        Map<String, String> suggestion = server.suggestions().get(0);
        assertEquals("哈农钢琴练指法", suggestion.get("opernname"));
        assertEquals("练手指", suggestion.get("content"));
        // The suggestion's img equals what the server recorded for the upload, so the upload
        // finishes before the suggestion is sent.
        assertEquals(server.uploads().get(0), suggestion.get("img"));
    }

    @Test
    public void anEmptyNameToastsAndAFailureKeepsTheDialog() throws Exception {
        dialog.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());

        type(R.id.et_book_name, "车尔尼599");
        // Arranges for the next call to the suggestion API to fail, so the empty-name check above
        // has no effect on it.
        server.failNext("public/suggesaddopern");
        dialog.findViewById(R.id.btn_commit).performClick();
        await(() -> "提交建议失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed submit the dialog stays open and the server holds no suggestion.
        assertTrue(dialog.isShowing());
        assertTrue(server.suggestions().isEmpty());
    }
}
