/*
 * Connects MyHomeFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up the three display views by id
 * and stores them on the target. It then finds the four clickable rows and gives each a debouncing
 * listener that forwards to onViewClicked. Those four views are kept so unbind can detach their
 * listeners. unbind may run only once per binding.
 */
package cn.zenrevik.piano.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

public class MyHomeFragment_ViewBinding<T extends MyHomeFragment> implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    protected T target;

    private View teacherInfoView;
    private View editPasswordView;
    private View feedbackView;
    private View logoutView;

    @UiThread
    public MyHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the given field if the id is missing
        // from the layout or has another view type.
        target.mIvTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'mIvTeacherIcon'", ImageView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mSwitchTip = Utils.findRequiredViewAsType(source, R.id.switch_tip, "field 'mSwitchTip'", Switch.class);
        teacherInfoView = Utils.findRequiredView(source, R.id.ll_teacher_info, "method 'onViewClicked'");
        // All four listeners pass the clicked view itself, so onViewClicked tells the rows apart
        // by view id.
        teacherInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        editPasswordView = Utils.findRequiredView(source, R.id.ll_edit_password, "method 'onViewClicked'");
        editPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        feedbackView = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        logoutView = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTeacherIcon = null;
        target.mTvTeacherName = null;
        target.mSwitchTip = null;

        // Listeners are removed before the references are dropped, so the rows no longer call into
        // the fragment.
        teacherInfoView.setOnClickListener(null);
        teacherInfoView = null;
        editPasswordView.setOnClickListener(null);
        editPasswordView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        // This is cleared last, so the null check above guards the whole sequence.
        this.target = null;
    }
}
