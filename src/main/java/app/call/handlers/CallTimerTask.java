/*
 * Runs on the CallView handler: CallViewTask step 2 starts it, and step 3 stops it by clearing
 * that handler's queue.
 */
package app.call.handlers;

import compan.video.chat.call.mr.funny.quinn.view.CallView;

import java.util.Locale;

// Shows the elapsed call time and reschedules itself every second.
public final class CallTimerTask implements Runnable
{
  public final CallView view;
  public long elapsedSeconds = 0L;

  public CallTimerTask(CallView view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    // The text shows minutes and seconds within the hour. For 125 elapsed seconds, 125 % 3600 / 60
    // = 2 and 125 % 60 = 5, giving "02:05"; 3725 gives the same text.
    long hours = this.elapsedSeconds % 3600L / 60L;

    long minutes = this.elapsedSeconds % 60L;

    String timeText = String.format(Locale.US, "%02d:%02d", hours, minutes);

    this.elapsedSeconds += 1L;

    this.view.messageText.setText(timeText);

    this.view.handler.postDelayed(this, 1000L);
  }
}
