/*
 * Touch feedback for buttons. Kind 0 tints the view's background light green while pressed, and
 * every other kind plays a 300 ms pulse animation on press. Every branch returns false, so the
 * touch is never consumed and the view's own click handling still runs.
 */
package app.call.handlers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;

public final class TouchEffectListener implements View.OnTouchListener
{
  /**
   * Kinds 1 to 7 and the default branch behave identically; only kind 0 differs.
   */
  public final int kind;

  public TouchEffectListener(int kind)
  {
    this.kind = kind;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (this.kind)
    {
      case 0:
        int action = event.getAction();
        switch (action)
        {
          case MotionEvent.ACTION_DOWN:
            int color = Color.rgb(203, 255, 120);
            // SRC_ATOP paints the colour only over the background's existing pixels, keeping its
            // shape. The tint stays until an ACTION_UP clears it.
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            view.invalidate();
            break;
          case MotionEvent.ACTION_UP:
            view.getBackground().clearColorFilter();
            view.invalidate();
            break;
        }
        return false;
      case 1:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          // The animation starts only on ACTION_DOWN, so a long press pulses once.
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 2:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 3:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 4:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 5:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 6:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 7:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      default:
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
    }
  }
}
