/*
 * Drives the video call through VideoView's callState. Ringing is 1; answering moves it to 2 and
 * plays the video. State 3, the ended call, goes back to ringing on the next answer. Every button
 * gets one instance of this class with its own action. The instance with action 1 also serves as
 * the player's completion listener, so the end of the video runs the same code as the end-call
 * button. The camera preview's texture view moves between the full-size frame and the small frame
 * as the call starts and ends.
 */
package app.call.handlers;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import camera.CameraPreview;

/**
 * Click handler for the video call buttons, wired in UiTask kind 8: 0 the video button answers while
 * ringing and rings again once the call has ended, 1 ends the call (also when the video is over),
 * 2 switches the loudspeaker, 3 flips the camera, and any other action leaves the screen.
 */
public final class VideoButtonListener implements View.OnClickListener, MediaPlayer.OnCompletionListener
{
  public final int action;

  public final VideoView videoView;

  public VideoButtonListener(VideoView view, int action)
  {
    this.action = action;

    this.videoView = view;
  }

  /**
   * Playback end reuses onClick with this instance's action, which is 1 as installed in case 0.
   */
  @Override
  public void onCompletion(MediaPlayer player)
  {
    onClick(this.videoView.endCallButton);
  }

  @Override
  public void onClick(View view)
  {
    // Read once, because cases 0, 1 and 3 all use it.
    CameraPreview preview = this.videoView.cameraPreview;
    switch (this.action)
    {
      case 0:
        // After an ended call the video button starts ringing again instead of answering; nothing
        // else on screen changes.
        if (this.videoView.callState == 3)
        {
          this.videoView.callState = 1;
          this.videoView.statusText.setText(R.string.incoming_call);
          this.videoView.startRinging();
          return;
        }
        this.videoView.stopRinging();
        // The move to state 2 comes before the views swap, so a second tap falls through to this
        // same branch, not to the ended-call branch.
        this.videoView.callState = 2;
        // Back is blocked during the call; resetCall allows it again.
        this.videoView.inCall = true;
        // The ringing controls go and the in-call controls come in.
        this.videoView.hideView(this.videoView.leaveButton);
        this.videoView.hideView(this.videoView.videoButton);
        this.videoView.hideView(this.videoView.avatarView);
        this.videoView.hideView(this.videoView.nameText);
        this.videoView.hideView(this.videoView.statusText);
        this.videoView.hideView(this.videoView.previewView);
        this.videoView.showView(this.videoView.endCallButton);
        this.videoView.showView(this.videoView.speakerButton);
        this.videoView.showView(this.videoView.flipButton);
        this.videoView.showView(this.videoView.interstitialContainer);
        // The user's own picture moves to the small frame while the caller's video fills the screen.
        preview.parentContainer.removeAllViews();
        preview.previewContainer.addView(preview.textureView);
        this.videoView.showView(this.videoView.videoPlayer);
        // A fresh listener with action 1 makes the end of the video behave like a tap on the
        // end-call button.
        this.videoView.videoPlayer.setOnCompletionListener(new VideoButtonListener(this.videoView, 1));
        // cryptoFile was checked to exist before these buttons were wired, so the path points at a
        // real file.
        this.videoView.videoPlayer.setVideoPath(this.videoView.cryptoFile.getPath());
        this.videoView.videoPlayer.start();
        return;
      case 1:
        this.videoView.videoPlayer.stopPlayback();
        // Playback is stopped before resetCall so the player no longer runs while the screen
        // returns to its idle state.
        this.videoView.resetCall();
        // resetCall empties the small frame; the picture goes back to the full-size one.
        if (preview.textureView.getParent() == null) preview.parentContainer.addView(preview.textureView);
        return;
      case 2:
        AudioManager audio = this.videoView.audioManager;
        // Flips the loudspeaker state.
        audio.setSpeakerphoneOn(!audio.isSpeakerphoneOn());
        // The button's selected state is read back from AudioManager, so it shows the state the
        // system actually reports.
        view.setSelected(audio.isSpeakerphoneOn());
        return;
      case 3:
        preview.flip();
        return;
      default:
        // Any other action (4, from the leave button) stops the ringtone before finishing so it
        // doesn't outlive the screen.
        this.videoView.stopRinging();
        this.videoView.finish();
    }
  }
}
