/*
 * Recycler adapter with two fixed modes chosen by the constructor: app cards from a list of
 * AppInfo, or chat messages read from a Cursor. Each override switches on mode, so data, holder
 * type and layout must agree. Mode 0 always holds a List and builds AppCardHolder. Mode 1 holds a
 * Cursor that callers assign to data later, and builds ChatMessageHolder.
 */
package app.content;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import model.AppInfo;

import base.BaseContext;

import recycler.BaseViewHolder;
import recycler.BaseAdapter;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;

public final class ContentAdapter extends BaseAdapter {
    // mode 0 holds a list of apps, any other mode a cursor of chat messages
    public Object data;
    public final Context context;
    public final int mode;

    /**
     * Shuffles the caller's list in place, so the card order changes on every construction and the
     * caller sees the new order too.
     */
    public ContentAdapter(BaseContext context, List<AppInfo> apps) {
        this.mode = 0;
        this.data = apps;
        this.context = context;
        Collections.shuffle(apps);
    }

    /**
     * Chat mode starts with data null; getItemCount reports 0 until a Cursor is assigned.
     */
    public ContentAdapter(Context context) {
        this.mode = 1;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            default:
                return data == null ? 0 : ((Cursor) data).getCount();
            case 0:
                return ((List<AppInfo>) data).size();
        }
    }

    @Override
    public final void release() { }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (mode) {
            default:
                final ChatMessageHolder chatHolder = (ChatMessageHolder) holder;
                // Binding happens only when the cursor can move to the row. The cursor must have
                // sender, message and _id columns, or getColumnIndexOrThrow throws.
                if (((Cursor) data).moveToPosition(position)) {
                    String sender = ((Cursor) data).getString(((Cursor) data).getColumnIndexOrThrow("sender"));
                    String message = ((Cursor) data).getString(((Cursor) data).getColumnIndexOrThrow("message"));
                    long id = ((Cursor) data).getLong(((Cursor) data).getColumnIndexOrThrow("_id"));

                    // Only the exact sender "bot" gets the bot bubble; any other value, including
                    // null, is shown as the user.
                    if ("bot".equals(sender)) {
                        chatHolder.userLayout.setVisibility(View.GONE);
                        chatHolder.botLayout.setVisibility(View.VISIBLE);
                        chatHolder.botMessage.setText(message);
                    } else {
                        chatHolder.botLayout.setVisibility(View.GONE);
                        chatHolder.userLayout.setVisibility(View.VISIBLE);
                        chatHolder.userMessage.setText(message);
                    }
                    // The row's _id is kept as the item view's tag, boxed as a Long.
                    chatHolder.itemView.setTag(id);
                }
                break;
            case 0:
                AppCardHolder cardHolder = (AppCardHolder) holder;
                final int adapterPosition = cardHolder.getPosition();

                String packageName = ((List<AppInfo>)data).get(adapterPosition).packageName;
                // The icon address is the package name appended to a fixed image host; Glide shows
                // the splh placeholder until it loads.
                String iconUrl = "https://play-lh.googleusercontent.com/" + packageName;

                Glide.with(context).load(iconUrl).placeholder(R.drawable.splh).into(cardHolder.icon);

                // The icon and the install button get separate listeners, actions 0 and 1, both
                // tied to the same list position.
                cardHolder.icon.setOnClickListener(new ItemClickListener(this, adapterPosition, 0));
                cardHolder.installButton.setOnClickListener(new ItemClickListener(this, adapterPosition, 1));
                break;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        BaseViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
        switch (mode) {
            default:
                View botView = layoutInflater.inflate(R.layout.chat_bot_item, recyclerView, false);
                holder = new ChatMessageHolder(botView);
                break;
            case 0:
                View cardView = layoutInflater.inflate(R.layout.app_card_view, recyclerView, false);
                holder = new AppCardHolder(cardView);
        }
        return holder;
    }
}
