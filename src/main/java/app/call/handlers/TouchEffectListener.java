package app.call.handlers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;

import base.BaseContext;

import app.chat.ChatConfig;

/**
 * Touch feedback only: every kind returns false so the touch still reaches click listeners.
 */
public final class TouchEffectListener implements View.OnTouchListener
{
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
        ChatConfig chatbot = ChatView.chatBot;
        int action = event.getAction();
        switch (action)
        {
          // Kind 0 tints the background on ACTION_DOWN and clears it on ACTION_UP; SRC_ATOP keeps
          // the tint inside the background's own shape.
          case 0:
            int color = Color.rgb(203, 255, 120);
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            view.invalidate();
            break;
          case 1:
            view.getBackground().clearColorFilter();
            view.invalidate();
            break;
        }
        return false;
      case 1:
        // Kinds 1 to 7 and the default all play the same 300 ms pulse on ACTION_DOWN (0).
        BaseContext readyContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 2:
        BaseContext dactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 3:
        BaseContext mactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 4:
        BaseContext rgbactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 5:
        BaseContext funactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 6:
        BaseContext blurmactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      case 7:
        BaseContext adactiveContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
      default:
        BaseContext activeContext = GameView.currentActivity;
        if (event.getAction() == 0)
        {
          YoYo.with(Techniques.Pulse).duration(300L).playOn(view);
        }
        return false;
    }
  }
}
