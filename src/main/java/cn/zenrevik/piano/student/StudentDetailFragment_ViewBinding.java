/*
 * Connects StudentDetailFragment's annotated view fields to views found in the inflated layout and
 * attaches a debounced click handler on tv_sdutying that calls onViewClicked. ButterKnife.bind
 * runs the constructor when the view is created. unbind nulls the same fields, detaches the click
 * handler and clears target, so calling it a second time throws.
 */
package cn.zenrevik.piano.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.common.view.NoScrollViewPager;
import cn.zenrevik.piano.teacher.R;

import com.sherlockshi.widget.AspectRatioImageView;

public class StudentDetailFragment_ViewBinding<T extends StudentDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener it installs.
   */
  private View sdutyingView;

  @UiThread
  public StudentDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMultipleStatusView =
        Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'",
            MultipleStatusView.class);
    target.mIvStudentIcon =
        Utils.findRequiredViewAsType(source, R.id.iv_student_icon, "field 'mIvStudentIcon'",
            AspectRatioImageView.class);
    target.mTvStudentName =
        Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'",
            TextView.class);
    target.mLlLearning = Utils.findRequiredView(source, R.id.ll_learning, "field 'mLlLearning'");
    target.mRvLearningMusic =
        Utils.findRequiredViewAsType(source, R.id.rv_learning_music, "field 'mRvLearningMusic'",
            RecyclerView.class);
    // This id comes from the common module's R class, not the teacher R used for the other views.
    target.mViewPager =
        Utils.findRequiredViewAsType(source, cn.zenrevik.piano.common.R.id.view_pager, "field 'mViewPager'",
            NoScrollViewPager.class);
    target.mRbNocheck =
        Utils.findRequiredViewAsType(source, R.id.rb_nocheck, "field 'mRbNocheck'", RadioButton.class);
    target.mRbHistory =
        Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'mRbHistory'", RadioButton.class);
    target.mRbTab =
        Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRbTab'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sdutying, "method 'onViewClicked'");
    sdutyingView = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so a quick
    // double tap opens one book list.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is null only after a previous unbind, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultipleStatusView = null;
    target.mIvStudentIcon = null;
    target.mTvStudentName = null;
    target.mLlLearning = null;
    target.mRvLearningMusic = null;
    target.mViewPager = null;
    target.mRbNocheck = null;
    target.mRbHistory = null;
    target.mRbTab = null;

    // Detaching the listener drops the view's reference back to the fragment through the anonymous
    // listener.
    sdutyingView.setOnClickListener(null);
    sdutyingView = null;

    this.target = null;
  }
}
