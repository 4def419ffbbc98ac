/*
 * Chat-side UI task. Step 0 stores a message in the message_data table and refreshes the chat
 * adapter. Any other step plays the send sound, hides the typing indicator, posts step 0 for the
 * same message and shows ads on some counts. That step uses sentCount, shared on ChatView, and
 * increments it at the end.
 */
package app.call.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.content.ContentAdapter;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;

import app.core.MessageDatabase;

import app.common.ChatMessage;

public final class ChatMessageTask implements Runnable
{
  public final int step;

  public final ChatView chatView;

  public final ChatMessage message;

  public ChatMessageTask(ChatView view, ChatMessage message, int step)
  {
    this.step = step;

    this.chatView = view;

    this.message = message;
  }

  @Override
  public void run()
  {
    switch (this.step)
    {
      case 0:
        MessageDatabase dbHandler = this.chatView.chatDatabase;

        ContentValues values = new ContentValues();

        values.put("sender", this.message.sender);

        values.put("message", this.message.message);

        values.put("timestamp", this.message.timestamp);

        SQLiteDatabase db = dbHandler.database;

        db.insert("message_data", null, values);

        ContentAdapter adapter = this.chatView.chatAdapter;

        String table = "message_data";

        SQLiteDatabase db_t = this.chatView.chatDatabase.database;

        // The list is reloaded newest first (_id DESC). The old cursor is closed before the new
        // one replaces it, and observers are told only when the query returned a cursor.
        Cursor c = db_t.query(table, null, null, null, null, null, "_id DESC");

        if (c != null) c.moveToFirst();

        if (adapter.data != null) ((Cursor)adapter.data).close();

        adapter.data = c;

        if (adapter.data != null)
        {
          adapter.observable.notifyChanged();
        }

        return;
      default:
        if (!this.chatView.sendSound.isPlaying())
        {
          // The sound is skipped at counts 3, 6, 9 and 12, and whenever it is already playing; it
          // plays at 0 and at every other count.
          if (this.chatView.sentCount % 3 != 0 || this.chatView.sentCount == 0 || this.chatView.sentCount > 14)
          {
            this.chatView.sendSound.start();
          }
        }

        this.chatView.botWritingView.setVisibility(View.GONE);

        // Storing the message is posted as a separate UI message rather than done inline.
        this.chatView.runOnUiThread(new ChatMessageTask(this.chatView, this.message, 0));

        // show() runs at counts 7, 14, 21 and 28; showAfterNotice() runs at 8, 16 and 24; no count up to 30 hits
        // both.
        if (this.chatView.sentCount % 7 == 0 && this.chatView.sentCount != 0 && this.chatView.sentCount <= 30)
        {
          if (this.chatView.adHolder != null) this.chatView.adHolder.show();
        }
        else if (this.chatView.sentCount % 8 == 0 && this.chatView.sentCount != 0 && this.chatView.sentCount <= 30)
        {
          this.chatView.adHolder.showAfterNotice();
        }

        this.chatView.sentCount++;
    }
  }
}
