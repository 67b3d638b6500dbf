/*
 * Shows the signed-in teacher's profile from the session and lets the teacher change the head
 * image. A picked photo arrives in takeSuccess and is uploaded as a multipart form. A non-empty
 * returned URL is then saved through editInfo, which resends the other profile values from the
 * session. On success the session icon is updated and an UpdateInfoEvent is posted, and
 * onUpdateInfo answers that event by redrawing the profile from the session. One loading indicator
 * covers both requests.
 */
package cn.zenrevik.piano.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.PhotoFragment;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.UploadHeadResult;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.UpdateInfoEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.UserInfo;
import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.teacher.R;

import com.jph.takephoto.model.TResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoFragment extends PhotoFragment {


    @BindView(R.id.iv_teacher_icon)
    ImageView mIvTeacherIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_school_age)
    TextView mTvSchoolAge;
    @BindView(R.id.tv_college)
    TextView mTvCollege;
    @BindView(R.id.iv_blur_bg)
    ImageView mIvBlurBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_information, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(R.id.toolbar);
        setNavigationEnabled(true);
        showUserInfo();
    }

    public static InfoFragment newInstance() {
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showUserInfo() {
        // The session user is read fresh on each call, so redrawing after updateIcon shows the new
        // icon; the same URL fills both the rounded avatar and the blurred background.
        UserInfo userInfo = SessionManager.getUserSession().getUser();
        ImageLoader.loadRounded(userInfo.getIcon(), mIvTeacherIcon, R.drawable.teacher_default_user_icon);
        ImageLoader.loadBlurred(userInfo.getIcon(), mIvBlurBg);
        mTvName.setText(userInfo.getNickname());
        mTvCompany.setText(userInfo.getCompany());
        mTvSchoolAge.setText(userInfo.getSchoolage());
        mTvCollege.setText(userInfo.getCollege());
    }

    @OnClick({R.id.tv_edit_information, R.id.btn_edit_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_information:
                // Editing the other profile fields happens in EditInfoFragment; when it posts
                // UpdateInfoEvent, this screen refreshes through onUpdateInfo.
                EditInfoFragment fragment = EditInfoFragment.newInstance();
                startFragment(fragment);
                break;
            case R.id.btn_edit_icon:
                showPickDialog();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the original path of the picked image is uploaded.
        uploadHead(result.getImage().getOriginalPath());
    }

    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent event) {
        showUserInfo();
    }

    private void uploadHead(String path) {
        File head = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is labelled image/png whatever its real format, and it is sent in the form part
        // named "headimg".
        RequestBody iconBody = RequestBody.create(MediaType.parse("image/png"), head);
        builder.addFormDataPart("headimg", head.getName(), iconBody);
        // Only the parts of the built body are passed on, so the service receives the individual
        // form parts rather than a whole multipart body.
        Observable<HttpResult<UploadHeadResult>> observable = TeacherApi.getService().uploadHead(builder.build().parts());
        TeacherApi.getClient().request(observable, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleUploadResult((UploadHeadResult) o);
            }

            private void handleUploadResult(UploadHeadResult result) {
                // An empty URL counts as a failure, so the loading indicator is hidden here. A
                // non-empty URL leaves it showing while the second request runs.
                if (!EmptyUtil.isEmpty(result.getUrl())) {
                    updateHeadImage(result.getUrl());
                } else {
                    hideLoading();
                    ToastUtil.showToast("头像上传失败");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }
        }, this::showUploadingHead);
    }

    void showUploadingHead() {
        showLoading("正在上传头像");
    }

    private void updateHeadImage(final String headUrl) {
        UserInfo userInfo = SessionManager.getUserSession().getUser();
        // editInfo takes every profile field, so the nickname, school age, company and college are
        // resent from the session together with the new URL.
        TeacherApi.getClient().request(TeacherApi.getTeacherService().editInfo(userInfo.getNickname(),
                userInfo.getSchoolage(), userInfo.getCompany(), userInfo.getCollege(), headUrl), new Subscriber() {
            @Override
            public void onNext(Object o) {
                hideLoading();
                ToastUtil.showToast("头像修改成功");
                ImageLoader.loadRounded(headUrl, mIvTeacherIcon, R.drawable.teacher_default_user_icon);
                SessionManager.getUserSession().updateIcon(headUrl);
                // The event makes every subscribed screen, including this one, reload the profile
                // from the session, which updateIcon has already changed.
                EventBus.getDefault().post(new UpdateInfoEvent());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast("头像上传失败");
            }
        });
    }
}
