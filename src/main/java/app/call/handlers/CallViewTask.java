/*
 * Drives the call screen as a small state machine run on the UI thread, with the step fixed at
 * construction. Step 0 sets up the screen, step 1 shows an incoming call, step 2 an accepted call,
 * and any other value the ended call. Step 0 posts step 1, and CallButtonListener posts the later
 * steps. Each step after 0 writes callState (1, 2 or 3) and backBlocked on the shared CallView and
 * uses the buttons and message view that step 0 binds, so step 0 must first run with an existing
 * audio file.
 */
package app.call.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.TextView;

import ads.AdHolder;
import app.playback.MediaHolder;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.CallView;

import app.dialog.ReloadDialog;

import app.compat.InsetsHelper;

import app.banner.BannerLoader;

import util.AppUtils;

public final class CallViewTask implements Runnable
{
  public final int step;

  public final CallView callView;

  public CallViewTask(CallView view, int step)
  {
    this.step = step;

    this.callView = view;
  }

  @Override
  public void run()
  {
    switch (this.step)
    {
      case 0:
        // Setup runs only when the recorded audio exists; otherwise the progress dialog closes and
        // a full-screen ReloadDialog appears, leaving the views unbound.
        if ((this.callView.audioFile != null) && (this.callView.audioFile.exists()))
        {
          this.callView.adContainer = this.callView.findViewById(R.id.layout_adView);

          this.callView.messageText = this.callView.findViewById(R.id.message_calling);

          ((TextView)this.callView.findViewById(R.id.name_incalling)).setText(AppUtils.getCallerName(this.callView));

          this.callView.acceptButton = this.callView.findViewById(R.id.accept_incoming);

          this.callView.declineButton = this.callView.findViewById(R.id.end_incoming);

          this.callView.endCallButton = this.callView.findViewById(R.id.end_call);

          this.callView.cancelButton = this.callView.findViewById(R.id.cancel_call);

          this.callView.recallButton = this.callView.findViewById(R.id.recall);

          // All five buttons start hidden; step 1 then reveals accept and decline.
          this.callView.hideView(this.callView.acceptButton);

          this.callView.hideView(this.callView.declineButton);

          this.callView.hideView(this.callView.cancelButton);

          this.callView.hideView(this.callView.recallButton);

          this.callView.hideView(this.callView.endCallButton);

          // The codes 0 to 4 are the action values CallButtonListener switches on.
          this.callView.acceptButton.setOnClickListener(new CallButtonListener(this.callView, 0));

          this.callView.declineButton.setOnClickListener(new CallButtonListener(this.callView, 1));

          this.callView.endCallButton.setOnClickListener(new CallButtonListener(this.callView, 2));

          this.callView.cancelButton.setOnClickListener(new CallButtonListener(this.callView, 3));

          this.callView.recallButton.setOnClickListener(new CallButtonListener(this.callView, 4));

          // On API 30 and later the system-bar insets come from WindowMetrics; older versions read
          // the default display's metrics instead.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
          {
            WindowMetrics metrics = this.callView.getWindowManager().getCurrentWindowMetrics();

            WindowInsets insets = metrics.getWindowInsets();

            Insets barInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            InsetsHelper.measure(barInsets);
          }
          else
          {
            DisplayMetrics metrics = new DisplayMetrics();

            this.callView.getWindowManager().getDefaultDisplay().getMetrics(metrics);
          }

          // The ad loaders and the media holder are created only when null, so a repeated step 0
          // reuses them instead of loading again.
          if (this.callView.adHolder == null)
          {
            this.callView.adHolder = new AdHolder(this.callView, this.callView.progressDialog);

            this.callView.adHolder.adUnitId = this.callView.interstitialAdId;

            this.callView.adHolder.promotedApps = this.callView.appAds;

            this.callView.adHolder.load();
          }

          if (this.callView.bannerLoader == null)
          {
            this.callView.bannerLoader = new BannerLoader(this.callView, this.callView.adContainer);

            this.callView.bannerLoader.adUnitId = this.callView.bannerAdId;

            this.callView.bannerLoader.load();
          }

          if (this.callView.mediaHolder == null) this.callView.mediaHolder = new MediaHolder(29);

          this.callView.ringtone = RingtoneManager.getRingtone(this.callView, Uri.parse("android.resource://" + this.callView.getPackageName() + "/2131755009"));

          // API 31 and later get the vibrator through VibratorManager; older versions use
          // VIBRATOR_SERVICE.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
          {
            VibratorManager systemService = (VibratorManager)this.callView.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);

            this.callView.vibrator = systemService.getDefaultVibrator();
          }
          else
          {
            this.callView.vibrator = (Vibrator)this.callView.getSystemService(Context.VIBRATOR_SERVICE);
          }

          // Step 1 is posted rather than run inline, so the incoming layout is applied after this
          // setup finishes; ringing starts at once.
          this.callView.runOnUiThread(new CallViewTask(this.callView, 1));

          this.callView.startRinging();

          this.callView.backBlocked = false;

          if ((this.callView.progressDialog != null) && (this.callView.progressDialog.isShowing()))
          {
            this.callView.progressDialog.dismiss();
          }
        }
        else
        {
          if ((this.callView.progressDialog != null) && (this.callView.progressDialog.isShowing()))
          {
            this.callView.progressDialog.dismiss();
          }

          Dialog dialog = new ReloadDialog(this.callView);

          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

          dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

          dialog.show();
        }
        return;
      case 1:
        // In the incoming state back is allowed, accept and decline become visible, and the other
        // buttons are hidden.
        this.callView.callState = 1;

        this.callView.backBlocked = false;

        if (this.callView.acceptButton.getVisibility() == View.GONE) this.callView.acceptButton.setVisibility(View.VISIBLE);

        if (this.callView.declineButton.getVisibility() == View.GONE) this.callView.declineButton.setVisibility(View.VISIBLE);

        this.callView.hideView(this.callView.cancelButton);

        this.callView.hideView(this.callView.recallButton);

        this.callView.hideView(this.callView.endCallButton);

        this.callView.messageText.setText(this.callView.getResources().getString(R.string.incoming_call));

        // Each entry into the incoming state, including one through recall, asks the ad holder to
        // show after its notice.
        if (this.callView.adHolder != null) this.callView.adHolder.showAfterNotice();

        return;
      case 2:
        // Back stays blocked for as long as the call is in progress.
        this.callView.backBlocked = true;

        this.callView.callState = 2;

        this.callView.messageText.setText(this.callView.getResources().getString(R.string._00_00_22));

        this.callView.hideView(this.callView.acceptButton);

        this.callView.hideView(this.callView.declineButton);

        this.callView.hideView(this.callView.cancelButton);

        this.callView.hideView(this.callView.recallButton);

        if (this.callView.endCallButton.getVisibility() == View.GONE) this.callView.endCallButton.setVisibility(View.VISIBLE);

        // A fresh CallTimerTask is created each time, so the shown time restarts from zero. Its
        // first tick runs after 10 ms, and it then reposts itself every second.
        if (this.callView.handler != null)
        {
          this.callView.callTimer = new CallTimerTask(this.callView);

          this.callView.handler.removeCallbacks(null);

          this.callView.handler.postDelayed(this.callView.callTimer, 10L);
        }

        return;
      default:
        this.callView.callState = 3;

        this.callView.backBlocked = false;

        if (this.callView.handler != null)
        {
          // Dropping every pending callback stops the timer, which keeps counting only by
          // reposting itself.
          this.callView.handler.removeCallbacksAndMessages(null);
        }

        if (this.callView.callTimer != null)
        {
          this.callView.callTimer = null;
        }

        this.callView.messageText.setText(this.callView.getResources().getString(R.string.restart_call_on_messenger));

        // Only cancel and recall stay visible in the ended state, and the banner container is
        // hidden too.
        if (this.callView.acceptButton.getVisibility() == View.VISIBLE) this.callView.acceptButton.setVisibility(View.GONE);

        if (this.callView.declineButton.getVisibility() == View.VISIBLE) this.callView.declineButton.setVisibility(View.GONE);

        if (this.callView.cancelButton.getVisibility() == View.GONE) this.callView.cancelButton.setVisibility(View.VISIBLE);

        if (this.callView.recallButton.getVisibility() == View.GONE) this.callView.recallButton.setVisibility(View.VISIBLE);

        if (this.callView.endCallButton.getVisibility() == View.VISIBLE) this.callView.endCallButton.setVisibility(View.GONE);

        if (this.callView.adContainer.getVisibility() == View.VISIBLE) this.callView.adContainer.setVisibility(View.GONE);

        // Releasing the player stops the call audio; the next accept in CallButtonListener creates
        // a new player.
        if (this.callView.mediaHolder != null)
        {
          if (this.callView.mediaHolder.player != null)
          {
            this.callView.mediaHolder.player.release();

            this.callView.mediaHolder.player = null;
          }
        }

        // The full ad is shown last, after the screen has switched to the ended layout.
        if (this.callView.adHolder != null) this.callView.adHolder.show();
    }
  }
}
