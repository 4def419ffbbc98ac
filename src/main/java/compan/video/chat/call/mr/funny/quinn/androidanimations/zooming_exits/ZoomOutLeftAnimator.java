/*
 * Builds an exit animation that shrinks the target to 10%, nudges it 42 pixels right, then slides
 * it left by its right coordinate so its right edge reaches the parent's left, fading only in the
 * second half.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class ZoomOutLeftAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "translationX", 0, 42, -target.getRight())
    );
  }
}
