/*
 * animate resets the target's alpha, scale and translation, lets the subclass fill the
 * AnimatorSet, then applies duration and delay and starts the set.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * One view animation: prepare fills the animator set with the animators for the target.
 */
public abstract class BaseViewAnimator {
  /**
   * There is one set per animator instance, and YoYo makes a new instance for each play.
   */
  private final AnimatorSet animatorSet = new AnimatorSet();

  public abstract void prepare(View target);

  public AnimatorSet getAnimatorAgent() {
    return animatorSet;
  }

  public void animate(View target, long duration, long delay) {
    target.setAlpha(1);
    target.setScaleX(1);
    target.setScaleY(1);
    target.setTranslationX(0);
    target.setTranslationY(0);
    prepare(target);
    // Setting the duration on the set applies it to every child animator, overriding their own
    // durations.
    animatorSet.setDuration(duration);
    animatorSet.setStartDelay(delay);
    animatorSet.start();
  }
}
