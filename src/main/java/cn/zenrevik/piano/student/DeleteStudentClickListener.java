/*
 * Sends clicks on the view it is attached to into the delete-student fragment's cancel handler;
 * the fragment is fixed when the listener is created.
 */
package cn.zenrevik.piano.student;

import android.view.View;

final class DeleteStudentClickListener implements View.OnClickListener {
  private final DeleteStudentFragment fragment;

  private DeleteStudentClickListener(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DeleteStudentFragment fragment) {
    return new DeleteStudentClickListener(fragment);
  }

  @Override public void onClick(View v) {
    fragment.onCancelClick(v);
  }
}
