/*
 * Adapts a ValueAnimator update callback to CountDownView by passing each animated frame to its
 * package-private updateAngle.
 */
package cn.zenrevik.piano.common.view;

import android.animation.ValueAnimator;

// Forwards animation updates to the count-down view's angle.
final class CountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final CountDownView countDownView;

    /**
     * Instances come only from create, which returns the listener typed as the framework
     * interface.
     */
    private CountDownUpdateListener(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CountDownView countDownView) {
        return new CountDownUpdateListener(countDownView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        countDownView.updateAngle(animation);
    }
}
