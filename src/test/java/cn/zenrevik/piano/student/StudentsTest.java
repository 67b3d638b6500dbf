/*
 * Covers the teacher's student screens in MainActivity against a StandInServer seeded with two
 * students: the list, adding and deleting students, a student's detail pages, history entries and
 * correcting homework. setUp logs in and registers Catcher on the default EventBus before the
 * activity is built, so events posted while it loads are kept. It then waits until the home list
 * rv_student shows both students. Navigation helpers always read the fragment currently in
 * R.id.content. row forces a layout when a RecyclerView has data but no view holders yet. Server
 * state (student ids, uploads, homework fields) and the caught events confirm what each action
 * sent.
 */
package cn.zenrevik.piano.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.event.AddStudentEvent;
import cn.zenrevik.piano.event.CorrectEvent;
import cn.zenrevik.piano.event.DeleteStudentEvent;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.main.adapter.StudentHolder;
import cn.zenrevik.piano.music.MusicActivity;
import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.student.checkhomework.CorrectFragment;
import cn.zenrevik.piano.student.checkhomework.StudyBookListFragment;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    private static final String TEACHER = "13800138000";
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Collects CorrectEvent and WorkCommitEvent posts in arrival order, so tests can read the last
     * one or search for one.
     */
    private final Catcher events = new Catcher();

    public static class Catcher {
        public final List<Object> got = new ArrayList<>();

        @Subscribe public void on(CorrectEvent e) { got.add(e); }

        @Subscribe public void on(WorkCommitEvent e) { got.add(e); }
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session(TEACHER));
        EventBus.getDefault().register(events);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Two rows in the home list show that the student list for this login has been answered.
        await(() -> adapter(activity.findViewById(R.id.rv_student)).getItemCount() == 2);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared across tests, so the catcher is unregistered to keep it
        // from collecting in later ones.
        EventBus.getDefault().unregister(events);
        controller.pause().stop().destroy();
        SessionManager.getUserSession().logout();
        server.stop();
    }

    /**
     * Polls up to 200 times with a main-looper idle and a 25 ms sleep, about five seconds, then
     * idles once more; a timeout is not an error by itself, the next assertion fails instead.
     * await(() -> true) skips the loop and is a single idle, while await(() -> false) always waits
     * the full time.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static RecyclerView.Adapter adapter(View list) {
        return ((RecyclerView) list).getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition gives null until the list has been laid out with its data,
     * so the list is measured and laid out at 720x1280 before the second lookup.
     */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            // the list has not been laid out since its data came
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The click is followed by a single idle, enough for local results but not for network
     * answers.
     */
    private void click(View view) {
        view.performClick();
        await(() -> true);
    }

    /**
     * Taps ll_student and returns whatever is on top after that one idle.
     */
    private StudentsFragment openStudentList() {
        click(activity.findViewById(R.id.ll_student));
        return (StudentsFragment) top();
    }

    /**
     * Opens the first student and waits until the detail page is on top and its history list has
     * items.
     */
    private StudentDetailFragment openDetail() {
        click(row(openStudentList().getView().findViewById(R.id.content_view), 0));
        await(() -> top() instanceof StudentDetailFragment
                && ((StudentDetailFragment) top()).historyAdapter.getItemCount() > 0);
        return (StudentDetailFragment) top();
    }

    @Test
    public void studentListShowsTheStudentsAndOpensOnesDetail() {
        View list = openStudentList().getView().findViewById(R.id.content_view);
        assertEquals(2, adapter(list).getItemCount());
        assertEquals("小明", text(row(list, 0), R.id.tv_student_name));
        assertEquals("小红", text(row(list, 1), R.id.tv_student_name));

        click(row(list, 1));
        assertTrue(top() instanceof StudentDetailFragment);
        assertEquals("小红", text(top().getView(), R.id.tv_student_name));
    }

    @Test
    public void studentListFollowsCommitAndDeleteEvents() {
        StudentsFragment students = openStudentList();
        View list = students.getView().findViewById(R.id.content_view);

        // A commit event for 102 sets that row's badge to 5, while 101 keeps the 2 it got from
        // loading.
        EventBus.getDefault().post(new WorkCommitEvent("102", 5));
        await(() -> true);
        assertEquals(5, ((StudentHolder) ((RecyclerView) list).findViewHolderForAdapterPosition(1)).getBadgeView().getBadgeNumber());
        assertEquals(2, ((StudentHolder) ((RecyclerView) list).findViewHolderForAdapterPosition(0)).getBadgeView().getBadgeNumber());

        // A delete event with an empty list leaves no rows and puts the status view in state 2; an
        // added student then brings back one row, state 0 and a visible list.
        EventBus.getDefault().post(new DeleteStudentEvent(new ArrayList<>()));
        await(() -> true);
        assertEquals(0, adapter(list).getItemCount());
        MultipleStatusView status = students.getView().findViewById(R.id.multiple_status_view);
        assertEquals(2, status.getViewStatus());

        EventBus.getDefault().post(new AddStudentEvent(new Student()));
        await(() -> true);
        assertEquals(1, adapter(list).getItemCount());
        assertEquals(0, status.getViewStatus());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    private Dialog openAddDialog() {
        click(openStudentList().getView().findViewById(R.id.iv_add_student));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddStudentDialog);
        return dialog;
    }

    private void commit(Dialog dialog, String name, String mobile) {
        ((EditText) dialog.findViewById(R.id.et_student_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_student_mobile)).setText(mobile);
        click(dialog.findViewById(R.id.btn_commit));
    }

    @Test
    public void addStudentWithAPhotoBindsHimAndPutsHimOnTop() throws Exception {
        Dialog dialog = openAddDialog();
        // The teacher picks a photo from the album: the picker starts the gallery, which answers with a picture.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The icon tap opens a picture chooser; its album entry starts an ACTION_PICK activity
        // that is answered below with a real 20x10 PNG.
        click(dialog.findViewById(R.id.iv_student_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_album));
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // On commit the photo is uploaded once and the student is bound as 103; he appears first
        // in this list and the home list grows to three.
        commit(dialog, "小刚", "13900139003");
        await(() -> !dialog.isShowing());

        assertTrue(server.studentIds(TEACHER).contains("103"));
        assertEquals(1, server.uploads().size());
        StudentsFragment students = (StudentsFragment) top();
        View list = students.getView().findViewById(R.id.content_view);
        assertEquals(3, adapter(list).getItemCount());
        assertEquals("小刚", text(row(list, 0), R.id.tv_student_name));
        assertEquals(3, adapter(activity.findViewById(R.id.rv_student)).getItemCount());
    }

    @Test
    public void addStudentChecksItsFieldsAndKeepsOpenOnFailure() {
        Dialog dialog = openAddDialog();
        // An empty name and a ten-digit mobile are both refused locally, before any mobile_vail
        // request.
        commit(dialog, "", "13900139003");
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        commit(dialog, "小刚", "1390013900");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("tuser/mobile_vail"));

        // An unregistered number keeps the dialog open and binds nobody.
        commit(dialog, "小刚", "13900000000");
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(2, server.studentIds(TEACHER).size());

        // 小红 is already the teacher's: the server's message, and both lists keep one row for her
        commit(dialog, "小红", "13900139002");
        await(() -> "该学生已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(2, adapter(top().getView().findViewById(R.id.content_view)).getItemCount());
        assertEquals(2, adapter(activity.findViewById(R.id.rv_student)).getItemCount());
    }

    @Test
    public void deleteStudentsUnbindsTheCheckedOnesAndGoesBack() {
        click(openStudentList().getView().findViewById(R.id.iv_delete_student));
        DeleteStudentFragment delete = (DeleteStudentFragment) top();
        View list = delete.getView().findViewById(R.id.rv_student);
        // Checks row 0 (101). After confirming, the page returns to the list and only 102 stays
        // bound, on the server and in both lists.
        click(row(list, 0));
        click(delete.getView().findViewById(R.id.btn_delete));
        await(() -> top() instanceof StudentsFragment);

        assertEquals(List.of("102"), server.studentIds(TEACHER));
        View students = top().getView().findViewById(R.id.content_view);
        assertEquals(1, adapter(students).getItemCount());
        assertEquals("小红", text(row(students, 0), R.id.tv_student_name));
        assertEquals(1, adapter(activity.findViewById(R.id.rv_student)).getItemCount());
    }

    @Test
    public void deleteStudentsNeedsACheckAndStaysWhenTheServerFails() throws Exception {
        click(openStudentList().getView().findViewById(R.id.iv_delete_student));
        DeleteStudentFragment delete = (DeleteStudentFragment) top();
        // Deleting with nothing checked only toasts.
        click(delete.getView().findViewById(R.id.btn_delete));
        assertEquals("请选择要删除的学生", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("tuser/deletestudent"));

        // The next deletestudent request fails, so the page stays and both students remain bound.
        server.failNext("tuser/deletestudent");
        click(row(delete.getView().findViewById(R.id.rv_student), 1));
        Thread.sleep(1100); // the confirm button takes one tap a second
        click(delete.getView().findViewById(R.id.btn_delete));
        await(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof DeleteStudentFragment);
        assertEquals(2, server.studentIds(TEACHER).size());
    }

    @Test
    public void studentDetailShowsBooksUncheckedHomeworkAndHistory() {
        StudentDetailFragment detail = openDetail();
        assertEquals("小明", text(detail.getView(), R.id.tv_student_name));
        // The detail shows one studying book, two unchecked homework rows and one history row.
        // Loading also posted a WorkCommitEvent with 101's unchecked count of 2, the same number
        // as that student's badge.
        assertEquals(1, adapter(detail.getView().findViewById(R.id.rv_learning_music)).getItemCount());
        assertEquals(2, countRows(detail.homeworkAdapter.getData()));
        assertEquals(1, countRows(detail.historyAdapter.getData()));
        WorkCommitEvent count = (WorkCommitEvent) events.got.get(events.got.size() - 1);
        assertEquals("101", count.getUid());
        assertEquals(2, count.getNoCheckCount());

        // The history tab switches the pager to page 1.
        click(detail.getView().findViewById(R.id.rb_history));
        assertEquals(1, detail.mViewPager.getCurrentItem());

        // tv_sdutying opens StudyBookListFragment, which lists the same one book.
        click(detail.getView().findViewById(R.id.tv_sdutying));
        assertTrue(top() instanceof StudyBookListFragment);
        assertEquals(1, adapter(top().getView().findViewById(R.id.content_view)).getItemCount());
    }

    /**
     * ViewPager children need not be in page order, so the page is found by matching its
     * RecyclerView's adapter; it throws if that page is not attached.
     */
    private static View page(StudentDetailFragment detail, RecyclerView.Adapter adapter) {
        for (int i = 0; i < detail.mViewPager.getChildCount(); i++) {
            if (adapter((detail.mViewPager.getChildAt(i))) == adapter) {
                return detail.mViewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page");
    }

    /**
     * Sums getItemType over the items instead of counting them, so only items of a nonzero type
     * add to the total.
     */
    private static int countRows(List<?> items) {
        int rows = 0;
        for (Object item : items) {
            rows += ((cn.zenrevik.piano.student.adapter.HomeworkListItem) item).getItemType();
        }
        return rows;
    }

    @Test
    public void studentDetailShowsTheErrorViewWhenTheListFails() {
        // With the homework list request failing, the detail's status view reaches state 3.
        server.failNext("homework/homeworklist");
        click(row(openStudentList().getView().findViewById(R.id.content_view), 0));
        await(() -> ((StudentDetailFragment) top()).mMultipleStatusView.getViewStatus() == 3);
        assertEquals(3, ((StudentDetailFragment) top()).mMultipleStatusView.getViewStatus());
    }

    @Test
    public void historyEntryShowsItsDetails() {
        StudentDetailFragment detail = openDetail();
        click(detail.getView().findViewById(R.id.rb_history));
        // Opens the history page's row at position 1. Its entry shows the piece, section "0-6",
        // hand, mode, count and the teacher's request.
        click(row(page(detail, detail.historyAdapter), 1));

        View entry = top().getView();
        assertTrue(top() instanceof HistoryHomeworkFragment);
        assertEquals("小星星", text(entry, R.id.tv_music_name));
        assertEquals("0-6", text(entry, R.id.tv_section));
        assertEquals("双手", text(entry, R.id.tv_hand));
        assertEquals("识谱模式", text(entry, R.id.tv_mode));
        assertEquals("2", text(entry, R.id.tv_count));
        assertEquals("注意指法", text(entry, R.id.tv_ask));
    }

    /** Taps homework 1's correct button (the one with two recordings) and lets the screen start. */
    private void tapCorrect(StudentDetailFragment detail) {
        // Scans the homework data for the first Homework whose id is 1, skipping items of other
        // kinds, and taps that adapter position. Only one idle follows, so the homeworkinfo
        // request may still be in flight when this returns.
        int first = 0;
        while (!(detail.homeworkAdapter.getData().get(first).getData() instanceof Homework)
                || ((Homework) detail.homeworkAdapter.getData().get(first).getData()).getHomeworkid() != 1) {
            first++;
        }
        row(page(detail, detail.homeworkAdapter), first).findViewById(R.id.btn_correct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until CorrectFragment is on top with both recordings listed.
     */
    private CorrectFragment openCorrect() {
        tapCorrect(openDetail());
        await(() -> top() instanceof CorrectFragment
                && adapter(top().getView().findViewById(R.id.rv_music_file)).getItemCount() == 2);
        return (CorrectFragment) top();
    }

    @Test
    public void correctHomeworkPlaysRecordingsAndSendsFlagAndComment() {
        // Registers rec1.wav with the shadow media player as a 60000 ms recording so playback can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandInServer.FILES + "rec1.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        CorrectFragment correct = openCorrect();
        View list = correct.getView().findViewById(R.id.rv_music_file);
        // The first recording reports three errors and the second none.
        assertEquals("错3处", text(row(list, 0), R.id.tv_error_info));
        assertEquals("全部正确", text(row(list, 1), R.id.tv_error_info));

        // A first tap starts the play animation and a second stops it.
        click(row(list, 0).findViewById(R.id.btn_play));
        assertTrue(((AnimationDrawable) row(list, 0).findViewById(R.id.iv_play_anim).getBackground()).isRunning());
        click(row(list, 0).findViewById(R.id.btn_play));
        assertFalse(((AnimationDrawable) row(list, 0).findViewById(R.id.iv_play_anim).getBackground()).isRunning());

        // Sends red flag yes with a comment. The server then stores status 2, hasflag 1 and the
        // comment, and the detail shows one unchecked homework row instead of two. A CorrectEvent
        // for homework 1 is posted.
        click(correct.getView().findViewById(R.id.tv_red_flag_yes));
        ((EditText) correct.getView().findViewById(R.id.et_comment)).setText("弹得很好");
        click(correct.getView().findViewById(R.id.btn_send));
        await(() -> top() instanceof StudentDetailFragment && countRows(((StudentDetailFragment) top()).homeworkAdapter.getData()) == 1);

        assertEquals("2", server.homework(1).get("status"));
        assertEquals("1", server.homework(1).get("hasflag"));
        assertEquals("弹得很好", server.homework(1).get("comment"));
        assertTrue(events.got.stream().anyMatch(e -> e instanceof CorrectEvent && ((CorrectEvent) e).getHomeworkId() == 1));
    }

    @Test
    public void correctHomeworkNeedsACommentAndShowsTheWrongChords() {
        CorrectFragment correct = openCorrect();
        click(correct.getView().findViewById(R.id.btn_send));
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("homework/checkhomework"));

        // Tapping the first recording's error info starts MusicActivity with the wrong chords
        // 1,3,5 in the mErrorInfo extra.
        click(row(correct.getView().findViewById(R.id.rv_music_file), 0).findViewById(R.id.tv_error_info));
        Intent chords = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), chords.getComponent().getClassName());
        assertEquals("1,3,5", chords.getStringExtra("mErrorInfo"));
    }

    @Test
    public void correctHomeworkLeftBeforeItsResultOrSentAfterItFailed() {
        StudentDetailFragment detail = openDetail();
        tapCorrect(detail);
        assertTrue(top() instanceof CorrectFragment);
        // Back is pressed before homeworkinfo is answered. Once the request arrives, await(() ->
        // false) runs the full wait so a late answer would have time to show a toast or change the
        // screen.
        activity.onBackPressed();
        await(() -> server.lastRequest("homework/homeworkinfo") != null);
        await(() -> false);
        assertTrue(top() instanceof StudentDetailFragment);
        assertEquals(0, ShadowToast.shownToastCount());

        // Now homeworkinfo fails: the error toast shows but the screen stays, and sending with a
        // comment is refused locally because the homework never loaded.
        server.failNext("homework/homeworkinfo");
        tapCorrect(detail);
        await(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        CorrectFragment correct = (CorrectFragment) top();
        ((EditText) correct.getView().findViewById(R.id.et_comment)).setText("弹得很好");
        click(correct.getView().findViewById(R.id.btn_send));
        assertEquals("作业未加载完成", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("homework/checkhomework"));
        assertTrue(top() instanceof CorrectFragment);
    }
}
