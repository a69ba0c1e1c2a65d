/*
 * Shows favourite transactions in a RecyclerView, optionally followed by one add row. Positions
 * below the list size are favourites, bound through the private Holder; the position after them is
 * the add row, whose button is wired when its view is created. The adapter handles no actions
 * itself: each favourite row hands its timestamp to the listener for edit or removal, and the add
 * button calls onAdd. The list reference is stored, not copied, so changes to it need the usual
 * RecyclerView notify calls.
 */
package com.zalnovia.appold.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;

import java.util.List;

/**
 * Favourite rows (name, number, operator; a tap edits, the cross removes), then an add row when
 * asked for.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any position at or past the list size maps to TYPE_ADD.
     */
    private static final int TYPE_FAVORITE = 0;
    private static final int TYPE_ADD = 1;

    @NonNull
    private final Context mContext;
    @NonNull
    private final List<RealmFavoriteTransaction> mItems;
    @NonNull
    private final OnActionListener mListener;
    /**
     * When true, getItemCount reports one extra row after the favourites.
     */
    private final boolean mHasAddButton;

    public FavoriteAdapter(@NonNull Context context, @NonNull List<RealmFavoriteTransaction> items,
                           @NonNull OnActionListener listener, boolean hasAddButton) {
        mContext = context;
        mItems = items;
        mListener = listener;
        mHasAddButton = hasAddButton;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 favourites and the add row, positions 0 to 2 are favourites and position 3 is the
        // add row.
        return position < mItems.size() ? TYPE_FAVORITE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ADD) {
            View add = inflater.inflate(R.layout.item_favorite_add, parent, false);
            // The add row has no data to bind, so its click listener is set once here rather than
            // on each bind.
            add.findViewById(R.id.b_favorite_add).setOnClickListener(v -> mListener.onAdd());
            // An anonymous holder is enough because onBindViewHolder skips anything that is not a
            // Holder.
            return new RecyclerView.ViewHolder(add) {
            };
        }
        return new Holder(inflater.inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof Holder)) {
            return;
        }
        Holder holder = (Holder) viewHolder;
        RealmFavoriteTransaction favorite = mItems.get(position);
        // The timestamp, not the position, is what the callbacks receive to identify the
        // favourite.
        final long timestamp = favorite.getTimestamp();
        holder.name.setText(favorite.getName());
        holder.number.setText(FavoritesDBFacade.getNumber(favorite));
        holder.operator.setText(FavoritesDBFacade.getOperator(favorite));
        // Listeners are set again on every bind because recycled holders move between favourites.
        holder.itemView.setOnClickListener(v -> mListener.onEdit(timestamp));
        holder.remove.setOnClickListener(v -> mListener.onRemove(timestamp));
    }

    @Override
    public int getItemCount() {
        // For example, 3 favourites with the add row give 4 rows; an empty list with the add row
        // shows only the add row.
        return mItems.size() + (mHasAddButton ? 1 : 0);
    }

    public interface OnActionListener {
        void onRemove(long timestamp);

        void onEdit(long timestamp);

        void onAdd();
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView operator;
        final View remove;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_favorite_name);
            number = view.findViewById(R.id.tv_favorite_number);
            operator = view.findViewById(R.id.tv_favorite_operator);
            remove = view.findViewById(R.id.b_favorite_remove);
        }
    }
}
