/*
 * Dialog that collects a name, a mobile number and an optional photo. It registers itself with the
 * host's PhotoPickerView, which supplies the picked image. commit() validates the input and then
 * chains up to two requests. First comes the photo upload, when a photo exists, whose URL is
 * handed on. Then comes the mobile check, whose returned id becomes the new Student. The picker's
 * loading overlay is shown for the requests and hidden on every end path. The ButterKnife bindings
 * live from construction until the window detaches.
 */
package cn.zenrevik.piano.student;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zenrevik.piano.common.a.ChoosePicDialog;
import cn.zenrevik.piano.common.base.PhotoPickerView;
import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.common.request.bean.UploadHeadResult;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.util.PhoneUtil;
import cn.zenrevik.piano.common.util.PianoPaths;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.event.AddStudentEvent;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jph.takephoto.model.TResult;
import com.rey.material.widget.Button;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a student by the student's mobile, with a name and an optional photo picked through the
 * host's PhotoPickerView. The photo is uploaded first; success posts an AddStudentEvent and closes,
 * a failure toasts and keeps the dialog open.
 */
public class AddStudentDialog extends MaterialDialog {
    @BindView(R.id.iv_student_icon)
    ImageView mIvStudentIcon;
    @BindView(R.id.et_student_name)
    EditText mEtStudentName;
    @BindView(R.id.et_student_mobile)
    EditText mEtStudentMobile;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Set in the constructor and released in onDetachedFromWindow.
     */
    private Unbinder unbinder;
    /**
     * Shared with the host; it provides both the photo source and the loading overlay.
     */
    private PhotoPickerView pickerView;
    /**
     * Null until a photo is picked; commit uses it to decide whether an upload runs.
     */
    private TResult photo;

    protected AddStudentDialog(MaterialDialog.Builder builder) {
        super(builder);
        // Runs after super, so the custom layout set by newInstance already exists when the views
        // are looked up; the dialog acts as both target and view source.
        unbinder = ButterKnife.bind(this, this);
        // Resizes the window while the keyboard is open, so the input fields stay on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static AddStudentDialog newInstance(Activity activity, PhotoPickerView pickerView) {
        AddStudentDialog dialog = new AddStudentDialog(new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_add_student, false));
        dialog.pickerView = pickerView;
        // Registers a listener built from this dialog as the picker's result callback; pickerView
        // must not be null, or this throws a NullPointerException.
        pickerView.setResultListener(AddStudentPhotoListener.create(dialog));
        return dialog;
    }

    /**
     * Keeps the result so commit uploads the file at its original path; a later pick replaces the
     * earlier one.
     */
    void showPhoto(TResult result) {
        photo = result;
        ImageLoader.loadTeacherAvatar(result.getImage().getOriginalPath(), mIvStudentIcon);
    }

    @OnClick({R.id.iv_student_icon, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_student_icon:
                // The cast holds because newInstance builds the dialog from an Activity.
                ChoosePicDialog picDialog = new ChoosePicDialog((Activity) getBuilder().getContext());
                // The chooser reports the tapped option's view, and onPickSourceClicked branches
                // on its id.
                picDialog.setOnChoiceListener(this::onPickSourceClicked);
                picDialog.show();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    void onPickSourceClicked(View view) {
        // Each pick gets its own file, so the image loader never shows an earlier pick from cache.
        Uri uri = Uri.fromFile(new File(PianoPaths.getImageDirPath() + "student_" + System.currentTimeMillis() + ".png"));
        // Only the camera option captures; any other id falls through to the gallery, and both
        // crop into the new file.
        if (view.getId() == R.id.layout_camera) {
            pickerView.getTakePhoto().onPickFromCaptureWithCrop(uri, pickerView.getCropOptions());
        } else {
            pickerView.getTakePhoto().onPickFromGalleryWithCrop(uri, pickerView.getCropOptions());
        }
    }

    /**
     * Checks run in order: an empty name stops first, then an invalid mobile. For example, "  "
     * trims to "", so it toasts the name prompt and sends no request. With valid input, the photo
     * decides between uploading first or checking the mobile directly with a null icon.
     */
    private void commit() {
        String name = mEtStudentName.getText().toString().trim();
        String mobile = mEtStudentMobile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入学生姓名");
        } else if (!PhoneUtil.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号");
        } else if (photo == null) {
            checkMobile(name, mobile, null);
        } else {
            uploadPhoto(name, mobile, new File(photo.getImage().getOriginalPath()));
        }
    }

    private void uploadPhoto(String name, String mobile, File file) {
        // Sends the file as form field "img", always labelled image/png whatever its real content
        // is.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        TeacherApi.getClient().request(TeacherApi.getService().uploadImage(body.parts()), new Subscriber<UploadHeadResult>() {
            @Override
            public void onNext(UploadHeadResult result) {
                // A reply without a URL counts as a failure: the overlay is hidden and the dialog
                // stays open for another try.
                if (EmptyUtil.isEmpty(result.getUrl())) {
                    pickerView.hideLoading();
                    ToastUtil.showToast("图片上传失败");
                } else {
                    // Only a non-empty URL moves on to the mobile check, which carries it into the
                    // new student's icon.
                    checkMobile(name, mobile, result.getUrl());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                pickerView.hideLoading();
                ToastUtil.showToast("图片上传失败");
            }
        }, this::showAdding);
    }

    /**
     * Second step of commit, reached with or without an icon URL.
     */
    private void checkMobile(String name, String mobile, String iconUrl) {
        TeacherApi.getClient().request(TeacherApi.getTeacherService().checkMobileValid(mobile), new Subscriber<Integer>() {
            @Override
            public void onNext(Integer id) {
                Student student = new Student();
                // Uses the server's id as text; for example, 42 becomes "42".
                student.setId(String.valueOf(id));
                student.setNickname(name);
                student.setIcon(iconUrl);
                // The event is posted before dismiss, so listeners get the student while the
                // dialog is still closing.
                EventBus.getDefault().post(new AddStudentEvent(student));
                ToastUtil.showToast("添加学生成功");
                dismiss();
            }

            @Override
            public void onCompleted() {
                // Hides the overlay after a successful answer as well as on error, so the overlay
                // never stays up.
                pickerView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                pickerView.hideLoading();
                // Shows the server's error text and keeps the dialog open with its input intact.
                ToastUtil.showToast(e.getMessage());
            }
        }, this::showAdding);
    }

    /**
     * Handed to both requests as their third argument; it only shows the loading text.
     */
    void showAdding() {
        pickerView.showLoading("正在添加学生");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds after super; the binding nulls the view fields, and a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
