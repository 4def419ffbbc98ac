/*
 * Opens the store page of the promoted app at position in the adapter's data. It tries the market
 * scheme first and uses the web page when no app can take that intent. The icon and install-button
 * instances differ only by action, which onClick doesn't branch on.
 */
package app.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import model.AppInfo;

/** Tap on a promoted app's icon (0) or install button (1): both open its store page. */
public final class ItemClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;
    public final int action;

    public ItemClickListener(ContentAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        // The adapter's data is read as a List of AppInfo, so position must be a valid index into
        // it.
        String packageName = ((List<AppInfo>) adapter.data).get(position).packageName;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles the market URI, for example when there is
            // no store app.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
