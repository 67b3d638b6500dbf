/*
 * Wires SchoolAgeDialog's cancel and confirm text views and its wheel picker to the dialog's
 * fields. It gives both text views a debouncing click listener that calls onViewClicked. The two
 * clickable views are kept so unbind can detach their listeners. unbind clears every bound field
 * and may run only once.
 */
package cn.zenrevik.piano.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rey.material.widget.TextView;

public class SchoolAgeDialog_ViewBinding<T extends SchoolAgeDialog> implements Unbinder {
    protected T target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public SchoolAgeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. castView then checks the type of
        // that same view.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        cancelView.setOnClickListener(new DebouncingOnClickListener(
        ) {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener(
        ) {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wheel has no click handler, so it is only looked up and stored.
        target.mWpSchoolAge = Utils.findRequiredViewAsType(source, R.id.wp_school_age, "field 'mWpSchoolAge'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mWpSchoolAge = null;

        // Removing the listeners stops debounced clicks from reaching a dialog whose fields are
        // now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
