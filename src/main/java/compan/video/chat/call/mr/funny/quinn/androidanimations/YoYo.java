/*
 * with wraps a new animator for the technique in a Composer, duration and delay store settings,
 * and playOn passes them to BaseViewAnimator.animate, which starts at once.
 */
package compan.video.chat.call.mr.funny.quinn.androidanimations;

import android.view.View;

/**
 * Plays a technique on a view: YoYo.with(technique).duration(ms).delay(ms).playOn(view).
 */
public final class YoYo {
  private YoYo() {
  }

  public static Composer with(Techniques technique) {
    return new Composer(technique.getAnimator());
  }

  public static final class Composer {
    private final BaseViewAnimator animator;
    /**
     * Defaults to one second when duration is not called; delay defaults to zero.
     */
    private long duration = 1000;
    private long delay;

    private Composer(BaseViewAnimator animator) {
      this.animator = animator;
    }

    public Composer duration(long duration) {
      this.duration = duration;
      return this;
    }

    public Composer delay(long delay) {
      this.delay = delay;
      return this;
    }

    public void playOn(View target) {
      animator.animate(target, duration, delay);
    }
  }
}
