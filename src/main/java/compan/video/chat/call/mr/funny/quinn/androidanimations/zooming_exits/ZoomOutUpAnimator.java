/*
 * Builds an exit animation that shrinks the target to 10%, dips it 60 pixels, then lifts it by its
 * bottom coordinate so its bottom edge reaches the parent's top, fading only late.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class ZoomOutUpAnimator extends BaseViewAnimator {

  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
        ObjectAnimator.ofFloat(target, "translationY", 0, 60, -target.getBottom())
    );
  }
}
