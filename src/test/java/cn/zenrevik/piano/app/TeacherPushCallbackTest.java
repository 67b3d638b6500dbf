/*
 * Tests how the app ties the push client to the session. Logging in sets the alias to the user id,
 * startup with a saved session registers again, and a pushTip preference of false pauses push.
 * Arriving messages are parsed as JSON into WorkCommitEvents on the EventBus. Tapping a
 * notification opens MainActivity only for one message type and only while logged in. setUp logs
 * in and registers for events, and tearDown undoes both so the static session and the bus stay
 * clean.
 */
package cn.zenrevik.piano.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeacherPushCallbackTest {
    private StandInServer server;
    /**
     * Filled by onWorkCommit in arrival order, so index 0 is the first message handled.
     */
    private final List<WorkCommitEvent> events = new ArrayList<>();
    private TeacherApp app;

    @Subscribe
    public void onWorkCommit(WorkCommitEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = (TeacherApp) RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // The session built by the server for this mobile has user id "1", which the tests expect
        // as the push alias.
        SessionManager.getUserSession().login(server.session("13800138000"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        SessionManager.getUserSession().logout();
        server.stop();
    }

    private MiPushMessage push(String content) {
        // Sends to alias "1", the logged-in user, then idles so the app handles the message before
        // the caller asserts.
        MiPushMessage message = MiPushClient.pushToAlias(app, "1", content);
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void loginRegistersPushWithTheUserIdAsAlias() {
        assertEquals("1", MiPushClient.getAlias());
        assertFalse(MiPushClient.isPaused());
    }

    @Test
    public void startUpWithASavedSessionRegistersPush() {
        // Clears the alias first, so the assertion shows that onMainProcessCreate registers again
        // from the saved session.
        MiPushClient.unregisterPush(app);
        app.onMainProcessCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", MiPushClient.getAlias());
    }

    @Test
    public void registeringWithPushTipOffPausesPush() {
        PreferenceHolder.getPrefs().putBoolean("pushTip", false);
        app.registerPush();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MiPushClient.isPaused());
        // Restores the preference, because preferences persist into later tests.
        PreferenceHolder.getPrefs().putBoolean("pushTip", true);
    }

    @Test
    public void arrivingMessagePostsTheStudentsUncheckedCount() {
        push("{\"uid\":\"101\",\"nochecknum\":3}");
        assertEquals(1, events.size());
        assertEquals("101", events.get(0).getUid());
        assertEquals(3, events.get(0).getNoCheckCount());

        // Content that is not JSON posts no event, so the count stays at 1.
        push("not json");
        assertEquals(1, events.size());
    }

    @Test
    public void tappingAHomeworkMessageOpensThatStudentOnlyWithASession() {
        // A message with mess_type 3 starts nothing when tapped. The one with mess_type 10 below
        // starts MainActivity, with suid passed on as the studentId extra.
        MiPushMessage other = push("{\"suid\":\"101\",\"nochecknum\":1,\"mess_type\":3}");
        MiPushClient.clickNotification(app, other);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        MiPushMessage message = push("{\"suid\":\"101\",\"nochecknum\":1,\"mess_type\":10}");
        MiPushClient.clickNotification(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("studentId"));

        // After logout the same tap starts nothing, so opening the student depends on a live
        // session.
        SessionManager.getUserSession().logout();
        MiPushClient.clickNotification(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
