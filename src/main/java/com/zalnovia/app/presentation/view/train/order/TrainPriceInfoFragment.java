/*
 * Shows a train order price summary: a total, plus a label and price row for each of the adult,
 * child and infant categories. The presenter is attached in onStart and detached in onStop. While
 * attached, it delivers a TrainPriceInfoUI through onShowPriceInfo. Each category's row group is
 * shown or hidden from that category's isHasPrice flag, so categories without a price take no
 * space.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.TrainPriceInfoUI;
import com.zalnovia.app.presentation.presenter.train.order.TrainPriceInfoPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TrainPriceInfoFragment extends GeneralFragment implements TrainPriceInfoView {
    @NonNull
    private TextView totalPrice;

    // adult
    @NonNull
    private TextView adultLabel;
    @NonNull
    private TextView adultPrice;

    // child
    @NonNull
    private TextView childLabel;
    @NonNull
    private TextView childPrice;

    // infant
    @NonNull
    private TextView infantLabel;
    @NonNull
    private TextView infantPrice;

    @Inject
    TrainPriceInfoPresenter presenter;
    @NonNull
    private View groupAdult;
    @NonNull
    private View groupInfant;
    @NonNull
    private View groupChild;

    @Override
    public void onAttach(Context context) {
        // Injection must finish before the presenter is used in onStart.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_order_price_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All widgets are looked up here, before onStart attaches the presenter, so
        // onShowPriceInfo never sees unset fields.
        totalPrice = view.findViewById(R.id.total_amount);

        // adult
        adultLabel = view.findViewById(R.id.adult_price_label);
        adultPrice = view.findViewById(R.id.adult_price);
        groupAdult = view.findViewById(R.id.adult_price_group);

        // child
        childLabel = view.findViewById(R.id.child_price_label);
        childPrice = view.findViewById(R.id.child_price);
        groupChild = view.findViewById(R.id.child_price_group);

        // infant
        infantLabel = view.findViewById(R.id.infant_price_label);
        infantPrice = view.findViewById(R.id.infant_price);
        groupInfant = view.findViewById(R.id.infant_price_group);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here means price updates only arrive while the fragment is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detaching first stops further onShowPriceInfo calls once the fragment is stopping.
        presenter.onDetach();
        super.onStop();
    }

    /**
     * Label and price text are set for every category even when its group ends up hidden. For
     * example, a child entry with isHasPrice false still gets its text written, but the whole
     * child row is GONE.
     */
    @Override
    public void onShowPriceInfo(@NonNull TrainPriceInfoUI info) {
        totalPrice.setText(info.getTotalPrice());

        adultLabel.setText(info.getAdult().getPriceLabel());
        adultPrice.setText(info.getAdult().getPriceValue());
        // Visibility is set each time in both directions, so a category that loses its price on a
        // later update is hidden again.
        groupAdult.setVisibility(info.getAdult().isHasPrice() ? View.VISIBLE : View.GONE);

        childLabel.setText(info.getChild().getPriceLabel());
        childPrice.setText(info.getChild().getPriceValue());
        groupChild.setVisibility(info.getChild().isHasPrice() ? View.VISIBLE : View.GONE);

        infantLabel.setText(info.getInfant().getPriceLabel());
        infantPrice.setText(info.getInfant().getPriceValue());
        groupInfant.setVisibility(info.getInfant().isHasPrice() ? View.VISIBLE : View.GONE);
    }
}
