/*
 * Feeds a fixed number of wallpaper thumbnails to a RecyclerView, loading each image by position
 * with Glide, and makes a tap open that wallpaper through ActionClickListener.
 */
package app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.HomeActivity;

import recycler.BaseViewHolder;
import recycler.BaseAdapter;

import util.AppUtils;

import com.bumptech.glide.Glide;

/**
 * Shows count wallpapers, one per position, all loaded from the content server's wallpaper folder.
 */
public final class WallpaperAdapter extends BaseAdapter {

    public final int count;
    public final Context context;
    private static final String IMAGE_URL =
            "/static/harleyQuinn/wallpapers/";

    /**
     * count is fixed at construction, so positions run from 0 to count - 1, and a count of 0 shows
     * nothing.
     */
    public WallpaperAdapter(HomeActivity homeActivity, int count) {
        this.context = homeActivity;
        this.count = count;
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;

        // Position 4 gives the file name 4.jpg and the URL server() +
        // /static/harleyQuinn/wallpapers/4.jpg; the same name is passed on as the tap payload.
        String fileName = position + ".jpg";
        String url = AppUtils.server() + IMAGE_URL + fileName;

        // Glide is bound to the HomeActivity context and shows the splh placeholder until the
        // download finishes.
        Glide.with(context).load(url).placeholder(R.drawable.splh).into(wallpaperHolder.image);

        wallpaperHolder.image.setOnClickListener(
                new ActionClickListener(this, 0, fileName)
        );
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
        View view = layoutInflater.inflate(R.layout.item_wallpaper, recyclerView, false);
        return new WallpaperHolder(view);
    }
}
