/*
 * Binds DatePickerDialog's picker field to the view with id date_picker, and clears it again on
 * unbind.
 */
package cn.zenrevik.piano.music.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aigestudio.datepicker.views.DatePicker;
import cn.zenrevik.piano.teacher.R;

public class DatePickerDialog_ViewBinding<T extends cn.zenrevik.piano.music.homework.DatePickerDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DatePickerDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so a broken layout fails here at once.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDatePicker = null;

    this.target = null;
  }
}
