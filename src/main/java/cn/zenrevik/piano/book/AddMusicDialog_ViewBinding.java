/*
 * Binds AddMusicDialog's views by id and sends clicks on the picture button and the commit button
 * to its onViewClicked; unbind undoes each of these steps. Every lookup is required, so a layout
 * missing one of the four ids fails at bind time with an exception that names the field.
 */
package cn.zenrevik.piano.book;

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

public class AddMusicDialog_ViewBinding<T extends AddMusicDialog> implements Unbinder {
  protected T target;

  private View viewBtnSelectPic;

  private View viewBtnCommit;

  @UiThread
  public AddMusicDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'mEtBookName'", EditText.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    // The clicked view is passed on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_select_pic, "field 'mBtnSelectPic' and method 'onViewClicked'");
    target.mBtnSelectPic = Utils.castView(view, R.id.btn_select_pic, "field 'mBtnSelectPic'", ImageView.class);
    viewBtnSelectPic = view;
    // ButterKnife's DebouncingOnClickListener shares one flag across all bound buttons, so it
    // drops a click that arrives before the previous one has been handled.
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtBookName = null;
    target.mEtReason = null;
    target.mBtnSelectPic = null;
    target.mBtnCommit = null;

    // Removing the listeners means the views no longer hold a reference to the dialog.
    viewBtnSelectPic.setOnClickListener(null);
    viewBtnSelectPic = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
