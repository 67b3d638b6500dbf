/*
 * Dismiss listener that keeps the bottom sheet's behavior captured at setup. On dismissal it hands
 * that behavior and the dismissed dialog to the owner's onDismissed, which collapses the sheet.
 */
package cn.zenrevik.piano.common.a;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;

final class DismissListener implements DialogInterface.OnDismissListener {
  private final BaseBottomSheetDialog owner;
  private final BottomSheetBehavior   behavior;

  private DismissListener(BaseBottomSheetDialog owner, BottomSheetBehavior behavior) {
    this.owner = owner;
    this.behavior = behavior;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    owner.onDismissed(behavior, dialog);
  }

  public static DialogInterface.OnDismissListener create(BaseBottomSheetDialog owner, BottomSheetBehavior behavior) {
    return new DismissListener(owner, behavior);
  }
}
