/*
 * Tests the login screen of AccountActivity against the server. A correct login logs the shared
 * session in, saves the user, opens MainActivity and finishes the screen. A wrong password leaves
 * session, screen and preferences untouched and shows the server's message. The test joins the
 * event bus only during the failing attempt, to count NoLoginEvents, and tearDown logs out so the
 * static session never leaks into the next test.
 */
package cn.zenrevik.piano.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import cn.zenrevik.piano.common.event.NoLoginEvent;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private StandInServer server;
    private AccountActivity activity;
    /**
     * Counted by onNoLogin only while this test object is registered on the default EventBus.
     */
    private int noLoginEvents;

    @Subscribe
    public void onNoLogin(NoLoginEvent event) {
        noLoginEvents++;
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        // setup() runs the activity through create, start and resume; the idle then runs posted
        // work so the fields exist before logIn looks them up.
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // SessionManager's session is shared across tests, so a test that logged in must log out
        // here; the check skips logout when no login happened.
        if (SessionManager.getUserSession().isLoggedIn()) {
            SessionManager.getUserSession().logout();
        }
        server.stop();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 25 ms between
     * checks, so it waits about 5 seconds at most. The sleep gives background requests time to
     * answer. It never fails on timeout: it runs a last idle and leaves an unmet condition to the
     * caller's assertions.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The click only starts the login request; its result comes later, so callers must await
        // before asserting.
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInSavesTheTeacherAndOpensMain() throws Exception {
        logIn("13800138000", "123456");
        // Success is detected by the activity finishing; if the login fails, the wait runs out
        // after about 5 seconds and the assertions below fail.
        await(() -> activity.isFinishing());

        assertTrue(SessionManager.getUserSession().isLoggedIn());
        assertEquals("李老师", SessionManager.getUserSession().getUser().getNickname());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved session is Base64 text of the serialized UserInfo.
        String stored = PreferenceHolder.getPrefs().getString("LoginResult", null);
        // Reads the stored text back with java.util.Base64 and Java serialization, so the saved
        // format has to stay readable by both.
        Object saved = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(stored))).readObject();
        assertEquals("1", ((UserInfo) saved).getId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // Registered only around the attempt, so nothing posted during setup is counted.
        EventBus.getDefault().register(this);
        logIn("13800138000", "wrong");
        // The failing login shows a toast, so waiting for any toast text is enough to know the
        // response was handled.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        EventBus.getDefault().unregister(this);

        // Only status 12003 means "not logged in".
        assertEquals(0, noLoginEvents);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.getUserSession().isLoggedIn());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is written under the LoginResult key when the login fails.
        assertNull(PreferenceHolder.getPrefs().getString("LoginResult", null));
    }
}
