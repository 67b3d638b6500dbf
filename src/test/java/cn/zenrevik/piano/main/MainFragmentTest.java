/*
 * Drives MainActivity against a StandInServer. start logs a teacher in and opens the screen, and
 * the tests check the loaded books and students, homework badges, pull to refresh, push events,
 * navigation to a book or a student, and the studentId extra. Replies land asynchronously through
 * the main looper, so await and settle sleep and idle that looper in turn. tearDown settles first,
 * then destroys the activity, logs out and stops the server. The static helpers are public so
 * other screens' tests can use them.
 */
package cn.zenrevik.piano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.zenrevik.piano.book.BookCategoryFragment;
import cn.zenrevik.piano.book.MusicListFragment;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.student.StudentDetailFragment;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import q.rorbin.badgeview.QBadgeView;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    /** Starts the server, logs the teacher in and opens the main screen. */
    private MainActivity start(String mobile, Intent intent) {
        server = StandInServer.start();
        // Clicks are enabled before the screen exists, because an earlier test may have left the
        // debouncer off.
        allowClicks();
        // The session is in place before the activity is built, so the screen starts logged in.
        SessionManager.getUserSession().login(server.session(mobile));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        // controller stays null when start never got as far as building the activity.
        if (controller != null) controller.pause().stop().destroy();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    /** ButterKnife ignores clicks until the main looper runs its re-enable task, which a test may have dropped. */
    public static void allowClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps (about 5 s), idling the main looper after each so
     * posted replies run. It fails with "timed out" if done is still false.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets requests in flight land while their screens are still there. */
    public static void settle() throws InterruptedException {
        // Runs a fixed 10 rounds of a 25 ms sleep and an idle, about 250 ms, with no condition to
        // wait for.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The fragment now in the content container, i.e. the screen on top.
     */
    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Forces a layout pass at 1000x1000 so the RecyclerView binds holders for the rows that fit;
     * measure(0,0) passes UNSPECIFIED specs. A position that is not bound gives no holder and so a
     * NullPointerException.
     */
    public static View row(RecyclerView list, int position) {
        list.requestLayout();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the id of the Student passed as the "Student" argument to the detail fragment on
     * top. It fails with ClassCastException if another screen is on top.
     */
    private static String shownStudent(MainActivity activity) {
        return ((StudentDetailFragment) top(activity)).getArguments().<Student>getParcelable("Student").getId();
    }

    /**
     * The badge sits beside the avatar as the second child of the avatar's parent frame.
     */
    private static int badge(RecyclerView students, int position) {
        ViewGroup frame = (ViewGroup) row(students, position).findViewById(R.id.iv_student_icon).getParent();
        return ((QBadgeView) frame.getChildAt(1)).getBadgeNumber();
    }

    @Test
    public void showsTeacherBooksAndStudentsAndRefreshes() throws Exception {
        MainActivity activity = start("13800138000", new Intent());
        RecyclerView books = activity.findViewById(R.id.rv_music_library);
        RecyclerView students = activity.findViewById(R.id.rv_student);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Both lists hold two rows once the first load has landed.
        await(() -> students.getAdapter().getItemCount() == 2 && books.getAdapter().getItemCount() == 2);

        assertEquals("李老师", ((TextView) activity.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("拜厄钢琴基本教程", ((TextView) row(books, 0).findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("小明", ((TextView) row(students, 0).findViewById(R.id.tv_student_name)).getText().toString());
        // The badges count each student's outstanding homework: 2 for the first row and 1 for the
        // second.
        assertEquals(2, badge(students, 0));
        assertEquals(1, badge(students, 1));
        assertFalse(refresh.isRefreshing());

        // the teacher corrects one of 小明's homework elsewhere; a pull to refresh shows it
        TeacherApi.getTeacherService().checkHomework("101", 1, 1, "好", 1709510400L).toBlocking().first();
        // The refresh listener is read from the private field mListener and called directly.
        // setRefreshing(true) first matches what a real pull does, and waiting for it to turn off
        // means the reload has finished.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        refresh.setRefreshing(true);
        listener.onRefresh();
        await(() -> !refresh.isRefreshing());
        // After one correction, the first student's badge drops from 2 to 1.
        assertEquals(1, badge(students, 0));

        // a push about 小红's homework updates her badge alone (no change animation: one holder a row)
        students.setItemAnimator(null);
        // The event names student "102", the second row, and carries the count 4.
        EventBus.getDefault().post(new WorkCommitEvent("102", 4));
        assertEquals(4, badge(students, 1));
        assertEquals(1, badge(students, 0));

        // Opening a book waits until the list screen is on top and its request has reached the
        // server. It then waits until that screen's status view shows content (status 0), so the
        // reply has landed before back is pressed.
        row(books, 0).performClick();
        await(() -> top(activity) instanceof MusicListFragment && server.lastRequest("opern/opernmusiclist") != null);
        await(() -> ((MultipleStatusView) top(activity).getView()
                .findViewById(R.id.multiple_status_view)).getViewStatus() == 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second row opens the detail screen for id "102".
        row(students, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", shownStudent(activity));
    }

    /** Back on the main screen, a pull to refresh opens no student again. */
    private static void backAndRefresh(MainActivity activity) throws InterruptedException {
        activity.onBackPressed();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> !refresh.isRefreshing());
        assertTrue(top(activity) instanceof MainFragment);
    }

    @Test
    public void studentIdOpensThatStudentOnStartAndOnNewIntent() throws Exception {
        // The studentId extra makes the activity open that student's detail at start. Waiting for
        // its homework request and settling lets the reply land before going back.
        MainActivity activity = start("13800138000", new Intent().putExtra("studentId", "102"));
        await(() -> top(activity) instanceof StudentDetailFragment && server.lastRequest("homework/homeworklist") != null);
        settle();
        assertEquals("102", shownStudent(activity));
        backAndRefresh(activity);

        // A new intent to the running activity opens the other student the same way.
        controller.newIntent(new Intent().putExtra("studentId", "101"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", shownStudent(activity));
        settle();
        backAndRefresh(activity);
    }

    @Test
    public void titlesWithoutStudentsToastAndOpenTheLibrary() throws Exception {
        // This account has no students; refreshing turning off means the first load is done.
        MainActivity activity = start("13800138001", new Intent());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        await(() -> !refresh.isRefreshing());

        // With no students, tapping the students title only shows a toast and keeps the main
        // screen.
        activity.findViewById(R.id.ll_student).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还没有学生，请先添加学生", ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof MainFragment);

        // The library title opens the book categories even with no students.
        activity.findViewById(R.id.ll_music_library).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof BookCategoryFragment);
    }
}
