/*
 * Connects ArrangeHomeworkDialog's annotated fields to views in a layout and routes clicks on the
 * send button, date text and close icon to onViewClicked. The constructor finds each required view
 * by id and casts it to the field's type. It keeps the three clickable views so that unbind can
 * later detach their listeners and clear every field. unbind can run only once per binding.
 */
package cn.zenrevik.piano.music.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

public class ArrangeHomeworkDialog_ViewBinding<T extends ArrangeHomeworkDialog> implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131624146;

  private View view2131624155;

  private View view2131624143;

  @UiThread
  public ArrangeHomeworkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type makes Utils throw, with the quoted field
    // name in the message.
    target.mRvStudentList = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'mRvStudentList'", RecyclerView.class);
    target.mRvTimes = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'mRvTimes'", RecyclerView.class);
    target.mEtRequire = Utils.findRequiredViewAsType(source, R.id.et_require, "field 'mEtRequire'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    view2131624155 = view;
    // Debouncing listeners ignore further clicks until the main thread re-enables them, so a quick
    // double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_date, "field 'mTvChangeDate' and method 'onViewClicked'");
    target.mTvChangeDate = Utils.castView(view, R.id.tv_change_date, "field 'mTvChangeDate'", TextView.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbModeCorrect = Utils.findRequiredViewAsType(source, R.id.cb_mode_correct, "field 'cbModeCorrect'", CheckBox.class);
    target.cbModeFollowPlay = Utils.findRequiredViewAsType(source, R.id.cb_mode_follow_play, "field 'cbModeFollowPlay'", CheckBox.class);
    target.cbModeTestPlay = Utils.findRequiredViewAsType(source, R.id.cb_mode_test_play, "field 'cbModeTestPlay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvStudentList = null;
    target.mRvTimes = null;
    target.mEtRequire = null;
    target.mBtnSend = null;
    target.mTvChangeDate = null;
    target.mIvClose = null;
    target.cbModeCorrect = null;
    target.cbModeFollowPlay = null;
    target.cbModeTestPlay = null;

    // Listeners are detached before the stored views are dropped, so the views no longer point
    // back at the dialog.
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;

    this.target = null;
  }
}
