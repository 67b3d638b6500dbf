/*
 * Changes the password using the old one: the user enters the current password and the new one
 * twice. savePassword validates them locally and only then calls changePasswordByOld through
 * TeacherApi, closing the screen on a successful response. The find-password link opens
 * FindPasswordFragment through startWithPop. A fragment result with request code 1 and RESULT_OK
 * also pops this fragment.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;
import com.rey.material.widget.TextView;

public class EditPasswordFragment extends BaseFragment {

    @BindView(R.id.pv_old_password) EditText mPvOldPassword;
    @BindView(R.id.tv_find_password) TextView mTvFindPassword;
    @BindView(R.id.pv_new_password_1) EditText mPvNewPassword1;
    @BindView(R.id.pv_new_password_2) EditText mPvNewPassword2;
    @BindView(R.id.btn_send) Button mBtnSend;

    public static EditPasswordFragment newInstance() {
        Bundle args = new Bundle();
        EditPasswordFragment fragment = new EditPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_edit_password, container, false);
        // Stored in the inherited unbinder field; the binding throws if it is unbound twice.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar("修改密码", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        // Resizing for the soft keyboard keeps the three password fields and the send button
        // reachable.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick({R.id.btn_send, R.id.tv_find_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                savePassword();
                break;
            case R.id.tv_find_password:
                startWithPop(FindPasswordFragment.newInstance());
                break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        popChild();
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK pops this fragment; any other code or a cancel leaves
        // it open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            popFragment();
        }
    }

    private void savePassword() {
        String oldPassword = mPvOldPassword.getText().toString();
        // Checks run in order and stop at the first failure, so an empty old password is reported
        // before any problem with the new one.
        if (EmptyUtil.isEmpty(oldPassword)) {
            ToastUtil.showToast("请输入原密码");
            return;
        }
        String newPassword = mPvNewPassword1.getText().toString();
        String confirmPassword = mPvNewPassword2.getText().toString();
        // The two entries must match exactly, with no trimming: "abc" and "abc " count as a
        // mismatch. TextUtils.equals compares the strings by content.
        if (EmptyUtil.isEmpty(newPassword)
                || EmptyUtil.isEmpty(confirmPassword)
                || !TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtil.showToast("新密码输入不正确");
            return;
        }
        Subscriber subscriber = new Subscriber() {
            @Override public void onCompleted() {
                // Completion only clears the loading hint; the success toast and pop happen in
                // onNext.
                hideLoading();
            }

            @Override public void onError(Throwable e) {
                hideLoading();
                // On failure the fields keep their input, so the user can correct them and retry.
                ToastUtil.showToast(e.getMessage());
            }

            // The response value itself is ignored; receiving any item counts as success.
            @Override public void onNext(Object o) {
                ToastUtil.showToast("密码修改成功");
                popFragment();
            }
        };
        // The third request argument is built from this fragment.
        TeacherApi.getClient().request(
                TeacherApi.getTeacherService().changePasswordByOld(oldPassword, newPassword),
                subscriber,
                EditPasswordAction.create(this)
        );
    }

    /**
     * The hint shown here is cleared by hideLoading in onCompleted or onError.
     */
    void showSavingHint() {
        showLoading("正在修改密码");
    }
}
