/*
 * Shows saved cards in a RecyclerView by their masked numbers and reports taps and long presses on
 * a row to one optional listener. The adapter keeps its own copy of the cards. setCards replaces
 * that copy and refreshes every row, while removeCard drops one row so the list can animate the
 * removal. Each row's handlers capture the card itself rather than its position, so rows shifted
 * by a removal still report the right card.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.deposit.IxviLinCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved cards by their masked numbers: a tap pays with one, a long press removes it.
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.Holder> {

    public interface OnCardSelectListener {
        void onCardSelected(@NonNull IxviLinCard card);

        void onCardLongPressed(@NonNull IxviLinCard card);
    }

    @NonNull
    private final Context mContext;
    /**
     * Owned by the adapter: setCards copies the caller's cards in and keeps no reference to the
     * caller's list.
     */
    @NonNull
    private final List<IxviLinCard> mCards = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so setting or clearing the listener later
     * affects rows already on screen.
     */
    @Nullable
    private OnCardSelectListener mListener;

    public CardsAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setOnCardSelectListener(@Nullable OnCardSelectListener listener) {
        mListener = listener;
    }

    public void setCards(@NonNull List<IxviLinCard> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    /** Removes the card with the same (masked) number. */
    public void removeCard(@NonNull IxviLinCard card) {
        // Only the first card with a matching number is removed, and with no match nothing
        // changes. TextUtils.equals counts two null numbers as equal.
        for (int i = 0; i < mCards.size(); i++) {
            if (TextUtils.equals(mCards.get(i).getCardNumber(), card.getCardNumber())) {
                mCards.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public boolean isEmpty() {
        return mCards.isEmpty();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.li_ixvilin_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IxviLinCard card = mCards.get(position);
        holder.number.setText(card.getCardNumber());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCardSelected(card);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onCardLongPressed(card);
            }
            // Returning true consumes the long press, so the same gesture does not also fire the
            // tap handler.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView number;

        Holder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_card_number);
        }
    }
}
