/*
 * A dialog for suggesting a music book: the user enters a name and a reason, may attach a cropped
 * picture, and commits. create builds the dialog and attaches a PhotoPickerView. That view
 * supplies the camera or gallery picker, the crop options, the loading indicator and the picked
 * result. A commit with a picture uploads the image first and sends the returned URL with the
 * suggestion; a commit without one sends the suggestion with a null URL. The bound view fields
 * stay valid until the dialog leaves its window.
 */
package cn.zenrevik.piano.book;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.base.PhotoPickerView;
import cn.zenrevik.piano.common.a.ChoosePicDialog;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.UploadHeadResult;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.PianoPaths;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.model.TResult;
import com.rey.material.widget.Button;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddMusicDialog extends MaterialDialog {
    @BindView(R.id.et_book_name)
    EditText mEtBookName;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.btn_select_pic)
    ImageView mBtnSelectPic;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Set in the constructor and released in onDetachedFromWindow.
     */
    private Unbinder unbinder;
    private PhotoPickerView loadingView;
    /**
     * The last cropped picture from the picker; while it is null, a commit sends the suggestion
     * without an image.
     */
    private TResult selectedImage;

    protected AddMusicDialog(MaterialDialog.Builder builder) {
        super(builder);
        // The dialog is both the target and the view source, so the fields are looked up in its
        // own content after super has built it from the builder.
        unbinder = ButterKnife.bind(this, this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the text fields and the
        // commit button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static AddMusicDialog create(Activity activity, PhotoPickerView loadingView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_add_music, false);
        AddMusicDialog dialog = new AddMusicDialog(builder);
        dialog.attachLoadingView(loadingView);
        return dialog;
    }

    public void attachLoadingView(PhotoPickerView loadingView) {
        this.loadingView = loadingView;
        // Crop results from the picker arrive in showSelectedImage, which stores them and shows a
        // preview.
        this.loadingView.setResultListener(this::showSelectedImage);
    }

    void showSelectedImage(TResult result) {
        selectedImage = result;
        // Every pick reuses the same crop.png path, and disk caching is off, so Glide reads the
        // file again rather than a disk copy cached from an earlier pick.
        Glide.with(App.getInstance())
                .load(this.selectedImage.getImage().getOriginalPath())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBtnSelectPic);
    }

    @OnClick({R.id.btn_select_pic, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_pic:
                openPhotoChooser();
                break;
            case R.id.btn_commit:
                if (selectedImage == null){
                    submitSuggestion(null);
                } else if (TextUtils.isEmpty(mEtBookName.getText().toString())) {
                    ToastUtil.showToast("请输入书名");
                } else {
                    uploadImage(selectedImage.getImage().getOriginalPath());
                }
                break;
        }
    }

    /**
     * imgUrl is null when no picture was chosen. An empty book name stops here (or, with a picture,
     * before its upload) with a toast, and nothing is sent.
     */
    private void submitSuggestion(String imgUrl) {
        String bookName = mEtBookName.getText().toString();
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.showToast("请输入书名");
            return;
        }
        String reason = mEtReason.getText().toString();
        // Both outcomes call hideLoading. Only success dismisses the dialog, so after a failure
        // the user can edit the fields and commit again.
        TeacherApi.getClient().request(TeacherApi.getService().suggestOpera(1, bookName, imgUrl, reason), new Subscriber() {
            @Override
            public void onCompleted() {
                loadingView.hideLoading();
                ToastUtil.showToast("提交建议成功");
                dismiss();
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                loadingView.hideLoading();
                ToastUtil.showToast("提交建议失败");
            }
        });
    }

    private void openPhotoChooser() {
        // The cast holds when the dialog came from create, which builds it with an Activity.
        Activity activity = ((Activity) getBuilder().getContext());
        ChoosePicDialog picDialog = new ChoosePicDialog(activity);
        picDialog.setOnChoiceListener(this::onPickSourceClicked);
        picDialog.show();
    }

    void onPickSourceClicked(View view) {
        // Camera and gallery both write their crop to this one file in the image directory, so
        // each pick overwrites the previous one.
        File file = new File(PianoPaths.getImageDirPath() + "crop.png");
        switch (view.getId()) {
            case R.id.layout_camera:
                loadingView.getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), loadingView.getCropOptions());
                break;
            case R.id.layout_album:
                loadingView.getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file), loadingView.getCropOptions());
                break;
        }
    }

    // The picture is uploaded first; its URL is then sent with the suggestion
    public void uploadImage(String pathName) {
        File file = new File(pathName);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The form part is named "img" and typed image/png, which matches the crop.png file the
        // picker writes.
        builder.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        MultipartBody requestBody = builder.build();
        Observable<HttpResult<UploadHeadResult>> observable = TeacherApi.getService()
                .uploadImage(requestBody.parts());
        TeacherApi.getClient()
                .request(observable, new Subscriber<UploadHeadResult>() {

                    @Override
                    public void onNext(UploadHeadResult result) {
                        handleUploadResult(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        ToastUtil.showToast("图片上传失败");
                    }

                    public void handleUploadResult(UploadHeadResult result) {
                        // A reply with an empty URL counts as a failed upload, so the suggestion
                        // is sent only with a usable image link.
                        if (EmptyUtil.isEmpty(result.getUrl())) {
                            loadingView.hideLoading();
                            ToastUtil.showToast("图片上传失败");
                        } else {
                            submitSuggestion(result.getUrl());
                        }
                    }
                }, this::showSubmitting);
    }

    void showSubmitting() {
        loadingView.showLoading("正在提交建议");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbinding, the four bound view fields are null.
        unbinder.unbind();
    }
}
