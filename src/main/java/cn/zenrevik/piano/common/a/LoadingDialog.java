/*
 * Wraps a MaterialDialog with a custom loading layout that the user cannot close by touching
 * outside or pressing back. show sets the message and displays the dialog only when hidden, so
 * repeated calls just update the text. dismiss does nothing when the dialog is already hidden.
 */
package cn.zenrevik.piano.common.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import cn.zenrevik.piano.common.R;

public class LoadingDialog {
    private final MaterialDialog dialog;
    private       TextView                messageView;
    private final Activity                activity;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        dialog = new MaterialDialog.Builder(this.activity)
                .customView(R.layout.fragment_loading_dialog, false)
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, both its down and up events, so the dialog
                // stays open.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        messageView = (TextView) dialog.findViewById(R.id.tv_title);
    }

    public void show(String message) {
        messageView.setText(message);
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
