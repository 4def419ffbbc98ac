/*
 * The view rises from one measured height below its place, overshoots 30 px above, dips 10 px
 * below and settles at 0. Its alpha reaches 1 within the first third.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.bouncing_entrances;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class BounceInUpAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), -30, 10, 0),
        ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
    );
  }
}
