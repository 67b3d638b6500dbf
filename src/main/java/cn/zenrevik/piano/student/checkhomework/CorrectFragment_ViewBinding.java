/*
 * Binds CorrectFragment's fields to views found in the inflated layout. It also attaches debounced
 * click listeners that call onViewClicked for the send button and both flag views. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and the target, so a second call throws IllegalStateException.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;
import com.sherlockshi.widget.AspectRatioImageView;

public class CorrectFragment_ViewBinding<T extends CorrectFragment> implements Unbinder {
  protected T target;

  private View viewBtnSend;

  private View viewRedFlagYes;

  private View viewRedFlagNo;

  @UiThread
  public CorrectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mIvStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_student_icon, "field 'mIvStudentIcon'", AspectRatioImageView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The view is fetched and cast in two steps because it is needed both as the field value and
    // as the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMusicFile = Utils.findRequiredViewAsType(source, R.id.rv_music_file, "field 'mRvMusicFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_flag_yes, "field 'mTvRedFlagYes' and method 'onViewClicked'");
    target.mTvRedFlagYes = Utils.castView(view, R.id.tv_red_flag_yes, "field 'mTvRedFlagYes'", CheckedTextView.class);
    viewRedFlagYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_flag_no, "field 'mTvRedFlagNo' and method 'onViewClicked'");
    target.mTvRedFlagNo = Utils.castView(view, R.id.tv_red_flag_no, "field 'mTvRedFlagNo'", CheckedTextView.class);
    viewRedFlagNo = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStudentIcon = null;
    target.mTvStudentName = null;
    target.mEtComment = null;
    target.mBtnSend = null;
    target.mRvMusicFile = null;
    target.mTvRedFlagYes = null;
    target.mTvRedFlagNo = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // target through their anonymous listeners.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRedFlagYes.setOnClickListener(null);
    viewRedFlagYes = null;
    viewRedFlagNo.setOnClickListener(null);
    viewRedFlagNo = null;

    this.target = null;
  }
}
