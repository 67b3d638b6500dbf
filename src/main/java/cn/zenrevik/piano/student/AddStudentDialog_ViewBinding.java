/*
 * Binds AddStudentDialog's views. The constructor looks up all four views by id, casting each to
 * its field type. The photo view and the commit button also get click listeners that call
 * onViewClicked. unbind undoes all of this once: it nulls the fields, detaches both listeners and
 * clears target.
 */
package cn.zenrevik.piano.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

/**
 * Binding for AddStudentDialog: its four views, with the photo and commit clicks routed to
 * onViewClicked.
 */
public class AddStudentDialog_ViewBinding<T extends AddStudentDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the same applies to viewBtnCommit.
   */
  private View viewStudentIcon;

  private View viewBtnCommit;

  @UiThread
  public AddStudentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'mEtStudentName'", EditText.class);
    target.mEtStudentMobile = Utils.findRequiredViewAsType(source, R.id.et_student_mobile, "field 'mEtStudentMobile'", EditText.class);
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_student_icon, "field 'mIvStudentIcon' and method 'onViewClicked'");
    target.mIvStudentIcon = Utils.castView(view, R.id.iv_student_icon, "field 'mIvStudentIcon'", ImageView.class);
    viewStudentIcon = view;
    // Debounces repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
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
    // A cleared target marks this binding as spent, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStudentIcon = null;
    target.mEtStudentName = null;
    target.mEtStudentMobile = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the anonymous classes' hold on target along with the view
    // references.
    viewStudentIcon.setOnClickListener(null);
    viewStudentIcon = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
