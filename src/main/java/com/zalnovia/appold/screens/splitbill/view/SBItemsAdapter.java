/*
 * Binds SBHistoryItemUI rows into item_sb_history views for both the history and the inbox lists.
 * A tapped row's item goes to the IHistoryItemSelection given at construction, which is the
 * screen's presenter. setItems replaces the list whole; there is no partial update.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.screens.splitbill.presenter.IHistoryItemSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the split-bill history and inbox: subject, who, amount, status and date.
 */
class SBItemsAdapter extends RecyclerView.Adapter<SBItemsAdapter.Holder> {

    @NonNull
    private final IHistoryItemSelection mSelection;
    @NonNull
    private List<SBHistoryItemUI> mItems = new ArrayList<>();

    SBItemsAdapter(@NonNull IHistoryItemSelection selection) {
        mSelection = selection;
    }

    void setItems(@NonNull List<SBHistoryItemUI> items) {
        // Copies the list, so later changes to the caller's list do not show until the next
        // setItems; every row is then rebound.
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SBHistoryItemUI item = mItems.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        // The amount uses the same sb_amount_value format as the details screen.
        holder.amount.setText(holder.itemView.getContext().getString(R.string.sb_amount_value, item.getAmount()));
        holder.status.setText(item.getStatus());
        holder.date.setText(item.getDate());
        // Set on every bind with the item at this position, so a recycled view never reports the
        // item it showed before.
        holder.itemView.setOnClickListener(v -> mSelection.onHistoryItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView amount;
        final TextView status;
        final TextView date;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_sb_item_title);
            subtitle = view.findViewById(R.id.tv_sb_item_subtitle);
            amount = view.findViewById(R.id.tv_sb_item_amount);
            status = view.findViewById(R.id.tv_sb_item_status);
            date = view.findViewById(R.id.tv_sb_item_date);
        }
    }
}
