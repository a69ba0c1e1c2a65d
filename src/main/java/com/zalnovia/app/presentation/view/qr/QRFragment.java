/*
 * Shows the details of a scanned QR purchase and lets the user confirm or cancel it. getInstance
 * stores the purchase info in the fragment arguments. onViewCreated binds the text views, wires
 * both buttons to the presenter, reads the info back, hands it to the presenter with onInit and
 * then attaches itself as the view. The presenter fills the screen through showQRScanResult and is
 * detached when the view is destroyed.
 */
package com.zalnovia.app.presentation.view.qr;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.qr.QRPresenter;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class QRFragment extends GeneralFragment implements QRView {

    /**
     * Bundle key shared by getInstance, which writes the purchase info, and onViewCreated, which
     * reads it back.
     */
    private static final String ARG_PURCHASE_INFO = "ARG_PURCHASE_INFO";

    @NonNull
    private TextView trxId;
    @NonNull
    private TextView name;
    @NonNull
    private TextView description;
    @NonNull
    private TextView amount;

    @NonNull
    public static QRFragment getInstance(@NonNull QRPurchaseInfo purchaseInfo) {
        // Passing the data through arguments rather than a constructor lets the framework restore
        // it when it recreates the fragment.
        QRFragment qrFragment = new QRFragment();
        qrFragment.setArguments(new Bundle());
        qrFragment.getArguments().putSerializable(ARG_PURCHASE_INFO, purchaseInfo);

        return qrFragment;
    }

    @Inject
    QRPresenter presenter;


    @Override
    public void onAttach(Context context) {
        // Dagger must fill presenter before super.onAttach runs, as the support injection pattern
        // requires.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_qr, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trxId = view.findViewById(R.id.scan_result_trx);
        name = view.findViewById(R.id.scan_result_name);
        description = view.findViewById(R.id.scan_result_description);
        amount = view.findViewById(R.id.scan_result_amount);

        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onSubmitClicked());

        // Arguments without purchase info stop the screen with an exception instead of reaching
        // the presenter.
        QRPurchaseInfo purchaseInfo = (QRPurchaseInfo) getArguments().getSerializable(ARG_PURCHASE_INFO);
        if (purchaseInfo == null) {
            throw new RuntimeException("QRPurchaseInfo is null.");
        }

        // onInit receives the data before onAttach hands over this view, and the text views are
        // already bound, so showQRScanResult works as soon as the view is attached.
        presenter.onInit(purchaseInfo);
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showQRScanResult(@NonNull QRPurchaseInfo purchaseInfo) {
        trxId.setText(purchaseInfo.getId());
        name.setText(purchaseInfo.getName());
        description.setText(purchaseInfo.getDescription());
        amount.setText(getResources().getString(R.string.rp_price, purchaseInfo.getAmount()));
    }
}
