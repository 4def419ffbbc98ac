/*
 * Shares the current player between its screen and PlaybackCompletionListener. When the field is
 * replaced, the old player's completion is ignored.
 */
package app.playback;

import android.media.MediaPlayer;

/**
 * Holds a screen's player; the kind says which (29: the audio call's MediaPlayer).
 */
public final class MediaHolder
{
  public final int kind;

  public MediaPlayer player;

  public MediaHolder(int kind)
  {
    this.kind = kind;
  }
}
