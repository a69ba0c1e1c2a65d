/*
 * RecyclerView adapter over a list of RealmHistoryItem handed in by the caller, which reads that
 * list at bind time and again on a favourite tap. onBindViewHolder fills the row's texts and maps
 * the numeric type and status to string resources. It shows the favourite button only for types 0
 * and 1. On each menu tap, overflow picks the HistoryOverflow class that matches the row's type
 * and builds a fresh popup from it.
 */
package com.zalnovia.appold.screens.history.all;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.db.HistoryDBFacade;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.TransactionStatus;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.history.HistoryDetailsOverflowMenu;
import com.zalnovia.appold.screens.history.HistoryFlightsOverflowMenu;
import com.zalnovia.appold.screens.history.HistoryOverflow;
import com.zalnovia.appold.screens.history.HistoryTicketEventOverflowMenu;
import com.zalnovia.appold.screens.history.HistoryTrainsOverflowMenu;
import com.zalnovia.appold.screens.history.PaymentHistoryOverflow;
import com.zalnovia.appold.screens.history.RefundHistoryOverflow;
import com.zalnovia.appold.tools.HistoryTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * History rows: kind, date, amount, status and the server's message; each row's menu fits its
 * kind, and a top-up or bill can be saved to the favourites.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    @NonNull
    private final GeneralActivity mActivity;
    @NonNull
    private final List<RealmHistoryItem> mItems;
    /**
     * The US locale keeps month abbreviations in English whatever the device language. The pattern
     * gives day, short month, year and 24-hour time.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);

    public HistoryAdapter(@NonNull GeneralActivity activity, @NonNull List<RealmHistoryItem> items) {
        mActivity = activity;
        mItems = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RealmHistoryItem item = mItems.get(position);
        // Type and id are captured as finals for the menu lambda, so the menu uses the values of
        // the row bound here.
        final int type = item.getType();
        final String transactionId = item.getTransactionId();
        holder.type.setText(typeTitle(type));
        // The timestamp is taken as milliseconds since the epoch by Date.
        holder.date.setText(mDateFormat.format(new Date(item.getTimestamp())));
        // The amount is passed as the format argument of the history_amount string.
        holder.amount.setText(mActivity.getString(R.string.history_amount, item.getAmount()));
        holder.status.setText(statusTitle(item.getStatus()));
        holder.message.setText(item.getServerMessage());
        // Only top-ups (0) and bills (1) can be saved as favourites.
        boolean payment = type == 0 || type == 1;
        holder.favorite.setVisibility(payment ? View.VISIBLE : View.GONE);
        // For other types the listener is set to null, so a recycled holder does not keep the
        // previous row's save action.
        holder.favorite.setOnClickListener(!payment ? null
                : v -> HistoryTools.saveToFav(mActivity, HistoryDBFacade.toElement(mItems.get(holder.getAdapterPosition()))));
        // A new HistoryOverflow and PopupMenu are built on every tap and anchored to the menu
        // button.
        holder.menu.setOnClickListener(v -> overflow(type, transactionId).build().show(v));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    private HistoryOverflow overflow(int type, @NonNull String transactionId) {
        // Types 0 and 1 get the payment menu and 2 the cash-out menu, while 6, 7 and 8 get the
        // flight, train and event menus. Every other value, including 3 and 4, falls to the single
        // details entry.
        switch (type) {
            case 0:
            case 1:
                return new PaymentHistoryOverflow(mActivity, transactionId, type);
            case 2:
                return new RefundHistoryOverflow(mActivity, transactionId);
            case 6:
                return new HistoryFlightsOverflowMenu(mActivity, transactionId);
            case 7:
                return new HistoryTrainsOverflowMenu(mActivity, transactionId);
            case 8:
                return new HistoryTicketEventOverflowMenu(mActivity, transactionId);
            default:
                return new HistoryDetailsOverflowMenu(mActivity, transactionId, type);
        }
    }

    @StringRes
    private static int typeTitle(int type) {
        // 5 and any unlisted type show the generic "other" title.
        switch (type) {
            case 0:
                return R.string.history_type_top_up;
            case 1:
                return R.string.history_type_bill;
            case 2:
                return R.string.history_type_refund;
            case 3:
                return R.string.history_type_transfer;
            case 4:
                return R.string.history_type_qr;
            case 6:
                return R.string.history_type_flight;
            case 7:
                return R.string.history_type_train;
            case 8:
                return R.string.history_type_event;
            default:
                return R.string.history_type_other;
        }
    }

    @StringRes
    private static int statusTitle(int status) {
        // Any status outside the three TransactionStatus constants shows as unknown.
        switch (status) {
            case TransactionStatus.SUCCESS:
                return R.string.history_status_success;
            case TransactionStatus.PENDING:
                return R.string.history_status_pending;
            case TransactionStatus.FAILED:
                return R.string.history_status_failed;
            default:
                return R.string.history_status_unknown;
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView date;
        final TextView amount;
        final TextView status;
        final TextView message;
        final View favorite;
        final View menu;

        Holder(View view) {
            super(view);
            type = view.findViewById(R.id.tv_history_type);
            date = view.findViewById(R.id.tv_history_date);
            amount = view.findViewById(R.id.tv_history_amount);
            status = view.findViewById(R.id.tv_history_status);
            message = view.findViewById(R.id.tv_history_message);
            favorite = view.findViewById(R.id.b_history_favorite);
            menu = view.findViewById(R.id.b_history_menu);
        }
    }
}
