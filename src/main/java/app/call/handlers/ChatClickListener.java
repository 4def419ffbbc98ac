/*
 * Click handler for the chat screen, switching on an action code. Code 0 sends the typed message,
 * 1 closes the screen, 2 opens VideoView once camera permission is granted, 3 opens CallView, and
 * any other value shows the restart-chats dialog. Sending stores and shows the user's message at
 * once through ChatMessageTask step 0. It then picks a reply with ChatView.getReply and passes it
 * to showBotWriting with the same timestamp.
 */
package app.call.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.content.ActionClickListener;

import app.dialog.RestartChatsDialog;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import app.dialog.DialogButtonListener;

import app.common.ChatMessage;

import compat.PermissionCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class ChatClickListener implements View.OnClickListener
{
  public final int action;

  public final ChatView chatView;

  public ChatClickListener(ChatView view, int action)
  {
    this.action = action;

    this.chatView = view;
  }

  @Override
  public void onClick(View view)
  {
    switch (this.action)
    {
      case 0:
        String message = this.chatView.messageInput.getText().toString().trim();

        // A blank or whitespace-only entry gets an inline error, and nothing is stored.
        if (message.isEmpty())
        {
          this.chatView.messageInput.setError("Can't send empty message!");

          this.chatView.messageInput.requestFocus();
        }
        else
        {
          // The pattern uses a 12-hour clock with no AM/PM marker, so 14:05 is stored as "02:05".
          SimpleDateFormat dateformat = new SimpleDateFormat("hh:mm dd/MM/yyyy");

          String timestamp = dateformat.format(new Date());

          ChatMessage chatMessage = new ChatMessage("user", message, timestamp);

          this.chatView.runOnUiThread(new ChatMessageTask(this.chatView, chatMessage, 0));

          // Characters matching the invalidCharPattern regular expression are stripped only for
          // the keyword checks and the reply lookup; the stored user message keeps them.
          String cleanMessage = message.replaceAll(this.chatView.invalidCharPattern, "");

          // The keyword checks ignore case through toUpperCase. Text starting with DELETE or CLEAR
          // gets a fixed reply; otherwise text containing JOKE anywhere gets a joke intro.
          if (!cleanMessage.toUpperCase().startsWith("DELETE") && !cleanMessage.toUpperCase().startsWith("CLEAR"))
          {
            if (cleanMessage.toUpperCase().contains("JOKE"))
            {
              String[] jokes = new String[]{"Jokes coming right up \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b...","Processing a hot'n'fresh joke, right for you \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b !","There you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","My jokes are still in alpha, Hopefully soon they'll get beta, till then \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","Jokes are my another speciality, there you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","Jokes, you ask? This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","Trying to make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","You might find this funny \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...","Enjoy your joke \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ..."};

              // One of the ten intros is picked at random and joined by a newline to the normal
              // reply for the same text.
              String randomJoke = jokes[new Random().nextInt(jokes.length)];

              String reply = ChatView.getReply(cleanMessage);

              String fullReply = randomJoke + "\n" + reply;

              this.chatView.showBotWriting(new ChatMessage("bot", fullReply, timestamp));
            }
            else
            {
              String reply = ChatView.getReply(cleanMessage);

              // An empty or whitespace-only reply is replaced by the reply for the key "UDC".
              if (reply.trim().isEmpty()) reply = ChatView.getReply("UDC");

              this.chatView.showBotWriting(new ChatMessage("bot", reply, timestamp));
            }
          }
          else
          {
            this.chatView.showBotWriting(new ChatMessage("bot", "Okay! I will clear up everything for you! \ud83e\udd13 \ud83e\udd13 \ud83e\udd13 \ud83e\udd13", timestamp));
          }

          this.chatView.messageInput.setText("");
        }

        return;
      case 1:
        this.chatView.finish();
        return;
      case 2:
        int requestCode = 100;

        String permission = "android.permission.CAMERA";

        String[] permissions = new String[] {permission};

        // If the permission is denied, this click only requests it with code 100 and opens
        // nothing; a later click after it is granted opens VideoView.
        if (PermissionCompat.checkSelfPermission(this.chatView, permission) == PackageManager.PERMISSION_DENIED)
        {
          PermissionCompat.requestPermissions(this.chatView, permissions, requestCode);
        }
        else
        {
          Intent intent = new Intent(this.chatView, VideoView.class);

          this.chatView.startActivity(intent);
        }

        return;
      case 3:
        Intent i = new Intent(this.chatView, CallView.class);

        this.chatView.startActivity(i);

        return;
      default:
        RestartChatsDialog dialog = new RestartChatsDialog(this.chatView);

        // The dialog fills the screen over a transparent window background, and its buttons get
        // their listeners only after show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.show();

        dialog.noButton.setOnClickListener(new DialogButtonListener(5, dialog));

        dialog.yesButton.setOnClickListener(new ActionClickListener(this.chatView, 1, dialog));

    }
  }
}
