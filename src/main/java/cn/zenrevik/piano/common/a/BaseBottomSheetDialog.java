/*
 * Base for bottom-sheet dialogs whose constructor inflates the subclass's view and makes the
 * dialog cancelable by back or outside touch. On dismissal it collapses the sheet before calling
 * the onHidden hook.
 */
package cn.zenrevik.piano.common.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.Unbinder;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    protected View      contentView;
    protected Activity activity;

    protected Unbinder unbinder;

    public BaseBottomSheetDialog(Activity context) {
        super(context);
        activity = context;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|  WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs inside the base constructor, so createContentView executes before any subclass
        // field initializer or constructor body.
        setupView(activity);
    }

    protected abstract View createContentView(LayoutInflater inflater);

    private void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = createContentView(inflater);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The behavior is looked up from contentView's parent, which exists only after
        // setContentView has placed the view in the sheet container.
        setOnDismissListener(
                DismissListener.create(this, BottomSheetBehavior.from((View) contentView.getParent()))
        );

    }

    void onDismissed(BottomSheetBehavior behavior, DialogInterface dialog) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        onHidden();
    }

    protected void onHidden() {

    }
}
