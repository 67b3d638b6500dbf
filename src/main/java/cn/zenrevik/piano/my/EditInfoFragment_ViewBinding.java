/*
 * Binds EditInfoFragment's three edit fields and school-age text from the fragment layout and
 * routes clicks on school age and save to onViewClicked. ButterKnife.bind in onCreateView creates
 * it, and unbind clears every field and listener.
 */
package cn.zenrevik.piano.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

public class EditInfoFragment_ViewBinding<T extends EditInfoFragment>
    implements Unbinder {
  protected T target;

  private View schoolAgeView;

  private View saveButton;

  @UiThread
  public EditInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException with the quoted description when an id is
    // missing.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", EditText.class);
    // One lookup serves both the mTvSchoolAge field and its click handler, and castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_school_age, "field 'mTvSchoolAge' and method 'onViewClicked'");
    target.mTvSchoolAge = Utils.castView(view, R.id.tv_school_age, "field 'mTvSchoolAge'", TextView.class);
    schoolAgeView = view;
    // The debouncing listener lets a double tap open only one SchoolAgeDialog or send only one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'mTvCollege'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButton = view;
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
    // Target is nulled last, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvCompany = null;
    target.mTvSchoolAge = null;
    target.mTvCollege = null;

    // Both listeners are removed so that the views stop holding the fragment after unbind.
    schoolAgeView.setOnClickListener(null);
    schoolAgeView = null;
    saveButton.setOnClickListener(null);
    saveButton = null;

    this.target = null;
  }
}
