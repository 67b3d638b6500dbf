/*
 * Login form that reads the mobile number and password and sends them through the teacher API. On
 * success it stores the returned user in the session, opens MainActivity and finishes the hosting
 * activity. Views and the click handler are bound in onCreateView through ButterKnife, and the
 * binder is kept in unbinder. The find-password link pushes a different fragment instead of
 * logging in.
 */
package cn.zenrevik.piano.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.my.FindPasswordFragment;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.teacher.R;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    ImageView mBtnLogin;

    /**
     * Attaches an empty argument bundle; no login data is passed in.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both the find-password text and the login image route here. The view id chooses the action,
     * and any other id does nothing.
     */
    @OnClick({R.id.tv_find_password, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_password:
                startFragment(FindPasswordFragment.newInstance());
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * Sends the raw field text, including empty strings. The outcome arrives in the subscriber:
     * onNext hands the user to handleLogin, and onError shows the exception's message as a toast.
     */
    private void login() {
        String mobile = mEtMobile.getText().toString();
        String password = mEtPassword.getText().toString();
        TeacherApi.getClient()
                .request(TeacherApi.getTeacherService()
                        .login(mobile, password), new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {

                        handleLogin(userInfo);


                    }
                });
    }

    /**
     * The session is updated before MainActivity starts. The fragment is then popped and the host
     * activity finished, so the login screen is gone from the back stack.
     */
    private void handleLogin(UserInfo userInfo) {
        SessionManager.getUserSession().login(userInfo);
        startActivity(new Intent(activity, MainActivity.class));
        popFragment();
        activity.finish();
    }
}
