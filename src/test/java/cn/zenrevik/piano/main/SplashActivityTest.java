/*
 * Checks SplashActivity's start. It asks for storage read and write permission, then goes to login
 * or to main depending on whether a session is saved, or shows a settings dialog if a permission
 * is denied. startAndAnswer plays the permission prompt by hand and feeds the answer back. A
 * separate test checks App's per-start id. tearDown logs out and stops the server only when a test
 * used them.
 */
package cn.zenrevik.piano.main;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (SessionManager.getUserSession().isLoggedIn()) {
            SessionManager.getUserSession().logout();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the splash and answers the system's permission prompt as the user does. */
    private SplashActivity startAndAnswer(boolean readGranted, boolean writeGranted) {
        // Idling runs the splash's posted work so the permission request has been made.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The request appears as an activity started for result, carrying the permission names.
        Intent prompt = shadowOf(splash).getNextStartedActivityForResult().intent;
        // The prompt is also queued among plain started activities. Taking it here leaves that
        // queue for the splash's own navigation.
        shadowOf(splash).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(2, asked.length);
        // Granting on the application as well makes later permission checks agree with the answer
        // given.
        if (readGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        if (writeGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Results follow the order of the asked names. Any name other than the read permission
        // counts as the write permission.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            boolean granted = asked[i].equals(READ_EXTERNAL_STORAGE) ? readGranted : writeGranted;
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The result is delivered against the prompt's own request so it reaches the splash's
        // permission callback; the idle then runs whatever that callback posts.
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void grantedWithoutSessionOpensLogin() {
        SplashActivity splash = startAndAnswer(true, true);

        assertEquals(AccountActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The id every request carries as "sx": two starts a few milliseconds apart get different ones. */
    @Test
    public void startsApartGetDifferentIds() throws InterruptedException {
        String first = App.getUniqueId();
        // Clearing the cached static field makes the second call generate a new id instead of
        // returning the first.
        ReflectionHelpers.setStaticField(App.class, "uniqueId", "");
        // The two ids are taken at least 3 ms apart.
        Thread.sleep(3);
        assertEquals(8, first.length());
        assertNotEquals(first, App.getUniqueId());
    }

    @Test
    public void grantedWithSavedSessionOpensMain() {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session("13800138000"));

        SplashActivity splash = startAndAnswer(true, true);

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneDeniedPermissionShowsTheSettingsDialog() {
        SplashActivity splash = startAndAnswer(true, false);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog offers "go to settings" as the positive button and "cancel" as the negative
        // one.
        assertEquals("去设置", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("取消", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // While the dialog is showing, no activity has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Cancel finishes the splash without going anywhere.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(splash.isFinishing());
    }
}
