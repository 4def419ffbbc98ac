/*
 * View holder for one row of the FileAdapter list. It caches the row layout, label, ad and
 * download icons, and the overlay view that FileAdapter shows or hides for each row state.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import recycler.BaseViewHolder;

public final class FileHolder extends BaseViewHolder {

    /**
     * Overlay shown over rows not yet downloaded, and hidden for the title and for cached files.
     */
    public final View transparentView;
    public final RelativeLayout fileLayout;
    public final TextView textView;
    public final ImageView adsIcon;
    public final ImageView downloadIcon;

    public FileHolder(View view) {
        super(view);
        fileLayout = view.findViewById(R.id.file_layout);
        downloadIcon = view.findViewById(R.id.download_file);
        adsIcon = view.findViewById(R.id.ads_file);
        textView = view.findViewById(R.id.text_file);
        transparentView = view.findViewById(R.id.transparent_view);
    }
}
