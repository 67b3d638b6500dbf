/*
 * Shows the teacher's own page. It renders the avatar and nickname from the current user session,
 * keeps a push switch in step with the stored "pushTip" preference, and routes taps on the info,
 * password, feedback and logout rows. The info, password and feedback rows open their fragments,
 * while logout goes through a confirm dialog whose callback is LogoutConfirmListener. When an
 * UpdateInfoEvent arrives, the avatar and name are read again from the session, so edits made
 * elsewhere show up here.
 */
package cn.zenrevik.piano.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.a.ConfirmDialog;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.event.UpdateInfoEvent;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.teacher.R;

import org.greenrobot.eventbus.Subscribe;

public class MyHomeFragment extends BaseFragment {
    @BindView(R.id.iv_teacher_icon)
    ImageView mIvTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.switch_tip)
    Switch mSwitchTip;

    /**
     * The arguments bundle is empty because the fragment reads everything it shows from the
     * session.
     */
    public static MyHomeFragment newInstance() {
        Bundle args = new Bundle();
        MyHomeFragment fragment = new MyHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_home, container, false);
        // Keeping the Unbinder lets the view bindings be released later. The bound fields stay
        // null until this call runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar("我的", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        loadUserInfo();
        // The stored value defaults to true when no preference exists. The switch is set before
        // its listener is attached, so restoring the state does not rewrite the preference or
        // pause or resume push.
        mSwitchTip.setChecked(PreferenceHolder.getPrefs().getBoolean("pushTip", true));
        mSwitchTip.setOnCheckedChangeListener(PushTipListener.getInstance());
    }

    private void loadUserInfo() {
        // Assumes a logged-in session with a non-null user, since the next line dereferences it.
        UserInfo userInfo = SessionManager.getUserSession().getUser();
        ImageLoader.loadRounded(userInfo.getIcon(), mIvTeacherIcon, R.drawable.teacher_default_user_icon);
        mTvTeacherName.setText(userInfo.getNickname());
    }

    @OnClick({R.id.ll_teacher_info, R.id.ll_edit_password, R.id.ll_feedback, R.id.btn_logout})
    public void onViewClicked(View v) {
        // Only the four ids in the @OnClick set reach here, so the switch needs no default branch.
        switch (v.getId()) {
            case R.id.ll_teacher_info:
                startFragment(InfoFragment.newInstance());
                break;
            case R.id.ll_edit_password:
                startFragment(EditPasswordFragment.newInstance());
                break;
            case R.id.ll_feedback:
                startFragment(FeedbackFragment.newInstance());
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        ConfirmDialog
                .create(activity, "退出登录", "是否退出登录？", LogoutConfirmListener.getInstance())
                .show();
    }

    /**
     * Reuses loadUserInfo, so a refresh after an UpdateInfoEvent renders exactly as the first load
     * did.
     */
    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent event) {
        loadUserInfo();
    }
}
