/*
 * TakePhoto is reached only through getTakePhoto, which builds a proxied instance and the square
 * crop options on first call; onCreate makes that call first, so both exist afterwards. Lifecycle
 * callbacks (saved state, activity result, permission result) are passed to TakePhoto, which
 * reports back through takeSuccess, takeFail or takeCancel. Every TakePhoto call passes through
 * invoke for a permission check; a call waiting on permission is kept and replayed after the
 * permission result. Success goes to the listener set with setResultListener.
 */
package cn.zenrevik.piano.common.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.zenrevik.piano.common.R;
import cn.zenrevik.piano.common.a.ChoosePicDialog;
import cn.zenrevik.piano.common.util.PianoPaths;
import cn.zenrevik.piano.common.util.ToastUtil;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * A page that picks photos: camera or album through ChoosePicDialog, cropped square into the image
 * folder; a picked photo goes to the PhotoResultListener.
 */
public class PhotoFragment extends BaseFragment implements PhotoPickerView {

    public interface PhotoResultListener {
        void onTakeSuccess(TResult result);
    }

    /**
     * The TakePhoto call waiting for a permission grant, stored by invoke and used in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private PhotoResultListener resultListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super so TakePhoto restores its state and the crop options exist before
        // anything else uses them.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending pick state when the page is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results reach TakePhoto here, which then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the call stored in invokeParam, based on the permission outcome.
        PermissionManager.handlePermissionsResult(activity, type, invokeParam, this);
    }

    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes each TakePhoto method through invoke first, so permissions are
            // checked before the pick starts.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        if (cropOptions == null) {
            // 1:1 aspect with the library's own crop screen, matching the square frame.
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        }
        return takePhoto;
    }

    @Override
    public CropOptions getCropOptions() {
        return cropOptions;
    }

    @Override
    public void setResultListener(PhotoResultListener listener) {
        resultListener = listener;
    }

    /**
     * Opens the camera or album choice; the pick is cropped into the image folder's crop.png.
     */
    public void showPickDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(activity);
        dialog.setOnChoiceListener(this::onPickSourceClicked);
        dialog.show();
    }

    void onPickSourceClicked(View view) {
        // The same file every time, so each pick overwrites the previous crop.png.
        Uri uri = Uri.fromFile(new File(PianoPaths.getImageDirPath() + "crop.png"));
        if (view.getId() == R.id.layout_camera) {
            // getTakePhoto() is evaluated before its argument getCropOptions(), so the crop
            // options are never null here.
            getTakePhoto().onPickFromCaptureWithCrop(uri, getCropOptions());
        } else {
            getTakePhoto().onPickFromGalleryWithCrop(uri, getCropOptions());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // With no listener set, a successful pick is dropped.
        if (resultListener != null) {
            resultListener.onTakeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's failure message is shown as a toast.
        ToastUtil.showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is under way, so the call is kept until
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
