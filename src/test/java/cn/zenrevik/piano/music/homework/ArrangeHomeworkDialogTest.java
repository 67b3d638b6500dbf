/*
 * Drives ArrangeHomeworkDialog for piece 11 against a StandInServer and checks the homework it
 * sends. setUp logs a session in and builds the dialog over a bare Activity. It gives the dialog
 * two students, no second argument to setStudents and section range "0,6". It then shows the
 * dialog and idles the main looper so the lists are bound before any test looks up rows. Tests tap
 * views as a user would, then read the homework/homeworkto request the server recorded; dates, row
 * and send read or tap the dialog's current views.
 */
package cn.zenrevik.piano.music.homework;

import static cn.zenrevik.piano.music.ScoreScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.music.ScoreScreens;
import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class ArrangeHomeworkDialogTest {
    private StandInServer server;
    private ArrangeHomeworkDialog dialog;

    @Before
    public void setUp() {
        // A fresh server per test, stopped in tearDown after logout, so recorded requests never
        // carry over from one test to the next.
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session("13800138000"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        dialog = ArrangeHomeworkDialog.newInstance(activity);
        dialog.setMusic(ScoreScreens.piece("11", "小星星", "score1.xml"));
        List<Student> students = new Gson().fromJson("[{id:'101',nickname:'小明'},{id:'102',nickname:'小红'}]",
                new TypeToken<List<Student>>() {}.getType());
        dialog.setStudents(students, null);
        dialog.setSectionRange("0,6");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    /**
     * Reads the selected-dates text straight from the CheckTimeAdapter behind rv_times, the same
     * text the tests compare with comma-joined yyyy-MM-dd dates.
     */
    private String dates() {
        return ((CheckTimeAdapter) ((RecyclerView) dialog.findViewById(R.id.rv_times)).getAdapter()).getSelectedDatesText();
    }

    private View row(int id) {
        return dialog.findViewById(id);
    }

    private void send() {
        dialog.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void startsWithAWeekOfDatesAndTwoOfThirtyCountsAndNeedsAStudent() {
        // Builds the expected default: today and the six following days, comma-joined; Locale.US
        // fixes the date format whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        StringBuilder week = new StringBuilder(format.format(day.getTime()));
        for (int i = 0; i < 6; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            week.append(',').append(format.format(day.getTime()));
        }
        assertEquals(week.toString(), dates());
        // The idle lets the click's effects run before the correct mode's count list is looked up.
        dialog.findViewById(R.id.cb_mode_correct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView counts = (RecyclerView) row(R.id.ll_correct).findViewById(R.id.rv_practice_count);
        assertEquals(30, counts.getAdapter().getItemCount());
        // Child 1 is the second of thirty counts; it reads "2" and starts checked, the same
        // default the next test sees sent as modeinfo[0][number].
        CheckedTextView two = (CheckedTextView) counts.getChildAt(1);
        assertEquals("2", two.getText().toString());
        assertEquals(true, two.isChecked());

        // No student is ticked yet, so sending stops locally: a toast, no request recorded and the
        // dialog still open.
        send();

        assertEquals("未选择学生", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("homework/homeworkto"));
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void sendsOnlyCheckedModesWithHandsAndTheBeatWhenSwitchedOn() {
        ((RecyclerView) dialog.findViewById(R.id.rv_student_list)).getChildAt(0)
                .findViewById(R.id.iv_student_icon).performClick();
        // After the first student's icon (id 101) is tapped, the correct mode gets its switch and
        // one add tap, test play gets its left hand, and follow play gets its switch and rhythm
        // taps but its mode box is never checked.
        dialog.findViewById(R.id.cb_mode_correct).performClick();
        View correct = row(R.id.ll_correct);
        assertEquals(View.VISIBLE, correct.getVisibility());
        correct.findViewById(R.id.switch_tip).performClick();
        correct.findViewById(R.id.ib_add).performClick();
        dialog.findViewById(R.id.cb_mode_test_play).performClick();
        View testPlay = row(R.id.ll_test_play);
        testPlay.findViewById(R.id.cb_left_hand).performClick();
        View follow = row(R.id.ll_follow_play);
        follow.findViewById(R.id.switch_tip).performClick();
        // Two hundred taps overshoot both ends, showing the rhythm value stops at 30 going down
        // and at 210 going up.
        for (int i = 0; i < 200; i++) {
            follow.findViewById(R.id.ib_minus).performClick();
        }
        assertEquals("30", ((TextView) follow.findViewById(R.id.tv_rhythm_value)).getText().toString());
        for (int i = 0; i < 200; i++) {
            follow.findViewById(R.id.ib_add).performClick();
        }
        assertEquals("210", ((TextView) follow.findViewById(R.id.tv_rhythm_value)).getText().toString());

        send();
        // Waits for the dialog to close before the recorded request is read.
        await(() -> !dialog.isShowing());

        // Only checked modes are numbered, in order: correct as index 0 and test play as index 1;
        // open_beat appears only on index 0, whose switch was turned on, and follow play adds no
        // index 2 although its switch and rhythm changed.
        HttpUrl url = server.lastRequest("homework/homeworkto");
        assertEquals("101", url.queryParameter("stuids"));
        assertEquals("0,6", url.queryParameter("sectionid"));
        assertEquals("1", url.queryParameter("modeinfo[0][mode]"));
        assertEquals("2", url.queryParameter("modeinfo[0][number]"));
        assertEquals("-1", url.queryParameter("modeinfo[0][type]"));
        assertEquals("2", url.queryParameter("modeinfo[0][open_beat]"));
        assertEquals("71", url.queryParameter("modeinfo[0][beat]"));
        assertEquals("3", url.queryParameter("modeinfo[1][mode]"));
        assertEquals("1", url.queryParameter("modeinfo[1][type]"));
        assertNull(url.queryParameter("modeinfo[1][open_beat]"));
        assertNull(url.queryParameter("modeinfo[2][mode]"));
        // each box reads under the name the student's history entry gives the mode it sends
        assertEquals("识谱模式", label(R.id.cb_mode_correct));
        assertEquals("节奏跟弹", label(R.id.cb_mode_follow_play));
        assertEquals(label(R.id.cb_mode_test_play), new Gson().fromJson(
                "{mode:'" + url.queryParameter("modeinfo[1][mode]") + "'}", HistoryHomework.class).getModeDesc());
    }

    private String label(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theDatePickerReplacesTheDates() {
        // Idles after opening the picker so ShadowDialog.getLatestDialog returns it.
        dialog.findViewById(R.id.tv_change_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Child 1 of date_picker holds the day cells and child 2 is the button that confirms the
        // choice.
        ViewGroup days = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.date_picker)).getChildAt(1);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // first is the cell index of day 1 of this month, with seven cells ahead of the month and
        // Sunday as the first column: a month starting on a Wednesday (DAY_OF_WEEK 4) gives 7 + 4
        // - 1 = 10, so cells 19 and 12 are days 10 and 3.
        int first = 7 + month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Days are tapped out of order, 10 then 3, yet the text lists them ascending, and the week
        // chosen at setup is replaced rather than added to.
        days.getChildAt(first + 9).performClick();
        days.getChildAt(first + 2).performClick();
        ViewGroup view = (ViewGroup) picker.findViewById(R.id.date_picker);
        view.getChildAt(2).performClick();

        assertFalse(picker.isShowing());
        String prefix = new SimpleDateFormat("yyyy-MM-", Locale.US).format(month.getTime());
        assertEquals(prefix + "03," + prefix + "10", dates());
    }
}
