/*
 * Shows a total price and per-category price rows for adults, children and infants, each with a
 * label, a value and an enclosing group view. Views are bound in onViewCreated. The injected
 * PriceInfoPresenter is then attached in onStart and detached in onStop, and it pushes a
 * PriceInfoUI through onShowPriceInfo, which fills every field from that one object.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.PriceInfoUI;
import com.zalnovia.app.presentation.presenter.flight.order.PriceInfoPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class PriceInfoFragment extends GeneralFragment implements PriceInfoView {

    @Inject
    PriceInfoPresenter presenter;

    @NonNull
    private TextView totalPrice;
    @NonNull
    private TextView adultLabel;
    @NonNull
    private TextView adultPrice;
    @NonNull
    private TextView childLabel;
    @NonNull
    private TextView childPrice;
    @NonNull
    private TextView infantLabel;
    @NonNull
    private TextView infantPrice;

    @NonNull
    private View groupAdult;
    @NonNull
    private View groupChild;
    @NonNull
    private View groupInfant;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the presenter is ready before later lifecycle
        // steps.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_order_price_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All views are looked up once here. onShowPriceInfo relies on them being set, which holds
        // because the presenter is attached only afterwards, in onStart.
        totalPrice = view.findViewById(R.id.total_amount);

        adultLabel = view.findViewById(R.id.adult_price_label);
        adultPrice = view.findViewById(R.id.adult_price);

        childLabel = view.findViewById(R.id.child_price_label);
        childPrice = view.findViewById(R.id.child_price);

        infantLabel = view.findViewById(R.id.infant_price_label);
        infantPrice = view.findViewById(R.id.infant_price);

        groupAdult = view.findViewById(R.id.adult_price_group);
        groupChild = view.findViewById(R.id.child_price_group);
        groupInfant = view.findViewById(R.id.infant_price_group);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop keeps the presenter from calling into the view after it
        // stops.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void onShowPriceInfo(@NonNull PriceInfoUI data) {
        totalPrice.setText(data.getTotalPrice());

        // Each category follows the same pattern: label and value text are set first, then the
        // whole group is made GONE when isHasPrice is false. An infant entry without a price, for
        // example, keeps its text but takes no space.
        adultLabel.setText(data.getAdult().getPriceLabel());
        adultPrice.setText(data.getAdult().getPriceValue());
        groupAdult.setVisibility(data.getAdult().isHasPrice() ? View.VISIBLE : View.GONE);

        childLabel.setText(data.getChild().getPriceLabel());
        childPrice.setText(data.getChild().getPriceValue());
        groupChild.setVisibility(data.getChild().isHasPrice() ? View.VISIBLE : View.GONE);

        infantLabel.setText(data.getInfant().getPriceLabel());
        infantPrice.setText(data.getInfant().getPriceValue());
        groupInfant.setVisibility(data.getInfant().isHasPrice() ? View.VISIBLE : View.GONE);
    }
}
