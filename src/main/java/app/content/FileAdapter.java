/*
 * Lists the numbered media files of one folder, "audio" or "video", in a dialog of GameView. Row 0
 * is a title, and each later row maps to a cache file named by its position. Such a row is shown
 * as already downloaded, offered for download, or locked behind an ad. The listener attached to
 * each row decides what a tap does: FileClickListener for the title, cached files and ad rows, and
 * FileOpenListener for the one downloadable row. Folder and active folder are read once in the
 * constructor, so a change of type needs a new adapter.
 */
package app.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

import recycler.BaseViewHolder;
import recycler.BaseAdapter;

import java.io.File;
import java.util.Locale;

import util.AppUtils;

public final class FileAdapter extends BaseAdapter {

    public final GameView activity;
    public final String folder;
    public final String activeFolder;

    public FileAdapter(GameView gameView) {
        activity = gameView;
        // folder is the type being shown and activeFolder the last stored type; a row can offer a
        // download only when both are equal.
        folder = AppUtils.getCurrentType(activity);
        activeFolder = AppUtils.getLastType(activity);
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        // "audio" uses audioCount and "video" uses videoCount as the row count, title row
        // included; any other folder shows no rows.
        if (folder.equals("audio")) count = activity.audioCount;
        else if (folder.equals("video")) count = activity.videoCount;
        return count;
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int position) {
        FileHolder fileHolder = (FileHolder) holder;

        RelativeLayout fileLayout = fileHolder.fileLayout;
        TextView textView = fileHolder.textView;
        View transparentView = fileHolder.transparentView;
        ImageView downloadIcon = fileHolder.downloadIcon;
        ImageView adsIcon = fileHolder.adsIcon;

        if (position == 0) {
            adsIcon.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            transparentView.setVisibility(View.GONE);

            // Locale.US keeps the upper-casing independent of the device language.
            textView.setText(folder.toUpperCase(Locale.US));
            fileLayout.setOnClickListener(new FileClickListener(this, position, 0));
        } else {
            // Any exception in this block is swallowed, so a failure leaves the row as the
            // recycled holder last showed it.
            try {
                // The path is the cache dir plus /harleyQuinn/<folder>/<position>. For example,
                // folder "audio" at position 3 gives .../harleyQuinn/audio/3 and the label AUDIO3.
                File dir = new File(activity.getCacheDir() + "/harleyQuinn/" + folder);
                File file = new File(dir.getPath(), String.valueOf(position));

                if (!dir.exists()) dir.mkdir();
                // A file already in the cache hides both icons and opens directly through action
                // 1.
                if (file.exists()) {
                    adsIcon.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                    transparentView.setVisibility(View.GONE);

                    textView.setText(folder.toUpperCase(Locale.US) + position);
                    fileLayout.setOnClickListener(new FileClickListener(this, position, 1));
                } else {
                    // Only the active item offers a download; the others show an ad icon and load an ad when tapped
                    AlphaAnimation fadeIn;
                    AlphaAnimation fadeOut;
                    if (activeFolder.equals(this.folder)) {
                        // The stored index selects the single row that can be downloaded next. It
                        // must match a row number counted from 1, since row 0 is the title.
                        if (position == AppUtils.getStoredIndex(activity)) {
                            adsIcon.setVisibility(View.GONE);
                            transparentView.setVisibility(View.VISIBLE);
                            downloadIcon.setVisibility(View.VISIBLE);

                            // Both the download icon and the whole row start the same download of
                            // this row's file.
                            downloadIcon.setOnClickListener(new FileOpenListener(this, position, file, 0));
                            fileLayout.setOnClickListener(new FileOpenListener(this, position, file, 1));

                            textView.setText(folder.toUpperCase(Locale.US) + position);
                            fadeIn = new AlphaAnimation(0.00f, 1.00f);
                            fadeOut = new AlphaAnimation(1.00f, 0.00f);

                            downloadIcon.setAnimation(fadeIn);
                            downloadIcon.setAnimation(fadeOut);
                            fadeIn.setDuration(250);
                            fadeOut.setDuration(400);
                        } else {
                            adsIcon.setVisibility(View.VISIBLE);
                            // Action 2 makes a tap on the row load a rewarded ad instead of
                            // opening anything.
                            fileLayout.setOnClickListener(new FileClickListener(this, position, 2));
                            downloadIcon.setVisibility(View.GONE);
                            transparentView.setVisibility(View.VISIBLE);

                            textView.setText(folder.toUpperCase(Locale.US) + position);
                            fadeIn = new AlphaAnimation(0.00f, 1.00f);
                            fadeOut = new AlphaAnimation(1.00f, 0.00f);

                            adsIcon.setAnimation(fadeIn);
                            adsIcon.setAnimation(fadeOut);
                            fadeIn.setDuration(250);
                            fadeOut.setDuration(400);
                        }
                    } else {
                        adsIcon.setVisibility(View.VISIBLE);
                        fileLayout.setOnClickListener(new FileClickListener(this, position, 2));
                        downloadIcon.setVisibility(View.GONE);
                        transparentView.setVisibility(View.VISIBLE);

                        textView.setText(folder.toUpperCase(Locale.US) + position);
                        fadeIn = new AlphaAnimation(0.00f, 1.00f);
                        fadeOut = new AlphaAnimation(1.00f, 0.00f);

                        adsIcon.setAnimation(fadeIn);
                        adsIcon.setAnimation(fadeOut);
                        fadeIn.setDuration(250);
                        fadeOut.setDuration(400);
                    }
                    // fadeIn lasts 250 ms and fadeOut 400 ms. fadeOut starts at 750 ms, its own
                    // start offset of 0 plus 750. Both repeat without end.
                    fadeOut.setStartOffset(fadeIn.getStartOffset() + 750);
                    fadeIn.setRepeatCount(Animation.INFINITE);
                    fadeOut.setRepeatCount(Animation.INFINITE);
                }
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
        // Every row, title included, uses the same file_item_dialog layout; only binding decides
        // what is visible.
        View fileView = layoutInflater.inflate(R.layout.file_item_dialog, recyclerView, false);
        return new FileHolder(fileView);
    }
}
