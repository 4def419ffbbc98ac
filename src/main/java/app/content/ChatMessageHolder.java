/*
 * View holder for one chat row. A user bubble and a bot bubble share the same inflated layout, and
 * ContentAdapter shows one and hides the other based on the message sender.
 */
package app.content;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import recycler.BaseViewHolder;

public final class ChatMessageHolder extends BaseViewHolder {

    public final RelativeLayout userLayout;
    public final RelativeLayout botLayout;
    public final TextView userMessage;
    public final TextView botMessage;

    public ChatMessageHolder(View view) {
        super(view);
        userLayout = view.findViewById(R.id.user_layout);
        botLayout = view.findViewById(R.id.bot_layout);
        userMessage = view.findViewById(R.id.user_message_view);
        botMessage = view.findViewById(R.id.bot_message_view);
    }
}
