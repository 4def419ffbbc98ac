/*
 * Builds an exit animation that shrinks the target to 10%, nudges it 42 pixels left, then slides
 * it right by a distance taken from its parent, fading only in the second half.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class ZoomOutRightAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    ViewGroup parent = (ViewGroup) target.getParent();
    // Uses the parent's own width and left offset, not the target's position; for example width
    // 1080 and left 0 give a final translationX of 1080.
    int distance = parent.getWidth() - parent.getLeft();
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "translationX", 0, -42, distance)
    );
  }
}
