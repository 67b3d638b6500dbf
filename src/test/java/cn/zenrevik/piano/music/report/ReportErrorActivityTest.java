/*
 * Reaches ReportErrorActivity the way a user does. setUp opens piece 11 in MusicActivity, taps its
 * report-error icon and builds the report screen from the intent that tap started. One test picks
 * bars and sends a note to the StandInServer. The other checks that no dialog is offered without
 * bars, and that leaving releases the player at once but finishes the screen only later.
 */
package cn.zenrevik.piano.music.report;

import static cn.zenrevik.piano.music.ScoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.piano.music.MusicActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class ReportErrorActivityTest {
    private StandInServer server;
    private ReportErrorActivity activity;

    @Before
    public void setUp() {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session("13800138000"));
        MusicActivity score = open(piece("11", "小星星", "score1.xml"), null, null);
        awaitLoaded(score);
        score.findViewById(R.id.iv_report_error).performClick();
        Intent intent = shadowOf(score).getNextStartedActivity();
        // Building from the captured intent rather than a hand-made one makes the report screen
        // run on exactly the extras MusicActivity put there.
        activity = Robolectric.buildActivity(ReportErrorActivity.class, intent).setup().get();
        awaitLoaded(activity);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    @Test
    public void reportsThePickedBarsWithANote() throws Exception {
        // touch picks bars 5 and 6; the dialog title counts them, and the report carries them as
        // sectionid "5,6" with piece id 11 as mid.
        touch(activity, 5, 6);
        activity.findViewById(R.id.btn_report_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReportErrorDialog dialog = (ReportErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("已选择2个错误的小节", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("第二小节少了升号");
        dialog.findViewById(R.id.btn_commit).performClick();
        await(() -> !dialog.isShowing());

        assertEquals("提交建议成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> report = server.reports().get(0);
        assertEquals("11", report.get("mid"));
        assertEquals("5,6", report.get("sectionid"));
        assertEquals("第二小节少了升号", report.get("content"));
    }

    @Test
    public void noPickedBarsToastsAndBackReleasesAndFinishesLater() throws Exception {
        // With no bars picked, the report button only toasts and opens no ReportErrorDialog.
        touch(activity);
        activity.findViewById(R.id.btn_report_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请选择错误的小节", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReportErrorDialog);

        // The back arrow releases the player right away, but finishing waits on a delayed
        // main-looper task: isFinishing stays false until 100 ms of looper time have passed.
        backArrow(activity).performClick();
        assertNull(player(activity));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
