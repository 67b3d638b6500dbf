package cn.zenrevik.piano.music;

import static cn.zenrevik.piano.music.ScoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soltevo.musiccore.app.ShadowMusicScorePlayer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.music.homework.ArrangeHomeworkDialog;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session("13800138000"));
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    @Test
    public void opensAScoreDownloadingItWhenMissing() throws Exception {
        Music music = piece("11", "小星星", "score1.xml");
        MusicActivity activity = open(music, null, null);
        assertEquals("小星星", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Waits until the loading cover is gone.
        awaitLoaded(activity);

        // The score was saved to the piece's local path before being shown.
        assertTrue(new File(music.getLocalSavePath()).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_arrange_homework).getVisibility());
        // The served score1.xml gives the engine 7 chords.
        assertEquals(7, ((ShadowMusicScorePlayer) Shadow.extract(player(activity))).chordCount);
    }

    @Test
    public void aScoreThatCannotBeHadToastsDownloadFailed() {
        // Two ways to fail: a file the server does not have, and a piece with no file url at all.
        for (Music music : Arrays.asList(piece("14", "五指练习一", "missing.xml"), piece("13", "练习曲一", null))) {
            // Reset each round so the toast checked belongs to this piece.
            ShadowToast.reset();
            MusicActivity activity = open(music, null, null);
            await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            // The cover stays visible over a score that never loaded.
            assertEquals(View.VISIBLE, cover(activity).getVisibility());
        }
    }

    @Test
    public void showsAStudentsWrongChords() throws Exception {
        // errorInfo lists the wrong chords as comma-separated indexes.
        MusicActivity activity = open(piece("11", "小星星", "score1.xml"), null, "3,8,15");
        awaitLoaded(activity);

        // The hint counts the three listed chords, and reporting and assigning are hidden in this
        // mode.
        assertEquals("有3处错误", ((TextView) activity.findViewById(R.id.tv_top_hint)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_report_error).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_arrange_homework).getVisibility());
        ShadowMusicScorePlayer engine = Shadow.extract(player(activity));
        // The engine is in mode 3 with chords 3, 8 and 15 lit.
        assertEquals(3, engine.mode);
        assertEquals(Arrays.asList(3, 8, 15), engine.litChords);
    }

    @Test
    public void assignsThePickedRangeAsHomework() throws Exception {
        // Opened for student "101", who is already checked when the dialog opens.
        MusicActivity activity = open(piece("11", "小星星", "score1.xml"), "101", null);
        awaitLoaded(activity);
        // Chords 2, 3 and 4 are picked, and the range sent runs from first to last, "2,4".
        touch(activity, 2, 3, 4);
        activity.findViewById(R.id.btn_arrange_homework).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ArrangeHomeworkDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = (RecyclerView) dialog.findViewById(R.id.rv_student_list);
        assertTrue(((android.widget.CheckBox) students.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        // Tapping the second student's avatar adds that student to the send.
        students.getChildAt(1).findViewById(R.id.iv_student_icon).performClick();
        dialog.findViewById(R.id.cb_mode_correct).performClick();
        // Idling runs the work posted by switching to correct mode before its count list is used.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView counts = (RecyclerView) dialog.findViewById(R.id.ll_correct).findViewById(R.id.rv_practice_count);
        // The third count, index 2, is sent as number "3".
        counts.getChildAt(2).performClick();
        ((EditText) dialog.findViewById(R.id.et_require)).setText("注意指法");
        dialog.findViewById(R.id.btn_send).performClick();
        await(() -> !dialog.isShowing());

        assertEquals("作业发送成功", ShadowToast.getTextOfLatestToast());
        // Each picked student's newest history entry holds the range, mode 1, the count and the
        // note.
        for (String student : new String[]{"101", "102"}) {
            List<Map<String, String>> history = server.history(student);
            Map<String, String> entry = history.get(0);
            assertEquals("2,4", entry.get("sectionid"));
            assertEquals("1", entry.get("mode"));
            assertEquals("3", entry.get("number"));
            assertEquals("注意指法", entry.get("ask"));
        }
        assertEquals(7, server.history("102").size());
    }

    @Test
    public void withoutStudentsOffersToAddOne() {
        // Switches to the account with no students.
        SessionManager.getUserSession().logout();
        SessionManager.getUserSession().login(server.session("13800138001"));
        MusicActivity activity = open(piece("11", "小星星", "score1.xml"), null, null);
        awaitLoaded(activity);
        activity.findViewById(R.id.btn_arrange_homework).performClick();
        // Waits for a dialog with plain content text, the no-students notice, rather than the
        // homework dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("还没有创建学生，不能下发作业哦~", dialog.getContentView().getText().toString());
        assertTrue(dialog.isShowing());
    }
}
