/*
 * Timer task that plays the ringtone of a CallView (kind 0) or a VideoView (any other kind) only
 * when it is silent, so repeated runs keep it sounding without restarting it mid-play.
 */
package app.call.handlers;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import base.BaseContext;

import java.util.TimerTask;

public final class SoundLoopTask extends TimerTask
{
  public final int kind;
  public final BaseContext target;

  public SoundLoopTask(BaseContext context, int kind)
  {
    this.kind = kind;
    this.target = context;
  }

  @Override
  public void run()
  {
    switch (this.kind)
    {
      case 0:
        // The target must match the kind's activity type, or the cast throws ClassCastException.
        CallView callview = (CallView)this.target;
        if (!callview.ringtone.isPlaying())
        {
          callview.ringtone.play();
        }
        return;
      default:
        VideoView videoview = (VideoView)this.target;
        if (!videoview.ringtone.isPlaying())
        {
          videoview.ringtone.play();
        }
    }
  }
}
