/*
 * Builds an exit animation that fades the target out while shrinking both axes from full size
 * through 30% to nothing, all on one shared timeline.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {

  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0)
    );
  }
}
