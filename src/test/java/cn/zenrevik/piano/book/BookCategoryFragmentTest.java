/*
 * Tests the music library flow in MainActivity: the category list, a category's book list, a
 * book's piece list, and the MusicActivity a piece opens. Each test logs a teacher in and opens
 * the library through openLibrary, which can make one API fail first. tearDown undoes this and
 * nulls its fields, so a test may call it midway and open again. Checks read the
 * MultipleStatusView's numeric status: waits last until it leaves 1, a failed call gives 3, no
 * active network gives 4, an empty recommended list gives 2, and loaded content 0.
 */
package cn.zenrevik.piano.book;

import static cn.zenrevik.piano.main.MainFragmentTest.allowClicks;
import static cn.zenrevik.piano.main.MainFragmentTest.await;
import static cn.zenrevik.piano.main.MainFragmentTest.row;
import static cn.zenrevik.piano.main.MainFragmentTest.settle;
import static cn.zenrevik.piano.main.MainFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.music.MusicActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookCategoryFragmentTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Logs the teacher in, opens the main screen and taps the library title. */
    private void openLibrary(String mobile, String failingApi) throws Exception {
        server = StandInServer.start();
        allowClicks();
        SessionManager.getUserSession().login(server.session(mobile));
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        // Arranged before the tap so the library's own request meets the failure.
        if (failingApi != null) server.failNext(failingApi);
        activity.findViewById(R.id.ll_music_library).performClick();
        // Waits for both the fragment switch and the end of status 1, so assertions see the
        // finished load.
        await(() -> top(activity) instanceof BookCategoryFragment && status() != 1);
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        // The null checks let tearDown run twice: once inside a test and again from JUnit.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
        SessionManager.getUserSession().logout();
        if (server != null) server.stop();
        server = null;
    }

    private MultipleStatusView statusView() {
        return top(activity).getView().findViewById(R.id.multiple_status_view);
    }

    private int status() {
        return statusView().getViewStatus();
    }

    private RecyclerView list() {
        return top(activity).getView().findViewById(R.id.content_view);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View view, Class<?> opens) throws Exception {
        view.performClick();
        // The same wait as openLibrary, but for whatever fragment type the tap should bring to the
        // top.
        await(() -> opens.isInstance(top(activity)) && status() != 1);
    }

    @Test
    public void categoriesThenACategorysBooksThenABooksPieces() throws Exception {
        openLibrary("13800138000", null);
        // Three category rows. Row 1 is a category whose nested list holds two books.
        assertEquals(3, list().getAdapter().getItemCount());
        View category = row(list(), 1);
        assertEquals("入门教程", text(category, R.id.tv_music_category_name));
        assertEquals(2, ((RecyclerView) category.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        tap(category.findViewById(R.id.ll_category_layout), BookListFragment.class);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("拜厄钢琴基本教程", text(row(list(), 0), R.id.tv_music_name));

        // In the piece list, pieces start at row 1 with index "01", so row 2 is the second piece.
        tap(row(list(), 0), MusicListFragment.class);
        assertEquals(0, status());
        assertEquals("拜厄钢琴基本教程", text(top(activity).getView(), R.id.iv_music_book_name));
        assertEquals("01", text(row(list(), 1), R.id.tv_music_index));
        assertEquals("小星星", text(row(list(), 1), R.id.tv_music_name));
        assertEquals("02", text(row(list(), 2), R.id.tv_music_index));

        // Tapping a piece starts MusicActivity straight away, with the piece passed as the
        // Parcelable extra mMusic.
        row(list(), 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("欢乐颂", ((Music) started.getParcelableExtra("mMusic")).getName());
    }

    @Test
    public void aBookInACategoryRowOpensItsPieces() throws Exception {
        openLibrary("13800138000", null);
        // Each category row holds its own RecyclerView of books; tapping one there skips the book
        // list and opens the pieces.
        RecyclerView books = row(list(), 2).findViewById(R.id.recycler_view);
        tap(row(books, 0), MusicListFragment.class);
        assertEquals("五指练习", text(top(activity).getView(), R.id.iv_music_book_name));
    }

    @Test
    public void recommendedCategoryShowsUsedBooksOrTheEmptyView() throws Exception {
        openLibrary("13800138000", null);
        // Row 0 is the category whose contents depend on the logged-in teacher.
        tap(row(list(), 0).findViewById(R.id.ll_category_layout), BookListFragment.class);
        assertEquals(0, status());
        assertEquals(2, list().getAdapter().getItemCount());
        // Tearing down here gives the second teacher a fresh server, session and activity.
        tearDown();

        // For this mobile the same category has nothing, so the list shows status 2.
        openLibrary("13800138001", null);
        tap(row(list(), 0).findViewById(R.id.ll_category_layout), BookListFragment.class);
        assertEquals(2, status());
    }

    @Test
    public void failuresShowErrorOrNoNetworkAndRetryReloads() throws Exception {
        // The category load fails on open, giving status 3.
        openLibrary("13800138000", "opern/opernlist");
        assertEquals(3, status());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        server.failNext("opern/opernlist");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the no-network case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(activity.findViewById(R.id.ll_music_library), BookCategoryFragment.class);
        // With no active network the failed load shows 4 instead of 3.
        assertEquals(4, status());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity.findViewById(R.id.ll_music_library), BookCategoryFragment.class);
        server.failNext("opern/opernmusiclist");
        // Opens the first book in the second category's row while the piece-list request is set to
        // fail.
        tap(row(row(list(), 1).findViewById(R.id.recycler_view), 0), MusicListFragment.class);
        assertEquals(3, status());
        // Retry reloads with no failure queued, reaching status 0 with three rows.
        statusView().findViewById(R.id.error_retry_view).performClick();
        await(() -> status() == 0);
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
