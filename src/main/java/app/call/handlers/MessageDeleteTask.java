/*
 * Deletes one message_data row by _id, then reloads the chat adapter newest first, in the same way
 * as ChatMessageTask step 0.
 */
package app.call.handlers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content.ContentAdapter;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;

public final class MessageDeleteTask implements Runnable
{
  public final ChatView chatView;

  public final long messageId;

  public MessageDeleteTask(ChatView view, long messageId)
  {
    this.chatView = view;

    this.messageId = messageId;
  }

  @Override
  public void run()
  {
    SQLiteDatabase db = this.chatView.chatDatabase.database;

    // The long id is joined into the where clause, so an id with no matching row deletes nothing.
    db.delete("message_data", "_id=" + this.messageId, null);

    ContentAdapter adapter = this.chatView.chatAdapter;

    String table = "message_data";

    SQLiteDatabase db_t = this.chatView.chatDatabase.database;

    Cursor c = db_t.query(table, null, null, null, null, null, "_id DESC");

    if (c != null) c.moveToFirst();

    // The previous cursor is closed before it is replaced, and observers are told only when the
    // new query returned a cursor.
    if (adapter.data != null) ((Cursor)adapter.data).close();

    adapter.data = c;

    if (adapter.data != null)
    {
      adapter.observable.notifyChanged();
    }
  }
}
