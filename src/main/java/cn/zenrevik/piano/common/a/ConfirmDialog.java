/*
 * Static factories for a two-button MaterialDialog. The shorter overloads fill in the confirm and
 * cancel strings from resources, and the four-argument form also supplies a null negative
 * callback. Each returned dialog is built but not shown, so the caller must call show().
 */
package cn.zenrevik.piano.common.a;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cn.zenrevik.piano.common.R;
import cn.zenrevik.piano.common.util.EmptyUtil;

public class ConfirmDialog extends MaterialDialog {

    protected ConfirmDialog() {
        super(null);
    }

    public static MaterialDialog create(Activity activity, String title, CharSequence content,
                                       MaterialDialog.SingleButtonCallback positiveCallback,
                                       MaterialDialog.SingleButtonCallback negativeCallback) {
        // Button labels come from the activity's confirm and cancel string resources.
        return create(activity,
                title,
                content,
                activity.getResources().getString(R.string.confirm),
                activity.getResources().getString(R.string.cancel),
                positiveCallback,
                negativeCallback);
    }

    public static MaterialDialog create(Activity activity, String title, CharSequence content,
                                       MaterialDialog.SingleButtonCallback callback) {
        // Delegates with no negative callback, so the cancel button runs no caller code.
        return create(activity, title, content, callback, null);
    }

    public static MaterialDialog create(Activity activity, String title, CharSequence content,
                                       String positiveText, String negativeText,
                                       MaterialDialog.SingleButtonCallback positiveCallback,
                                       MaterialDialog.SingleButtonCallback negativeCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (positiveCallback != null) {
                            positiveCallback.onClick(dialog, which);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (negativeCallback != null) {
                            negativeCallback.onClick(dialog, which);
                        }
                    }
                });
        // A title is applied only when EmptyUtil reports it non-empty; otherwise the dialog shows
        // content only.
        if (!EmptyUtil.isEmpty(title)) {
            builder.title(title);
        }
        // build() creates the dialog without displaying it.
        return builder.build();
    }


}
