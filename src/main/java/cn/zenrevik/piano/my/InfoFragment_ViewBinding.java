/*
 * Connects an InfoFragment to its layout. Six display views are found by id and assigned to
 * fields. The edit-information text and the edit-icon button get only click listeners, and both
 * forward the clicked view to onViewClicked, where the id selects the action. unbind clears the
 * fields and detaches the two listeners, and it may run only once.
 */
package cn.zenrevik.piano.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
    protected T target;

    private View viewTvEditInformation;
    private View viewBtnEditIcon;

    @UiThread
    public InfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist and the view to have the declared type. A layout
        // that lacks one of these views fails here, during binding, rather than later in the
        // fragment.
        target.mIvTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'mIvTeacherIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvSchoolAge = Utils.findRequiredViewAsType(source, R.id.tv_school_age, "field 'mTvSchoolAge'", TextView.class);
        target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'mTvCollege'", TextView.class);
        target.mIvBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'mIvBlurBg'", ImageView.class);
        View view;
        // This view is only a click source, so the fragment gets no field for it; the binding
        // keeps it only so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_edit_information, "method 'onViewClicked'");
        viewTvEditInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit_icon, "method 'onViewClicked'");
        viewBtnEditIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTeacherIcon = null;
        target.mTvName = null;
        target.mTvCompany = null;
        target.mTvSchoolAge = null;
        target.mTvCollege = null;
        target.mIvBlurBg = null;

        // The two listeners capture the fragment, so they are removed before the kept references
        // are dropped.
        viewTvEditInformation.setOnClickListener(null);
        viewTvEditInformation = null;
        viewBtnEditIcon.setOnClickListener(null);
        viewBtnEditIcon = null;

        this.target = null;
    }
}
