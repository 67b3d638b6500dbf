// Stand-in for TakePhoto (com.jph.takephoto): starts the system camera (into a cache file) or gallery,
// then cuts the largest centred piece of the asked aspect from the picture and writes it as PNG into
// the caller's file, which it reports to the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    static final int CODE_CAPTURE = 1001;
    static final int CODE_GALLERY = 1002;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private int aspectX = 1;
    private int aspectY = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    private void keep(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        aspectX = Math.max(1, options.getAspectX());
        aspectY = Math.max(1, options.getAspectY());
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        keep(outPutUri, options);
        captureUri = Uri.fromFile(new File(contextWrap.getActivity().getCacheDir(), "capture.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        contextWrap.startActivityForResult(intent, CODE_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        keep(outPutUri, options);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        contextWrap.startActivityForResult(intent, CODE_GALLERY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.out");
            captureUri = savedInstanceState.getParcelable("takephoto.capture");
            aspectX = savedInstanceState.getInt("takephoto.aspectX", 1);
            aspectY = savedInstanceState.getInt("takephoto.aspectY", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.out", outPutUri);
        outState.putParcelable("takephoto.capture", captureUri);
        outState.putInt("takephoto.aspectX", aspectX);
        outState.putInt("takephoto.aspectY", aspectY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CODE_CAPTURE && requestCode != CODE_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == CODE_CAPTURE ? captureUri : data == null ? null : data.getData();
        TResult result = TResult.of(TImage.of(outPutUri.getPath()));
        try {
            crop(source);
            listener.takeSuccess(result);
        } catch (Exception e) {
            listener.takeFail(result, "图片处理失败");
        }
    }

    /**
     * Unlike the library, which lets the user choose the region on a crop screen (its own or the
     * system's, per withOwnCrop), this stub shows no crop screen and never reads withOwnCrop. It
     * cuts the centred piece of the asked aspect: a 4000x3000 picture at 1:1 gives width min(4000,
     * 3000) = 3000 and height 3000, starting at x 500 and y 0.
     */
    private void crop(Uri source) throws Exception {
        Bitmap bitmap;
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + source);
        }
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File out = new File(outPutUri.getPath());
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
