package app.playback;

import android.media.MediaPlayer;

import androidx.appcompat.widget.m_2;

import app.media.CompletionCallback;

/**
 * Passes the end of playback on to the callback, unless the finished player is no longer the one
 * the holder keeps.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
  public final m_2 holder;

  public final CompletionCallback callback;

  public PlaybackCompletionListener(m_2 holder, CompletionCallback callback)
  {
    this.holder = holder;

    this.callback = callback;
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    if (this.holder.q == player) this.callback.onPlaybackEnd();
  }
}
