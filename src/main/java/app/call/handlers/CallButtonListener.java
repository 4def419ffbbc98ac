/*
 * Click handler for the five call-screen buttons. The action code picks the transition, and
 * CallViewTask step 0 gives accept, decline, end, cancel and recall the codes 0 to 4. Every branch
 * except the default first stops ringing. Accept moves the screen to the in-call layout and plays
 * the recorded audio through the shared media holder, decline and end move to the ended layout,
 * and cancel finishes the activity. The default branch stops any playing audio, returns to the
 * incoming layout and rings again.
 */
package app.call.handlers;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.view.CallView;

import app.playback.PlaybackCompletionListener;

import app.media.CompletionCallback;

public final class CallButtonListener implements View.OnClickListener
{
  /**
   * Chooses the branch in onClick; the recall button passes 4, and any value outside 0 to 3 takes
   * the default branch.
   */
  public final int action;

  public final CallView callView;

  public CallButtonListener(CallView view, int action)
  {
    this.action = action;

    this.callView = view;
  }

  @Override
  public void onClick(View view)
  {
    switch (this.action)
    {
      case 0:
        this.callView.stopRinging();

        // Step 2 shows the in-call layout and starts the call timer before the audio begins.
        this.callView.runOnUiThread(new CallViewTask(this.callView, 2));

        if (this.callView.mediaHolder != null)
        {
          // Playback needs a media holder and an existing audio file that the player can decode;
          // otherwise the call shows with no sound.
          if ((this.callView.audioFile != null) && (this.callView.audioFile.exists()))
          {
            Uri uri = Uri.fromFile(this.callView.audioFile);

            CompletionCallback listener = new CompletionCallback(this.callView);

            // Release any previous player before starting the recorded audio
            if (this.callView.mediaHolder.player != null)
            {
              this.callView.mediaHolder.player.release();

              this.callView.mediaHolder.player = null;
            }

            MediaPlayer player = MediaPlayer.create(this.callView, uri);

            this.callView.mediaHolder.player = player;

            // MediaPlayer.create returns null when the file can't be prepared, so the holder stays
            // null and the call continues without sound.
            if (player == null) return;

            player.setOnCompletionListener(new PlaybackCompletionListener(this.callView.mediaHolder, listener));

            this.callView.mediaHolder.player.start();
          }
        }

        return;
      case 1:
        this.callView.stopRinging();
        // Decline and end both post step 3, so both lead to the same ended layout.
        this.callView.runOnUiThread(new CallViewTask(this.callView, 3));
        return;
      case 2:
        this.callView.stopRinging();

        this.callView.runOnUiThread(new CallViewTask(this.callView, 3));

        return;
      case 3:
        this.callView.stopRinging();
        this.callView.finish();
        return;
      default:
        if (this.callView.mediaHolder != null)
        {
          if ((this.callView.mediaHolder.player != null) && (this.callView.mediaHolder.player.isPlaying()))
          {
            this.callView.mediaHolder.player.stop();
          }
        }
        this.callView.runOnUiThread(new CallViewTask(this.callView, 1));
        this.callView.startRinging();
    }
  }
}
