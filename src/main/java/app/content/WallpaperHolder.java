/*
 * View holder for one wallpaper tile, keeping the rounded image view that WallpaperAdapter loads
 * into and sets the tap listener on.
 */
package app.content;

import android.view.View;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.makeramen.roundedimageview.RoundedImageView;

import recycler.BaseViewHolder;

public final class WallpaperHolder extends BaseViewHolder {

    public final RoundedImageView image;

    public WallpaperHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image_wallpaper);
    }
}
