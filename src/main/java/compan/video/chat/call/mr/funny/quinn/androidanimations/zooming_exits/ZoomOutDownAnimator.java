/*
 * Builds an exit animation that shrinks the target to 10%, lifts it 60 pixels, then drops it
 * toward its parent's bottom, staying opaque for the first half before fading.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class ZoomOutDownAnimator extends BaseViewAnimator {
  @Override
  public void prepare(View target) {
    // Parent height minus the target's top, e.g. 800 and 300 give a final translationY of 500.
    int distance = ((ViewGroup) target.getParent()).getHeight() - target.getTop();
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "translationY", 0, -60, distance)
    );
  }
}
