/*
 * getAnimator returns a new animator on every call, so two plays never share an AnimatorSet.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations;

import compan.video.chat.call.mr.funny.quinn.androidanimations.attention.PulseAnimator;
import compan.video.chat.call.mr.funny.quinn.androidanimations.attention.RubberBandAnimator;
import compan.video.chat.call.mr.funny.quinn.androidanimations.bouncing_entrances.BounceInUpAnimator;

/**
 * The animations the screens play.
 */
public enum Techniques {
  RubberBand,
  Pulse,
  BounceInUp;

  public BaseViewAnimator getAnimator() {
    switch (this) {
      case RubberBand:
        return new RubberBandAnimator();
      case Pulse:
        return new PulseAnimator();
      // BounceInUp is the only constant left, so the default branch serves it.
      default:
        return new BounceInUpAnimator();
    }
  }
}
