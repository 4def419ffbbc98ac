/*
 * Tracks the tap, then starts downloading one FileAdapter row's cache file through GameView.
 * Action 0 is attached to the download icon and action 1 to the row, and both do the same work.
 */
package app.content;

import android.view.View;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

import java.io.File;

import util.AppUtils;

public final class FileOpenListener implements View.OnClickListener {

    public final int position;
    public final FileAdapter adapter;
    public final int action;
    public final File file;

    public FileOpenListener(FileAdapter adapter, int pos, File file, int action) {
        this.action = action;
        this.adapter = adapter;
        position = pos;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GameView gameView = adapter.activity;
                AppUtils.trackClick(gameView, position);
                // The target is the file path computed at bind time, which does not exist yet when
                // this row was bound.
                gameView.downloadMedia(file);
                return;
            default:
                gameView = adapter.activity;
                AppUtils.trackClick(gameView, position);
                gameView.downloadMedia(file);
        }
    }
}
