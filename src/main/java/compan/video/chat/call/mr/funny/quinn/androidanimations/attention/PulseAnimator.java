/*
 * Scales the view on both axes together from 1 up to 1.1 and back to 1, a 10% swell spread over
 * the set duration.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class PulseAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
        ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1)
    );
  }
}
