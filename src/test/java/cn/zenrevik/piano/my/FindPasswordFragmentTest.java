/*
 * Walks the find-password page of AccountActivity end to end against a StandInServer: asking for
 * an SMS code, then resetting the password with it. Each step first feeds invalid input and checks
 * that only a toast appears and no request reaches the server. It then feeds valid input and waits
 * on the asynchronous answer through await.
 */
package cn.zenrevik.piano.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.account.LoginFragment;
import cn.zenrevik.piano.stub.StandInServer;
import cn.zenrevik.piano.teacher.R;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordFragmentTest {
    /**
     * JUnit makes a new test instance per test, so this field starts a fresh server for each test;
     * tearDown stops it.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each time, so a network
     * answer gets about five seconds. It returns silently on timeout, leaving the assertions that
     * follow to fail, and idles once more so the last posted work runs.
     */
    static void await(BooleanSupplier done) {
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

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.tv_find_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FindPasswordFragment page = (FindPasswordFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        EditText mobile = page.getView().findViewById(R.id.et_mobile);
        TextView sendCode = page.getView().findViewById(R.id.btn_send_code);

        // Ten digits is one short of a mobile number, so sending is refused before any
        // getdynamiccode request.
        mobile.setText("1380013800");
        sendCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("public/getdynamiccode"));

        mobile.setText("13800138000");
        sendCode.performClick();
        // Waits for both the success toast and the button's "60s" countdown label before checking
        // that the button is disabled.
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()) && "60s".equals(sendCode.getText().toString()));
        assertFalse(sendCode.isEnabled());
        assertEquals("60s", sendCode.getText().toString());

        ((EditText) page.getView().findViewById(R.id.et_code)).setText(server.smsCode("13800138000"));
        ((EditText) page.getView().findViewById(R.id.pv_password_1)).setText("abc789");
        ((EditText) page.getView().findViewById(R.id.pv_password_2)).setText("abc780");
        // The two new passwords differ in their last character, so the change is refused locally
        // with no changepwd request.
        page.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新密码输入不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("public/changepwd"));

        ((EditText) page.getView().findViewById(R.id.pv_password_2)).setText("abc789");
        page.getView().findViewById(R.id.btn_send).performClick();
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The server's stored password proves the SMS code was accepted, and the page then returns
        // to LoginFragment.
        assertEquals("abc789", server.password("13800138000"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
    }
}
