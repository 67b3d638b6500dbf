/*
 * Runs the password-reset screen, where a mobile number, an SMS code and a new password entered
 * twice are collected. One click handler switches on the view id: the send-code button requests a
 * code, and the send button submits the reset. A successful code request starts a 60-step
 * countdown that keeps the code button disabled, and onDestroyView cancels it. A successful reset
 * sets RESULT_OK with the fragment's own arguments and closes the fragment.
 */
package cn.zenrevik.piano.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import rx.Subscriber;
import rx.Subscription;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.util.CountdownUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.PhoneUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

public class FindPasswordFragment extends BaseFragment {


    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_send_code)
    Button mBtnSendCode;
    @BindView(R.id.pv_password_1)
    EditText mPvPassword1;
    @BindView(R.id.pv_password_2)
    EditText mPvPassword2;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    /**
     * Holds the running countdown so that onDestroyView can cancel it. It stays null until the
     * first code has been sent successfully.
     */
    private Subscription countdown;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_password, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar("找回密码", R.id.toolbar);
        setNavigationEnabled(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static FindPasswordFragment newInstance() {
        Bundle args = new Bundle();
        FindPasswordFragment fragment = new FindPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.btn_send_code, R.id.btn_send})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the id of the clicked view decides which request
        // runs. Any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_send:
                resetPassword();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popChild();
        // The countdown callbacks write to mBtnSendCode, which the binding's unbind sets to null.
        // Cancelling here keeps the callbacks from touching a button whose view is gone.
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    private void sendCode() {
        String mobile = mEtMobile.getText().toString();
        // The number must pass PhoneUtil.isMobile before any network call is made; otherwise only
        // a toast is shown.
        if (!PhoneUtil.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        TeacherApi.getClient().request(TeacherApi.getService().
                requestDynamicCode(mobile, 1), new Subscriber() {
            @Override
            public void onNext(Object o) {
                ToastUtil.showToast("验证码发送成功");
                startCountdown();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }
        }, this::showSendingCode);
    }

    void showSendingCode() {
        showLoading("正在获取验证码");
    }

    private void resetPassword() {
        String mobile = mEtMobile.getText().toString();
        if (!PhoneUtil.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String code = mEtCode.getText().toString();
        if (EmptyUtil.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        String password1 = mPvPassword1.getText().toString();
        String password2 = mPvPassword2.getText().toString();
        // Both entries must be non-empty and identical. For example, "abc123" and "abc124" are
        // rejected, while two empty fields fail the emptiness check before the comparison runs.
        if (EmptyUtil.isEmpty(password1) || EmptyUtil.isEmpty(password2) || !TextUtils.equals(password1, password2)) {
            ToastUtil.showToast("新密码输入不正确");
            return;
        }

        TeacherApi.getClient().request(TeacherApi.getTeacherService().
                changePassword(mobile, code, password1, 1), new Subscriber() {
            @Override
            public void onNext(Object o) {
                ToastUtil.showToast("密码修改成功");
                // The result carries the Bundle from newInstance, which is empty unless the caller
                // replaced the arguments.
                setFragmentResult(Activity.RESULT_OK, getArguments());
                popFragment();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }
        }, this::showResettingPassword);
    }

    void showResettingPassword() {
        showLoading("正在修改密码");
    }

    private void startCountdown() {
        // The button stays disabled for the whole countdown, so no new code request can start
        // until onCompleted enables it again.
        mBtnSendCode.setEnabled(false);
        countdown = CountdownUtil.countdown(60).
                subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        // Each emitted value is cast to Integer and shown with an "s" suffix; for
                        // example, 42 becomes "42s".
                        showCountdown((Integer) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Once the countdown finishes, the button is enabled again and its
                        // original label is restored.
                        mBtnSendCode.setEnabled(true);
                        mBtnSendCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void showCountdown(Integer second) {
                        mBtnSendCode.setText(second + "s");
                    }
                });
    }
}
