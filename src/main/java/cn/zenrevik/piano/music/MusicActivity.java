/*
 * Shows a music score to a teacher, loads it through MusicPresenter, and lets the teacher report
 * errors or assign a bar range to students as homework. onCreate injects the extras, places a top
 * bar, a loading overlay and a floating assign button on mFrameLayout, then creates the presenter
 * and starts loading. When loading ends, onScoreLoaded hides the overlay and either highlights the
 * reported errors or reveals the assign button. The activity also hosts TakePhoto for a
 * PhotoFragment, forwarding lifecycle, result and permission events to it.
 */
package cn.zenrevik.piano.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.base.MusicCoreActivity;
import cn.zenrevik.piano.common.base.PhotoFragment;
import cn.zenrevik.piano.common.base.PhotoPickerView;
import cn.zenrevik.piano.common.a.ConfirmDialog;
import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.music.homework.ArrangeHomeworkDialog;
import cn.zenrevik.piano.student.AddStudentDialog;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.dart.Dart;
import com.jakewharton.rxbinding.view.RxView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.rey.material.widget.ImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicActivity extends MusicCoreActivity implements PhotoPickerView, MusicView {

    @BindView(com.jph.takephoto.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_arrange_homework)
    View mBtnArrangeHomework;
    /**
     * Filled from the required extra by Dart.inject; the presenter, the toolbar title, the report
     * intent and the homework dialog all read it.
     */
    Music music;
    /**
     * Comma-separated errors. When present, the hint shows their count, the report icon is hidden,
     * and the errors are lit instead of the assign button being shown.
     */
    @Nullable
    String errorInfo;
    /**
     * Handed to the homework dialog together with the student list.
     */
    @Nullable
    String studentId;

    private View topView;
    private TextView hintView;
    private ImageView errorIcon;
    private MusicPresenter presenter;
    private MultipleStatusView statusView;
    private View arrangeView;
    private ArrangeHomeworkDialog homeworkDialog;
    private boolean returningFromReport = false;

    // ---------------- photo picker ----------------
    private InvokeParam invokeParam;
    /**
     * takePhoto and cropOptions are created lazily in getTakePhoto, and invokeParam holds a photo
     * call that is waiting on a permission grant.
     */
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    /**
     * Set by the photo fragment; only successful results are forwarded to it.
     */
    private PhotoFragment.PhotoResultListener photoCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The first getTakePhoto call creates the TakePhoto instance and the crop options, and the
        // instance restores saved state before the base activity's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads errorInfo for the hint and music for the title.
        Dart.inject(this);
        initViews();
        bindListeners();
        // The presenter is created after the views exist, because loadData measures topView.
        presenter = new MusicPresenter(this, music);
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by onReportErrorClick. Shows the loading overlay, reinitializes the presenter and
        // reloads; the flag is cleared so an ordinary resume does not reload.
        if (returningFromReport) {
            statusView.setVisibility(View.VISIBLE);
            statusView.showLoadingView();
            presenter.init(this, music);
            loadData();
            returningFromReport = false;
        }
    }

    private void loadData() {
        // Index 1 of measureView is the same value used as the status view's top margin. onScoreLoaded
        // is passed as the callback.
        presenter.loadAndPlay(DeviceUtil.measureView(topView)[1],
                this::onScoreLoaded);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        initTopView();
        initStatusView();
        initArrangeView();
        mFrameLayout.setBackgroundColor(Color.WHITE);
        // Views are bound from mFrameLayout, so mToolbar and mBtnArrangeHomework stay null until
        // this line, and the title can be set only after it.
        ButterKnife.bind(this, mFrameLayout);
        mToolbar.setTitle(music.getName());
    }

    private void initArrangeView() {
        // Inflated without a parent, so the LayoutParams below supply its size and placement.
        arrangeView = LayoutInflater.from(this).inflate(R.layout.activity_music_arrange_homework, null, false);
        // INVISIBLE keeps its layout space while it is hidden; showContent reveals it only when
        // there is no error info.
        arrangeView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        // Anchored bottom-right with 15dp right and 13dp bottom margins, which are converted to
        // pixels.
        lp.setMargins(0, 0, DeviceUtil.dipToPx(15.0F), DeviceUtil.dipToPx(13.0F));
        mFrameLayout.addView(arrangeView, lp);
    }

    private void initStatusView() {
        statusView = (MultipleStatusView) LayoutInflater.from(this)
                .inflate(R.layout.multiple_status_view, null, false);
        statusView.setBackgroundColor(Color.WHITE);
        statusView.showLoadingView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Offsets the overlay by the second value that measureView returns for topView, so
        // initTopView must run first to create that view.
        lp.setMargins(0, DeviceUtil.measureView(topView)[1], 0, 0);
        mFrameLayout.addView(statusView, lp);
    }

    private void initTopView() {
        topView = LayoutInflater.from(this).inflate(R.layout.activity_music_top_view, null, false);
        hintView = (TextView) topView.findViewById(R.id.tv_top_hint);
        errorIcon = (ImageView) topView.findViewById(R.id.iv_report_error);
        // For example, errorInfo "3,7,12" splits into three parts, so the hint reports 3. The
        // report icon is then hidden, and errors cannot be reported from this screen.
        if (EmptyUtil.isNotEmpty(errorInfo)) {
            hintView.setText("有" + errorInfo.split(",").length + "处错误");
            errorIcon.setVisibility(View.GONE);
        }
        mFrameLayout.addView(topView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void bindListeners() {
        errorIcon.setOnClickListener(this::onReportErrorClick);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        // throttleFirst passes only the first click in each one-second window, so rapid taps do
        // not start several student loads.
        RxView.clicks(mBtnArrangeHomework).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onSubmitClick);
    }

    void onReportErrorClick(View v) {
        returningFromReport = true;
        // The report screen receives only the music, which its builder requires.
        startActivity(Henson.with(this).reportErrorIntent().mMusic(music)
                .build());
    }

    void onBackClick(View v) {
        finish();
    }

    void onSubmitClick(Void v) {
        // An empty bar range means there is nothing to assign, so a toast asks the user to select
        // bars instead of loading students.
        if (EmptyUtil.isEmpty(presenter.getRangeText())) {
            ToastUtil.showToast("请选择需要练习的小节");
        } else {
            presenter.loadStudents();
        }
    }

    // ---------------------------- music view ----------------------------

    void onScoreLoaded() {
        showContent();
    }

    @Override
    public void showEmptyView() {
        // Confirm dialog whose first action opens AddStudentDialog; the second action has a null
        // callback.
        ConfirmDialog.create(this,
                "", "还没有创建学生，不能下发作业哦~",
                "添加学生", "取消",
                (dialog, action) -> onAddStudentClick(dialog, action),
                null)
                .show();
    }

    void onAddStudentClick(MaterialDialog dialog, DialogAction action) {
        AddStudentDialog.newInstance(this, this)
                .show();
    }

    @Override
    public void showStudents(List<Student> studentList) {
        // A new dialog is built only when none is showing, so repeated student results do not
        // stack dialogs, and a dismissed dialog is replaced rather than reused.
        if (homeworkDialog == null || !homeworkDialog.isShowing()) {
            homeworkDialog = ArrangeHomeworkDialog.newInstance(this);
            homeworkDialog.setMusic(music);
            homeworkDialog.setStudents(studentList, studentId);
            homeworkDialog.setSectionRange(presenter.getRangeText());
            homeworkDialog.show();
        }
    }

    private void showContent() {
        statusView.setVisibility(View.GONE);
        // With error info, the presenter lights up those chords and the assign button stays
        // hidden; otherwise the assign button appears.
        if (!EmptyUtil.isEmpty(errorInfo)) {
            presenter.lightUpChords(errorInfo);
        } else {
            arrangeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release(true);
    }

    // ---------------------------- photo picker activity callback ----------------------------

    @Override
    public TakePhoto getTakePhoto() {
        // Created once. TakePhotoInvocationHandler wraps the TakePhotoImpl with this activity as
        // listener, so photo calls pass through invoke below for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        if (cropOptions == null) {
            // Square 1:1 crop using TakePhoto's own cropper; because it is built here,
            // getCropOptions is non-null after onCreate has called getTakePhoto.
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        }
        return takePhoto;
    }

    @Override
    public CropOptions getCropOptions() {
        return cropOptions;
    }

    @Override
    public void setResultListener(PhotoFragment.PhotoResultListener listener) {
        photoCallback = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is paired with the invokeParam that invoke saved, so a call that
        // waited on the grant can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Results are dropped when no fragment has registered a listener.
        if (photoCallback != null) {
            photoCallback.onTakeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result keeps the param, for onRequestPermissionsResult to resume later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
