/*
 * Filters playback-end events by player identity before calling CompletionCallback.
 */
package app.playback;

import android.media.MediaPlayer;

import app.media.CompletionCallback;

/**
 * Passes the end of playback on to the callback, unless the finished player is no longer the one
 * the holder keeps.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
  public final MediaHolder holder;

  public final CompletionCallback callback;

  public PlaybackCompletionListener(MediaHolder holder, CompletionCallback callback)
  {
    this.holder = holder;

    this.callback = callback;
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    // A reference comparison: if the holder now keeps another player, or null, the finished
    // player's end is dropped.
    if (this.holder.player == player) this.callback.onPlaybackEnd();
  }
}
