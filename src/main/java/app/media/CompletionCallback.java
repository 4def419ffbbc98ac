/*
 * Turns the end of the call's audio into CallViewTask kind 3 on the CallView's UI thread; kind 3
 * must match CallViewTask's switch.
 */
package app.media;

import compan.video.chat.call.mr.funny.quinn.view.CallView;

import app.call.handlers.CallViewTask;

// Ends the call when its audio has played to the end.
public final class CompletionCallback
{
  public final CallView callView;

  public CompletionCallback(CallView view)
  {
    this.callView = view;
  }

  public void onPlaybackEnd()
  {
    this.callView.runOnUiThread(new CallViewTask(this.callView, 3));
  }
}
