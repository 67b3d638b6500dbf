/*
 * Edits the signed-in teacher's profile fields: nickname, company, school age and college.
 * onViewCreated fills them from the session user. Tapping school age opens SchoolAgeDialog, and
 * its choice comes back through onSchoolAgeSelected. Save checks the nickname, sends editInfo
 * through TeacherApi and, only after the request completes, writes the same values into the
 * session, posts UpdateInfoEvent and pops the fragment.
 */
package cn.zenrevik.piano.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.UpdateInfoEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.teacher.R;

import org.greenrobot.eventbus.EventBus;

public class EditInfoFragment extends BaseFragment {

    @BindView(R.id.tv_name) EditText mTvName;
    @BindView(R.id.tv_company) EditText mTvCompany;
    @BindView(R.id.tv_school_age) TextView mTvSchoolAge;
    @BindView(R.id.tv_college) EditText mTvCollege;

    public static EditInfoFragment newInstance() {
        Bundle args = new Bundle();
        EditInfoFragment fragment = new EditInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_edit_information, container, false);
        // Stored in the inherited unbinder field; EditInfoFragment_ViewBinding throws if it is
        // unbound twice.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar("个人信息修改", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        // Resizing for the soft keyboard keeps the lower fields and the save button reachable
        // while typing.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Assumes a logged-in session: a null user would throw on the getNickname call below.
        UserInfo info = SessionManager.getUserSession().getUser();
        mTvName.setText(info.getNickname());
        mTvCompany.setText(info.getCompany());
        mTvSchoolAge.setText(info.getSchoolage());
        mTvCollege.setText(info.getCollege());
    }

    @OnClick({R.id.tv_school_age, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_school_age:
                showSchoolAgeDialog();
                break;
            case R.id.btn_save:
                saveInfo();
                break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        popChild();
    }

    private void showSchoolAgeDialog() {
        // The listener wraps this fragment; the selected age reaches onSchoolAgeSelected.
        SchoolAgeDialog dialog = new SchoolAgeDialog(activity);
        dialog.setOnAgeSelectedListener(EditInfoAgeListener.create(this));
        dialog.show();
    }

    void onSchoolAgeSelected(SchoolAgeDialog.AgeItem ageItem) {
        // String.valueOf turns the age into display text, e.g. 5 becomes "5"; this text is what
        // saveInfo later sends.
        mTvSchoolAge.setText(String.valueOf(ageItem.getAge()));
    }

    private void saveInfo() {
        final String name = mTvName.getText().toString();
        // Only the nickname is required; an empty name stops here with a toast and sends no
        // request.
        if (EmptyUtil.isEmpty(name)) {
            ToastUtil.showToast("昵称不能为空");
            return;
        }
        // The values are captured as finals so the subscriber can store exactly what was sent,
        // even if the fields change during the request.
        final String schoolAge = mTvSchoolAge.getText().toString();
        final String company = mTvCompany.getText().toString();
        final String college = mTvCollege.getText().toString();
        Subscriber subscriber = new Subscriber() {
            @Override public void onCompleted() {
                hideLoading();
                // The session is updated only after the server has accepted the change, so a
                // failed save leaves the local profile as it was.
                SessionManager.getUserSession().updateProfile(name, schoolAge, company, college);
                // Posted on the default EventBus after the session is updated, so subscribers that
                // read the session see the new values.
                EventBus.getDefault().post(new UpdateInfoEvent());
                popFragment();
            }

            @Override public void onError(Throwable e) {
                // On failure the fragment stays open with the typed values, so the user can fix
                // them and save again.
                ToastUtil.showToast(e.getMessage());
                hideLoading();
            }

            // The response body is unused; completion alone counts as success.
            @Override public void onNext(Object o) {

            }
        };

        // The fifth editInfo argument is sent as null; the third request argument is built from
        // this fragment.
        TeacherApi.getClient().request(
                TeacherApi.getTeacherService().editInfo(
                        name,
                        schoolAge,
                        company,
                        college,
                        null
                ),
                subscriber,
                EditInfoAction.create(this)
        );
    }

    /**
     * The loading hint shown here is cleared by hideLoading in both onCompleted and onError.
     */
    void showSavingHint() {
        showLoading("正在保存个人信息");
    }
}
