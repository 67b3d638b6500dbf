/*
 * Exercises the "my" area of MainActivity against a StandInServer: the push switch, log-out, the
 * head image, profile editing, password change and feedback. Each test logs in, opens the main
 * screen through openMy and moves between fragments by tapping rows. open, click, type and text
 * always act on the fragment currently in R.id.content, so they follow navigation without holding
 * stale views. Network results are awaited through MainFragmentTest.await. Server state (profile,
 * password, uploads, feedbacks) is read back from StandInServer to prove what was sent.
 */
package cn.zenrevik.piano.my;

import static cn.zenrevik.piano.main.MainFragmentTest.await;
import static cn.zenrevik.piano.main.MainFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.common.a.ChoosePicDialog;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aigestudio.wheelpicker.WheelPicker;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyHomeFragmentTest {
    private static final String MOBILE = "13800138000";
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = StandInServer.start();
        SessionManager.getUserSession().login(server.session(MOBILE));
    }

    @After
    public void tearDown() {
        // The activity is torn down only if a test opened it, and before logout. The push pause
        // and pushTip preference are then undone, because the switch tests change them and
        // myPageShows expects the switch to start checked with push running.
        if (controller != null) controller.pause().stop().destroy();
        SessionManager.getUserSession().logout();
        MiPushClient.resumePush(null, null);
        PreferenceHolder.getPrefs().putString("pushTip", null);
        server.stop();
    }

    /** Opens the main screen and taps the avatar, which opens "my". */
    private MyHomeFragment openMy() throws Exception {
        // Opened with an empty Intent; awaiting MyHomeFragment on top ensures the avatar tap's
        // fragment change has run before the page is returned.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        activity.findViewById(R.id.iv_user_icon).performClick();
        await(() -> top(activity) instanceof MyHomeFragment);
        return (MyHomeFragment) top(activity);
    }

    /**
     * Taps a row on the current page, waits until the top fragment is an instance of page, and
     * returns it cast to that class.
     */
    private <T> T open(int rowId, Class<T> page) throws Exception {
        top(activity).getView().findViewById(rowId).performClick();
        await(() -> page.isInstance(top(activity)));
        return page.cast(top(activity));
    }

    /**
     * Idles after the click so toasts and dialogs it triggers are visible to the next assertion;
     * it does not wait for network answers.
     */
    private void click(int id) {
        top(activity).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle is needed here: the text is only read when a later click validates or sends it.
     */
    private void type(int id, String text) {
        ((EditText) top(activity).getView().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) top(activity).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsTheTeacherAndThePushTipSwitchPausesPush() throws Exception {
        openMy();
        assertEquals("李老师", text(R.id.tv_teacher_name));
        Switch tip = top(activity).getView().findViewById(R.id.switch_tip);
        // With no stored preference the switch starts checked.
        assertTrue(tip.isChecked());

        tip.performClick();
        // Each getBoolean default is the opposite of the expected value, so a pass proves the
        // value was actually written.
        assertFalse(PreferenceHolder.getPrefs().getBoolean("pushTip", true));
        assertTrue(MiPushClient.isPaused());
        tip.performClick();
        assertTrue(PreferenceHolder.getPrefs().getBoolean("pushTip", false));
        assertFalse(MiPushClient.isPaused());
    }

    @Test
    public void theSwitchIsRestoredFromTheSavedPreference() throws Exception {
        // Storing false before the screen opens shows the switch takes the saved value rather than
        // its default.
        PreferenceHolder.getPrefs().putBoolean("pushTip", false);
        openMy();
        assertFalse(((Switch) top(activity).getView().findViewById(R.id.switch_tip)).isChecked());
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndReturnsToLogin() throws Exception {
        openMy();
        click(R.id.btn_logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Logging out waits for confirmation: the session is still live while the dialog shows.
        assertTrue(SessionManager.getUserSession().isLoggedIn());

        // Confirming ends the session, starts AccountActivity and finishes the main screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionManager.getUserSession().isLoggedIn());
        assertEquals(AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Picks a picture in the album for the head image, as the user would. */
    private void pickHeadImage() throws Exception {
        // Granting storage permission first lets the album tap start the picker activity that
        // getNextStartedActivityForResult reads below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_edit_icon);
        ((ChoosePicDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.layout_album).performClick();
        // A real 30x30 PNG is written to the cache so the result URI points at a readable image.
        File picture = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the picker's own intent with RESULT_OK and the file URI, as the gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewHeadImageIsUploadedAndSavedWithTheProfile() throws Exception {
        openMy();
        open(R.id.ll_teacher_info, InfoFragment.class);
        assertEquals("青禾琴行", text(R.id.tv_company));

        pickHeadImage();
        await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The URL the upload recorded must reach the profile save as icon, with nickname and
        // school age sent unchanged, and the session user takes the same icon.
        String url = server.uploads().get(0);
        Map<String, String> profile = server.profile(MOBILE);
        assertEquals(url, profile.get("icon"));
        assertEquals("李老师", profile.get("nickname"));
        assertEquals("5", profile.get("schoolage"));
        assertEquals(url, SessionManager.getUserSession().getUser().getIcon());
    }

    @Test
    public void aFailedHeadImageToastsAndKeepsTheOldIcon() throws Exception {
        String oldIcon = SessionManager.getUserSession().getUser().getIcon();
        openMy();
        open(R.id.ll_teacher_info, InfoFragment.class);

        // an upload answered without a URL
        MockWebServer web = ReflectionHelpers.getField(server, "server");
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getRequestLine().contains("image/UploadHead")
                        ? new MockResponse().setBody("{\"status\":10000,\"msg\":\"成功\",\"data\":{}}")
                        : server.dispatch(request);
            }
        });
        pickHeadImage();
        await(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Without a URL the profile is never saved.
        assertNull(server.lastRequest("tuser/editinfo"));

        // an upload whose profile save fails
        web.setDispatcher(server);
        // Clearing toasts keeps the next await from matching the identical toast left by the first
        // case.
        ShadowToast.reset();
        server.failNext("tuser/editinfo");
        pickHeadImage();
        await(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the old icon both in the session and on the server.
        assertEquals(oldIcon, SessionManager.getUserSession().getUser().getIcon());
        assertEquals(oldIcon, server.profile(MOBILE).get("icon"));
    }

    @Test
    public void editInfoTakesTheSchoolAgeFromTheWheelAndSaves() throws Exception {
        openMy();
        open(R.id.ll_teacher_info, InfoFragment.class);
        EditInfoFragment edit = open(R.id.tv_edit_information, EditInfoFragment.class);
        assertEquals("李老师", text(R.id.tv_name));
        assertEquals("市音乐学院", text(R.id.tv_college));

        click(R.id.tv_school_age);
        SchoolAgeDialog dialog = (SchoolAgeDialog) ShadowDialog.getLatestDialog();
        WheelPicker wheel = dialog.findViewById(R.id.wp_school_age);
        // The wheel offers 40 ages labelled 1年 to 40年, so value 11 is the twelfth entry and the
        // field shows "12".
        assertEquals(40, wheel.getData().size());
        assertEquals("1年", wheel.getDisplayedValues()[0]);
        assertEquals("40年", wheel.getDisplayedValues()[39]);
        wheel.setValue(11);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", text(R.id.tv_school_age));

        type(R.id.tv_name, "王老师");
        click(R.id.btn_save);
        await(() -> top(activity) instanceof InfoFragment);

        assertEquals("王老师", server.profile(MOBILE).get("nickname"));
        assertEquals("12", server.profile(MOBILE).get("schoolage"));
        // No new picture was chosen, so the save sends no icon parameter; the new name reaches the
        // server, the session and both screens.
        assertNull(server.lastRequest("tuser/editinfo").queryParameter("icon"));
        assertEquals("王老师", SessionManager.getUserSession().getUser().getNickname());
        assertEquals("王老师", text(R.id.tv_name));
        // Back on MyHomeFragment, the teacher name must reflect the edited profile.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王老师", text(R.id.tv_teacher_name));
    }

    @Test
    public void anEmptyNicknameToastsBeforeAnyRequest() throws Exception {
        openMy();
        open(R.id.ll_teacher_info, InfoFragment.class);
        open(R.id.tv_edit_information, EditInfoFragment.class);
        // An empty nickname is refused locally, with no editinfo request.
        type(R.id.tv_name, "");
        click(R.id.btn_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("tuser/editinfo"));
    }

    @Test
    public void changePasswordChecksItsRulesThenSends() throws Exception {
        openMy();
        open(R.id.ll_edit_password, EditPasswordFragment.class);
        // Checks run in order: a missing old password first, then new passwords that are missing
        // or differ (abc789 against abc78), all without a changepwdbyoldpwd request.
        click(R.id.btn_send);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(R.id.pv_old_password, "123456");
        type(R.id.pv_new_password_1, "abc789");
        click(R.id.btn_send);
        assertEquals("新密码输入不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.pv_new_password_2, "abc78");
        click(R.id.btn_send);
        assertEquals("新密码输入不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("public/changepwdbyoldpwd"));

        // A wrong old password passes the local checks, so the server's error shows as a toast and
        // the page stays open.
        type(R.id.pv_old_password, "111111");
        type(R.id.pv_new_password_2, "abc789");
        click(R.id.btn_send);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof EditPasswordFragment);

        // With the right old password, 123456, the change succeeds and the page pops back to
        // MyHomeFragment.
        type(R.id.pv_old_password, "123456");
        click(R.id.btn_send);
        await(() -> top(activity) instanceof MyHomeFragment);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", server.password(MOBILE));
    }

    @Test
    public void forgotPasswordReplacesTheChangeScreen() throws Exception {
        openMy();
        open(R.id.ll_edit_password, EditPasswordFragment.class);
        // Back from FindPasswordFragment lands on MyHomeFragment, so the find page replaced the
        // change page instead of stacking on it.
        open(R.id.tv_find_password, FindPasswordFragment.class);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof MyHomeFragment);
    }

    @Test
    public void feedbackNeedsContentAndReachesTheServer() throws Exception {
        openMy();
        open(R.id.ll_feedback, FeedbackFragment.class);
        // Empty content is refused and no feedback is stored.
        click(R.id.btn_send);
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks().isEmpty());

        type(R.id.et_content, "希望增加节拍器");
        type(R.id.et_qq, "12345");
        click(R.id.btn_send);
        await(() -> top(activity) instanceof MyHomeFragment);
        assertEquals("提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, String> feedback = server.feedbacks().get(0);
        // The stored feedback has type 1, and the untouched wechat field arrives as an empty
        // string.
        assertEquals("1", feedback.get("type"));
        assertEquals("希望增加节拍器", feedback.get("content"));
        assertEquals("12345", feedback.get("qq"));
        assertEquals("", feedback.get("wechat"));
    }
}
