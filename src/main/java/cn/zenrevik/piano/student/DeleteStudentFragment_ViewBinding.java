/*
 * Binds DeleteStudentFragment's list and two buttons by id. Each lookup throws if the layout lacks
 * the id or the view has another type. unbind nulls the three fields and clears target, so it
 * works only once.
 */
package cn.zenrevik.piano.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

/**
 * Binds DeleteStudentFragment's list and its two buttons; their clicks are wired in the fragment.
 */
public class DeleteStudentFragment_ViewBinding<T extends DeleteStudentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeleteStudentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'mRvStudent'", RecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvStudent = null;
    target.mBtnCancel = null;
    target.mBtnDelete = null;

    this.target = null;
  }
}
