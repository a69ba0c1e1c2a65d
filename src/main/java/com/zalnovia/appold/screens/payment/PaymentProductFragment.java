/*
 * A bill payment form with two routes. The wallet route reads the form and asks for confirmation;
 * a confirmed OnConfirmEvent then runs a PayTask, whose PayReceiver reports to onPaymentResult.
 * The buy-balance route reads the form, keeps it as the pending bill, and opens the card or
 * e-money screen the interactor returns. When that screen comes back with RESULT_OK, the
 * interactor confirms the bought balance, and the pending bill is then paid through the same
 * PayTask. The pending bill is saved with the fragment's state, and running subscriptions are
 * cleared with the view.
 */
package com.zalnovia.appold.screens.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import app.ediva.bmb.R;

import com.zalnovia.app.utils.EDCUtil;
import com.zalnovia.appold.business.bill.BillPaymentInteractorImpl;
import com.zalnovia.appold.business.bill.IBillPaymentInteractor;
import com.zalnovia.appold.business.buydeposit.BuyBalanceInteractorImpl;
import com.zalnovia.appold.business.userinfo.UserInfoInteractorImpl;
import com.zalnovia.appold.data.repositories.bill.BillPaymentRepositoryImpl;
import com.zalnovia.appold.data.repositories.buybalance.BuyBalanceRepositoryImpl;
import com.zalnovia.appold.data.repositories.buybalance.DepositDBRepositoryImpl;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.billing.BillRequestParams;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.net.bill.pay.PayReceiver;
import com.zalnovia.appold.net.bill.pay.PayTask;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.update.Sequence;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Pays a bill (PDAM, postpaid, electricity...) of a customer account: from the wallet through the
 * PAY command, or by buying the balance first (card, or e-money on an EDC terminal) after the
 * bill has been checked with PayCheck.
 */
public class PaymentProductFragment extends AbstractPaymentFragment implements PayReceiver.PayListener {

    /**
     * Returned by getRequestContactId for the contact pick.
     */
    public static final int REQ_PICK_CONTACT = Sequence.get().nextInt();

    /**
     * Carried by the confirmation dialog and matched in onEvent.
     */
    private static final int CONF_PAY_BILL = Sequence.get().nextInt();
    /**
     * This id and the next two are passed to BuyBalanceInteractorImpl. The screens it returns are
     * started with the request id they carry, and onActivityResult handles only results the
     * interactor recognises.
     */
    private static final int REQ_OPEN_CREDIT_CARD_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_IXVILIN_LIB_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_EMONEY = Sequence.get().nextInt();
    private static final String ARG_PRODUCT_DATA = "ARG_PRODUCT_DATA";
    /**
     * Bundle key for mPending, so a bill waiting on the buy-balance screen survives recreation.
     */
    private static final String STATE_PENDING = "STATE_PENDING";

    @NonNull
    private IBillPaymentInteractor mInteractor;
    @NonNull
    private final IRxSchedulers mSchedulers = new RxSchedulersImpl();
    @NonNull
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @NonNull
    private EditText mAccountView;
    @NonNull
    private EditText mAmountView;
    /** The bill waiting for the bought balance to be confirmed. */
    @Nullable
    private BillRequestParams mPending;

    /**
     * @param productData the customer account to prefill, or null
     */
    @NonNull
    public static PaymentProductFragment getInstance(@NonNull List<ProductPrice> productPrices,
                                                     @Nullable String productId, @Nullable String productData) {
        PaymentProductFragment fragment = new PaymentProductFragment();
        Bundle args = createArguments(productPrices, productId);
        args.putString(ARG_PRODUCT_DATA, productData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Built by hand after injection, and rebuilt on every attach; its parts that need a
        // context get the application context.
        mInteractor = new BillPaymentInteractorImpl(new BillPaymentRepositoryImpl(),
                new BuyBalanceInteractorImpl(context.getApplicationContext(),
                        REQ_OPEN_CREDIT_CARD_SCREEN,
                        REQ_OPEN_IXVILIN_LIB_SCREEN,
                        REQ_OPEN_EMONEY,
                        new BuyBalanceRepositoryImpl(),
                        new UserInfoInteractorImpl(null),
                        new UserInfoRepositoryImpl(context.getApplicationContext()),
                        new DepositDBRepositoryImpl()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Found before super.onViewCreated, so the fields exist by the time the parent's setup
        // runs.
        mAccountView = view.findViewById(R.id.et_number);
        mAmountView = view.findViewById(R.id.et_amount);
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.b_make_payment).setOnClickListener(v -> onPay());
        // Both buy-balance buttons call onPayByBuyingBalance; they differ only in the interactor
        // method passed as the PaymentWay.
        view.findViewById(R.id.b_make_payment_via_credit_card).setOnClickListener(v ->
                onPayByBuyingBalance(mInteractor::payViaCreditCard));
        View emoney = view.findViewById(R.id.b_make_payment_via_emoney);
        // The e-money button appears only on an EDC terminal.
        emoney.setVisibility(EDCUtil.isEdc() ? View.VISIBLE : View.GONE);
        emoney.setOnClickListener(v -> onPayByBuyingBalance(mInteractor::payViaEmoney));
        // On a first creation the account field gets the prefill. On recreation the pending bill
        // is restored instead, and it may be null.
        if (savedInstanceState == null && getArguments() != null && getArguments().getString(ARG_PRODUCT_DATA) != null) {
            setNumber(getArguments().getString(ARG_PRODUCT_DATA));
        } else if (savedInstanceState != null) {
            mPending = (BillRequestParams) savedInstanceState.getSerializable(STATE_PENDING);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets a bill survive recreation while the buy-balance screen is open, so its result can
        // still be matched to it.
        outState.putSerializable(STATE_PENDING, mPending);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The subscriptions touch the loader and the fragment manager, so they are cleared along
        // with the view.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fmt_payment_product;
    }

    @Override
    protected boolean isBillingType() {
        return true;
    }

    @Override
    protected int getRequestContactId() {
        return REQ_PICK_CONTACT;
    }

    @Override
    public void setNumber(@NonNull String phoneNumber) {
        mAccountView.setText(phoneNumber);
    }

    @Nullable
    @Override
    public CharSequence formatItem(@NonNull ProductPrice item) {
        // For example, description "PDAM" with price 15000 gives "PDAM (Rp.15000)". Locale.ENGLISH
        // keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%s (Rp.%d)", item.getDescription(), item.getPrice());
    }

    /** The bill as the form is filled, or null (with a message) when a field is missing. */
    @Nullable
    private BillRequestParams readParams() {
        ProductPrice product = getSelectedProduct();
        // With no selected product the params stay null and raise the same alert as an incomplete
        // form. When mDebtView or mDebtUser is null, the bill is sent as no debt with an empty
        // debt user.
        BillRequestParams params = product == null ? null : new BillRequestParams(product,
                mAccountView.getText().toString().trim(),
                mAmountView.getText().toString().trim(),
                mDebtView != null && mDebtView.isChecked(),
                mDebtUser == null ? "" : mDebtUser.getText().toString().trim());
        if (params == null || !mInteractor.isBillRequestParamsCorrect(params)) {
            new AlertDialog.Builder().setMessage(getString(R.string.mandatory_fields)).createAndShow(getFragmentManager());
            return null;
        }
        // The keyboard is hidden only once the form is valid, so it stays open while the alert
        // asks for the missing fields.
        hideKeyboard(getActivity());
        return params;
    }

    private void onPay() {
        BillRequestParams params = readParams();
        if (params != null) {
            // The params travel inside the dialog and come back in the OnConfirmEvent, so this
            // route keeps nothing on the fragment.
            ConfirmationDialog.showSingle(getFragmentManager(), getString(R.string.msg_conf_pay_bill,
                    params.getProduct().getDescription(), params.getAccountId(), params.getAmountValue()),
                    CONF_PAY_BILL, params);
        }
    }

    private void onPayByBuyingBalance(@NonNull PaymentWay way) {
        BillRequestParams params = readParams();
        if (params == null) {
            return;
        }
        // Set before the buy-balance screen opens, so onActivityResult can find it when that
        // screen returns.
        mPending = params;
        // The PaymentWay returns the screen to open, and it is started for a result from this
        // fragment. The loader covers the call, and an error is shown as an alert.
        mDisposables.add(way.pay(params)
                .subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoader(null))
                .doFinally(this::hideLoader)
                .subscribe(screen -> startActivityForResult(screen.getIntent(), screen.getRequestId()),
                        throwable -> new AlertDialog.Builder().setMessage(throwable.getMessage())
                                .createAndShow(getFragmentManager())));
    }

    /**
     * The event bus finds this by its name while the fragment is registered, which is why the
     * unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public void onEvent(@NonNull OnConfirmEvent event) {
        Serializable data = event.getDataSerializable();
        // instanceof also rejects a missing payload, so pay never gets null.
        if (event.getRequestId() == CONF_PAY_BILL && event.isHasConfirmed() && data instanceof BillRequestParams) {
            pay((BillRequestParams) data);
        }
    }

    /** Pays the bill from the wallet (the legacy PAY command). */
    private void pay(@NonNull BillRequestParams params) {
        // The PAY command is sent with the saved login and password, together with the bill's
        // account, product, amount and debt fields.
        PreferenceSettings settings = PreferenceSettings.from(getContext());
        new PayTask(getActivity(), new PayReceiver(getActivity(), this, params.getProduct().getProductId(),
                params.getProduct().getDescription(), params.getAccountId()),
                settings.getLogin(), settings.getPassword(), params.getAccountId(),
                params.getProduct().getProductId(), params.getAmountValue(), params.isDebt(), params.getDebtUser())
                .execute();
    }

    @Override
    public void onPaymentResult(boolean result, String message, String productID, String productName, String account) {
        // The receiver can answer after the fragment is removed; the result is then dropped.
        if (isAdded()) {
            // Saved as a bill payment (type 1) of this product and account.
            onPaymentFinished(1, result, message, productID, productName, account, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Captured so the lambda pays this bill even if mPending changes before the confirmation
        // completes.
        final BillRequestParams pending = mPending;
        // Needs a pending bill, RESULT_OK with data, and a request the interactor recognises as
        // card or e-money. Anything else, such as a cancel, leaves mPending as it was.
        if (pending == null || resultCode != Activity.RESULT_OK || data == null
                || !(mInteractor.isActivityResultCreditCardPayment(requestCode)
                || mInteractor.isActivityResultEmoneyPayment(requestCode))) {
            return;
        }
        // Once the bought balance is confirmed, the bill is paid from it.
        mDisposables.add(mInteractor.onCreditCardActivityResult(requestCode, data)
                .subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .subscribe(() -> {
                            // Cleared before paying, so a later result finds no pending bill and
                            // returns early instead of paying the same bill twice.
                            mPending = null;
                            pay(pending);
                        },
                        throwable -> new AlertDialog.Builder().setMessage(throwable.getMessage())
                                .createAndShow(getFragmentManager())));
    }

    /**
     * Either interactor method fits as a method reference; it returns the screen to start for the
     * bought balance.
     */
    private interface PaymentWay {
        Observable<ActivityForResult> pay(BillRequestParams params);
    }
}
