/*
 * Holds the ChatView for a ListCallback subclass and adds no behaviour of its own.
 */
package app.call.handlers;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;

import app.list.ListCallback;

public final class ChatViewDelegate
  extends ListCallback
{
  public final ChatView chatView;

  public ChatViewDelegate(ChatView view)
  {
    this.chatView = view;
  }


}
