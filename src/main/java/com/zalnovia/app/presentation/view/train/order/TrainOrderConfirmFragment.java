/*
 * Shows the order confirmation screen with the amount to pay, the booking expiry time and a list
 * of booking details, and passes cancel and confirm taps to the injected presenter. The presenter
 * is attached in onStart and detached in onStop. While attached, it fills the screen through
 * showBookingResult and showBookingDetails. The details adapter is created in onAttach and handed
 * to the RecyclerView in onViewCreated, so later updates reach the list through that same
 * instance.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.ConfirmationTrainDetailsUI;
import com.zalnovia.app.presentation.model.train.ConfirmationTrainUI;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderConfirmPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class TrainOrderConfirmFragment extends GeneralFragment implements TrainOrderConfirmView {
    @Inject
    TrainOrderConfirmPresenter presenter;
    private @NonNull TextView amountView;
    private @NonNull TextView bookingExpireDate;
    private @NonNull ConfirmationTrainDetailsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the presenter field is set before any base-class
        // code that runs during attach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // A fresh adapter is built on each attach. onViewCreated runs after onAttach, so the list
        // always receives this adapter.
        adapter = new ConfirmationTrainDetailsAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_order_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        amountView = view.findViewById(R.id.amount);
        bookingExpireDate = view.findViewById(R.id.expiry_time);

        RecyclerView detailsList = view.findViewById(R.id.details_list);
        // The list does not take part in nested scrolling by itself, so scroll gestures are left
        // to its parent.
        detailsList.setNestedScrollingEnabled(false);
        detailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsList.addItemDecoration(new PaddingDividerItemDecoration(getContext(), R.dimen.padding_medium));
        detailsList.setAdapter(adapter);

        // Both buttons only forward the tap; the presenter decides what cancel and confirm do.
        view.findViewById(R.id.b_cancel)
            .setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit)
            .setOnClickListener(v -> presenter.onConfirmClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onViewCreated, so the text fields and adapter already exist when the
        // presenter starts pushing data to this view.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop stops the presenter from calling back into a view that is
        // no longer visible.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showBookingResult(@NonNull ConfirmationTrainUI bookingResult) {
        amountView.setText(bookingResult.getAmountToPay());
        bookingExpireDate.setText(bookingResult.getBookingExpire());
    }

    @Override
    public void showBookingDetails(@NonNull List<ConfirmationTrainDetailsUI> details) {
        // The adapter owns the list contents; each call replaces what it shows.
        adapter.update(details);
    }
}
