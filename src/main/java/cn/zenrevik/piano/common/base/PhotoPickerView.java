/*
 * Adds to LoadingView what PhotoFragment supplies: its TakePhoto, the crop options, a slot for the
 * result listener and a loading hint with its own message; InvokeListener lets TakePhoto check
 * permissions through the screen.
 */
package cn.zenrevik.piano.common.base;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.permission.InvokeListener;

/**
 * A screen that hosts the photo picker for its dialogs: they start picks on its TakePhoto, the
 * results come back to its PhotoResultListener, and it shows the loading hint while they upload.
 */
public interface PhotoPickerView extends LoadingView, TakePhoto.TakeResultListener, InvokeListener {
    TakePhoto getTakePhoto();

    CropOptions getCropOptions();

    void setResultListener(PhotoFragment.PhotoResultListener listener);

    void showLoading(String message);
}
