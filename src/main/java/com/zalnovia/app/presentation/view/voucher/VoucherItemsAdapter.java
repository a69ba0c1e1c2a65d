/*
 * Generic one-line list used by both voucher screens. A Formatter turns each item into its row
 * text, and an OnItemClickListener receives the item on tap, so the adapter itself never looks
 * inside the item type.
 */
package com.zalnovia.app.presentation.view.voucher;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per voucher group or voucher; a tap hands the item to the listener.
 */
public class VoucherItemsAdapter<T> extends RecyclerView.Adapter<VoucherItemsAdapter.Holder> {

    /**
     * Called on every bind to produce that row's text.
     */
    public interface Formatter<T> {
        @NonNull
        String format(@NonNull T item);
    }

    /**
     * Gets the item itself, not its position.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(@NonNull T item);
    }

    @NonNull
    private final List<T> items = new ArrayList<>();
    @NonNull
    private final Formatter<T> formatter;
    @NonNull
    private final OnItemClickListener<T> listener;

    public VoucherItemsAdapter(@NonNull Formatter<T> formatter, @NonNull OnItemClickListener<T> listener) {
        this.formatter = formatter;
        this.listener = listener;
    }

    /**
     * Replaces the whole list with a copy of newItems and rebinds every row.
     */
    public void update(@NonNull List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no stored Context.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_voucher_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.text.setText(formatter.format(item));
        // A new click listener is set on every bind, so a reused row reports the item it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView text;

        Holder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per row view.
            text = itemView.findViewById(R.id.tv_voucher_item);
        }
    }
}
