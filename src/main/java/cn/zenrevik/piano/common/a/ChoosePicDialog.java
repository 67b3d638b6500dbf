/*
 * Bottom sheet offering camera and album choices. Each tap passes the tapped layout view to the
 * registered listener, then dismisses the dialog.
 */
package cn.zenrevik.piano.common.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.zenrevik.piano.common.R;

public class ChoosePicDialog extends BaseBottomSheetDialog {

    //================================view===================================
    private View albumLayout;
    private View cameraLayout;

    //================================listener===================================
    private View.OnClickListener clickListener;

    public ChoosePicDialog(Activity context) {
        super(context);
        // contentView was set by the base constructor, so the lookups work here; bindClicks needs
        // both views found first.
        findViews();
        bindClicks();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated without a parent, since the base class attaches it through setContentView.
        return inflater.inflate(R.layout.dialog_choose_pic, null);
    }

    /**
     * Callers tell the choices apart by the view passed to onClick, which is cameraLayout or
     * albumLayout; without a listener a tap only dismisses.
     */
    public void setOnChoiceListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void bindClicks() {
        com.jakewharton.rxbinding.view.RxView.clicks(cameraLayout).subscribe(CameraClickAction.create(this));
        com.jakewharton.rxbinding.view.RxView.clicks(albumLayout).subscribe(AlbumClickAction.create(this));
    }

    void onCameraClicked(Void v) {
        if (clickListener != null) {
            clickListener.onClick(cameraLayout);
        }
        dismiss();
    }

    void onAlbumClicked(Void v) {
        if (clickListener != null) {
            clickListener.onClick(albumLayout);
        }
        dismiss();
    }


    private void findViews() {
        cameraLayout = contentView.findViewById(R.id.layout_camera);
        albumLayout = contentView.findViewById(R.id.layout_album);
    }

}
