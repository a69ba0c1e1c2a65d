/*
 * RecyclerView adapter that keeps its own list of favorite categories, draws each one as a title
 * row and reports taps to an OnCategoryListener. setCategories replaces the whole list and redraws
 * every row. The tapped category is read back from the row view's tag, which is set at bind time.
 */
package com.zalnovia.app.presentation.view.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.favorite.FavoriteCategoryUI;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCategoryAdapter extends RecyclerView.Adapter<FavoriteCategoryAdapter.VH> {
    @NonNull
    private final List<FavoriteCategoryUI> categories = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final OnCategoryListener listener;

    public FavoriteCategoryAdapter(@NonNull Context context, @NonNull OnCategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later adding to or removing from
     * newCategories does not change the rows. An empty list clears every row.
     */
    public void setCategories(@NonNull List<FavoriteCategoryUI> newCategories) {
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_favorite_category, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        FavoriteCategoryUI category = categories.get(position);
        holder.title.setText(category.getTitle());
        // The tag is reset on every bind, so when a row is recycled its click listener reads the
        // category it now shows, not the one it was first bound to.
        holder.itemView.setTag(category);
        holder.itemView.setOnClickListener(view -> listener.onCategoryClicked((FavoriteCategoryUI) view.getTag()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategoryListener {
        void onCategoryClicked(@NonNull FavoriteCategoryUI category);
    }

    public static final class VH extends RecyclerView.ViewHolder {

        @NonNull
        private TextView title;

        public VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
