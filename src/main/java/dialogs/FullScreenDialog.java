/*
 * A Dialog over GameView whose whole content is a RecyclerView, filled by a new FileAdapter bound
 * to that GameView.
 */
package dialogs;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.FileAdapter;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

/** The media list of the current type, over the whole menu. */
public final class FullScreenDialog extends Dialog {
    public final RecyclerView list;

    public FullScreenDialog(GameView gameView) {
        super(gameView);
        list = new RecyclerView(gameView);
        // LinearLayoutManager is vertical by default, with one row after another.
        list.setLayoutManager(new LinearLayoutManager(gameView));
        list.setAdapter(new FileAdapter(gameView));
        setContentView(list);
    }
}
