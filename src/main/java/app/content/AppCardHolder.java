/*
 * View holder for one app card, built by ContentAdapter in app mode; it caches the icon image and
 * install button so binding skips repeated view lookups.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.widget.Button;

import recycler.BaseViewHolder;

public final class AppCardHolder extends BaseViewHolder {

    public final View cardView;
    public final ImageView icon;
    public final Button installButton;

    public AppCardHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.image_app);
        installButton = view.findViewById(R.id.install_app);
        cardView = view;
    }
}
