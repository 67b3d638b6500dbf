/*
 * Checks that when the server has dropped the saved session, MainActivity's first requests send
 * the user back to login: the activity finishes, the session is logged out and AccountActivity is
 * started.
 */
package cn.zenrevik.piano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServerLogoutTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    @Test
    public void aDroppedSessionReturnsToTheLoginScreen() throws Exception {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session("13800138000"));
        // The drop happens after login but before the activity starts, so the session the app
        // holds is already invalid on the server when its first request goes out.
        server.dropSessions();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // Reuses MainFragmentTest's polling wait, idling the main looper until the activity is
        // finishing.
        MainFragmentTest.await(activity::isFinishing);
        assertFalse(SessionManager.getUserSession().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
