/*
 * scaleX and scaleY move in opposition: X goes 1.25, 0.75, 1.15 while Y goes 0.75, 1.25, 0.85.
 * Both end at 1, so the view stretches and squashes.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.BaseViewAnimator;

public class RubberBandAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "scaleX", 1, 1.25f, 0.75f, 1.15f, 1),
        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.75f, 1.25f, 0.85f, 1)
    );
  }
}
