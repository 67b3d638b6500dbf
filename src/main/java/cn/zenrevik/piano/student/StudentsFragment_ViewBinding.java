/*
 * Connects StudentsFragment's four annotated view fields to views found in the inflated layout
 * when ButterKnife.bind runs the constructor, and nulls them again on unbind.
 */
package cn.zenrevik.piano.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.ImageView;

public class StudentsFragment_ViewBinding<T extends StudentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the error.
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mMultipleStatusView =
        Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'",
            MultipleStatusView.class);
    target.mIvAddStudent =
        Utils.findRequiredViewAsType(source, R.id.iv_add_student, "field 'mIvAddStudent'",
            ImageView.class);
    target.mIvDeleteStudent =
        Utils.findRequiredViewAsType(source, R.id.iv_delete_student, "field 'mIvDeleteStudent'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mIvAddStudent = null;
    target.mIvDeleteStudent = null;

    this.target = null;
  }
}
