/*
 * Implements InitTask by reading one static member from a view class chosen by kind: CallView for
 * 0, ChatView for 1, GameView for 2 and 3, VideoView for 4, and WallActivity for any other value.
 */
package app.call.handlers;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;
import compan.video.chat.call.mr.funny.quinn.view.WallActivity;

import base.BaseContext;

import app.chat.ChatConfig;

import app.init.InitTask;

// Only reads a static field of the selected view class.
public final class ViewWarmup implements InitTask
{
  public final int kind;

  public ViewWarmup(int kind)
  {
    this.kind = kind;
  }

  @Override
  public void warmUp ()
  {
    switch (this.kind)
    {
      case 0:
        int i = CallView.INITIAL_STATE;
        return;
      case 1:
        ChatConfig chatbot = ChatView.chatBot;
        return;
      case 2:
        // Kinds 2 and 3 read the same field, so they have the same effect.
        BaseContext readyContext = GameView.currentActivity;
        return;
      case 3:
        BaseContext activeContext = GameView.currentActivity;
        return;
      case 4:
        int j = VideoView.DEFAULT_FLAG;
        return;
      default:
        int k = WallActivity.DEFAULT_FLAG;
    }
  }
}
