/*
 * Sets up ItemTouchHelper with no drag directions and both horizontal swipe directions. Moves are
 * always refused. A swipe, left or right alike, posts a MessageDeleteTask to the ChatView's UI
 * thread for the row's tagged id. The subclass is expected to be a ChatViewDelegate, since
 * onSwiped casts itself to one.
 */
package app.list;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.call.handlers.ChatViewDelegate;
import app.call.handlers.MessageDeleteTask;

/**
 * The chat list's swipe handling: rows don't move, and a row swiped left or right is deleted by the
 * id its view is tagged with.
 */
public abstract class ListCallback extends ItemTouchHelper.SimpleCallback {

    public ListCallback() {
        // 0 disables dragging; LEFT | RIGHT allows swiping either way.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // false refuses every move, so rows keep their order.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The cast assumes this callback is a ChatViewDelegate; any other subclass fails here.
        ChatViewDelegate delegate = (ChatViewDelegate) this;
        // The view's tag must be a Long row id; any other tag type fails on the cast.
        delegate.chatView.runOnUiThread(new MessageDeleteTask(delegate.chatView, (Long) viewHolder.itemView.getTag()));
    }
}
