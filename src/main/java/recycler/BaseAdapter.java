/*
 * Subclasses build rows from the RecyclerView itself and report one view type. The final overrides
 * route RecyclerView's calls to those hooks, and detaching from a list calls release.
 */
package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the app's list adapters: rows are made for the RecyclerView itself, and observable
 * tells the list that the data changed.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Observable observable = new Observable();

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView recyclerView);

    public int getViewType() {
        return 0;
    }

    /** Frees what the adapter holds once its list lets it go. */
    public void release() {
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds because RecyclerView passes itself as the parent when it creates holders.
        return onCreateViewHolder((RecyclerView) parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type, so all rows share one holder pool unless getViewType
        // is overridden.
        return getViewType();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        release();
    }

    public final class Observable {
        public void notifyChanged() {
            // Being an inner class lets Observable reach its adapter's notifyDataSetChanged, which
            // rebinds every visible row.
            notifyDataSetChanged();
        }
    }
}
