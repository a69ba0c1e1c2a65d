/*
 * Screen for buying one voucher. getInstance stores a serialized VoucherScreenPaymentInfo. On the
 * first view creation, its account fills the phone field and its voucher id starts
 * BuyVoucherPresenter loading. The presenter stays attached from onViewCreated to onDestroyView
 * and answers with voucher info and progress. The details and order buttons and the confirmation
 * event are forwarded to it.
 */
package com.zalnovia.app.presentation.view.voucher;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.presentation.presenter.voucher.BuyVoucherPresenter;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Buys one voucher ("PAYMENT" with a {@link VoucherScreenPaymentInfo}): shows it, takes the phone
 * number it is for, and hands the confirmation answer to the presenter.
 */
public class BuyVoucherFragment extends GeneralFragment implements BuyVoucherView {

    /**
     * Key for the payment info in the arguments, written by getInstance and read in onViewCreated.
     */
    private static final String ARG_PAYMENT_INFO = "ARG_PAYMENT_INFO";

    // Inject
    @Inject
    BuyVoucherPresenter presenter;

    @NonNull
    private TextView group;
    @NonNull
    private TextView description;
    @NonNull
    private TextView price;
    @NonNull
    private EditText phoneNumber;
    @NonNull
    private View progress;

    /**
     * putSerializable needs VoucherScreenPaymentInfo to be Serializable, and the object is read
     * back from the arguments after recreation.
     */
    @NonNull
    public static BuyVoucherFragment getInstance(@NonNull VoucherScreenPaymentInfo paymentInfo) {
        BuyVoucherFragment fragment = new BuyVoucherFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable(ARG_PAYMENT_INFO, paymentInfo);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as dagger.android asks.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_buy_voucher, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        group = view.findViewById(R.id.tv_voucher_group);
        description = view.findViewById(R.id.tv_voucher_description);
        price = view.findViewById(R.id.tv_voucher_price);
        phoneNumber = view.findViewById(R.id.et_voucher_phone);
        progress = view.findViewById(R.id.pb_voucher_progress);

        view.findViewById(R.id.b_voucher_details).setOnClickListener(v -> presenter.onDetailsClicked());
        // The phone text is trimmed before it goes to the presenter, so "  12345 " becomes "12345"
        // and a blank field becomes "".
        view.findViewById(R.id.b_voucher_order).setOnClickListener(
                v -> presenter.onOrderClicked(phoneNumber.getText().toString().trim()));

        VoucherScreenPaymentInfo paymentInfo =
                (VoucherScreenPaymentInfo) requireArguments().getSerializable(ARG_PAYMENT_INFO);
        // On recreation the EditText keeps its restored text, so the prefill and the load happen
        // only once.
        if (savedInstanceState == null) {
            // A null account leaves the field empty for the user to type.
            if (paymentInfo.getAccount() != null) {
                phoneNumber.setText(paymentInfo.getAccount());
            }
            presenter.onInit(paymentInfo.getVoucherId());
        }
        // Attached after onInit and kept until onDestroyView, which ties the presenter to the
        // view's life rather than to start and stop.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void onEvent(@NonNull OnConfirmEvent event) {
        presenter.onBuyVoucherConfirmed(event);
    }

    @Override
    public void onShowVoucherInfo(@NonNull VoucherPrice voucherPrice) {
        group.setText(voucherPrice.getGroupDescription());
        description.setText(voucherPrice.getDescription());
        // The price becomes text through String.valueOf and fills the rp_price resource string;
        // for example, a price of 15000 is passed as "15000".
        price.setText(getString(R.string.rp_price, String.valueOf(voucherPrice.getPrice())));
    }

    @Override
    public void showProgress(boolean show) {
        // Only the spinner is toggled, and the rest of the form stays visible.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
