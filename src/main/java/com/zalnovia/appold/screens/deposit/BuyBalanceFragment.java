/*
 * Reads one amount field and offers five ways to pay. Card and e-money go through an
 * IBuyBalanceInteractor that prepares an activity to start for a result, PayPal and bank transfer
 * start async tasks, and the voucher button opens a dialog. The interactor is built in onAttach
 * with repositories, the three request codes and a callback that refreshes user info. All Rx work
 * is tracked in one CompositeDisposable that is cleared on detach. When a result the interactor
 * recognises comes back OK with data, the interactor checks the deposit with the server and the
 * stored balance is reported.
 */
package com.zalnovia.appold.screens.deposit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ediva.bmb.R;

import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.utils.EDCUtil;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.business.buydeposit.BuyBalanceInteractorImpl;
import com.zalnovia.appold.business.buydeposit.IBuyBalanceInteractor;
import com.zalnovia.appold.data.repositories.buybalance.BuyBalanceRepositoryImpl;
import com.zalnovia.appold.data.repositories.buybalance.DepositDBRepositoryImpl;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.dialogs.AddVoucherDialog;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.net.deposit.DepositReceiver;
import com.zalnovia.appold.net.deposit.DepositTask;
import com.zalnovia.appold.net.paypal.ExchangeRateReceiver;
import com.zalnovia.appold.net.paypal.ExchangeRateTask;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.update.Sequence;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Buys wallet balance ("DEPOSIT"): an amount paid by card, e-money (with an EDC device), PayPal
 * or bank transfer, or a voucher code. A paid card or e-money deposit is checked with the server,
 * which raises the balance.
 */
public class BuyBalanceFragment extends GeneralFragment {

    /**
     * These request codes are drawn from Sequence when the class loads and handed to the
     * interactor when it is built.
     */
    private static final int REQ_OPEN_CREDIT_CARD_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_IXVILIN_LIB_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_EMONEY = Sequence.get().nextInt();

    // Inject
    @Inject
    UserInteractor userInteractor;
    @Inject
    IRxSchedulers schedulers;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    private IBuyBalanceInteractor interactor;
    @NonNull
    private EditText amount;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, as AndroidSupportInjection expects, so
        // userInteractor and schedulers are set before the interactor's callback can use them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The lambda passed to the interactor refreshes user info on the io scheduler each time
        // the interactor invokes it. Errors are only logged, and the subscription is kept in
        // disposables.
        interactor = new BuyBalanceInteractorImpl(context.getApplicationContext(),
                REQ_OPEN_CREDIT_CARD_SCREEN,
                REQ_OPEN_IXVILIN_LIB_SCREEN,
                REQ_OPEN_EMONEY,
                new BuyBalanceRepositoryImpl(),
                () -> disposables.add(userInteractor.updateUserInfo()
                        .subscribeOn(schedulers.io())
                        .subscribe(() -> { }, Logr::e)),
                new UserInfoRepositoryImpl(context.getApplicationContext()),
                new DepositDBRepositoryImpl());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_buy_balance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        amount = view.findViewById(R.id.et_deposit_amount);
        view.findViewById(R.id.b_deposit_card).setOnClickListener(v -> onCardClicked());
        View emoney = view.findViewById(R.id.b_deposit_emoney);
        // E-money is offered only on EDC devices; the listener is set either way.
        emoney.setVisibility(EDCUtil.isEdc() ? View.VISIBLE : View.GONE);
        emoney.setOnClickListener(v -> onEmoneyClicked());
        view.findViewById(R.id.b_deposit_paypal).setOnClickListener(v -> onPayPalClicked());
        view.findViewById(R.id.b_deposit_transfer).setOnClickListener(v -> onTransferClicked());
        view.findViewById(R.id.b_deposit_voucher).setOnClickListener(
                v -> new AddVoucherDialog().show(getFragmentManager(), AddVoucherDialog.class.getName()));
    }

    @Override
    public void onDetach() {
        // Clearing disposes pending work, so no loader or alert is touched after detach, and the
        // container stays usable for a later attach.
        disposables.clear();
        super.onDetach();
    }

    @Nullable
    private String getAmount() {
        String text = amount.getText().toString().trim();
        // After trimming, the amount must be 1 to 9 digits with no leading zero: "250000" passes,
        // while "0", "05", "1.5" and any 10-digit number fail. Nine digits stay below
        // Integer.MAX_VALUE, so Integer.parseInt in onCardClicked cannot overflow.
        if (!text.matches("[1-9]\\d{0,8}")) {
            showAlert(getString(R.string.deposit_amount_invalid));
            return null;
        }
        return text;
    }

    private void onCardClicked() {
        String value = getAmount();
        if (value == null) {
            return;
        }
        // With a stored minimum of 50000, an amount of 20000 shows the minimum alert and 50000
        // opens the card screen.
        int minimum = PreferenceSettings.from(getContext()).getMinCreditCardAmount();
        if (Integer.parseInt(value) < minimum) {
            showAlert(getString(R.string.deposit_card_minimum, minimum));
            return;
        }
        open(interactor.prepareCreditCardScreen(value));
    }

    private void onEmoneyClicked() {
        String value = getAmount();
        if (value != null) {
            open(interactor.prepareEmoneyScreen(value));
        }
    }

    private void onPayPalClicked() {
        String value = getAmount();
        if (value != null) {
            new ExchangeRateTask(getActivity(), new ExchangeRateReceiver(getActivity(), value)).execute();
        }
    }

    private void onTransferClicked() {
        String value = getAmount();
        if (value != null) {
            new DepositTask(getActivity(), new DepositReceiver(getActivity()), value).execute();
        }
    }

    private void open(@NonNull Observable<ActivityForResult> screen) {
        // The screen is prepared on the io scheduler and handled on the main thread. The loader
        // shows on subscribe and hides through doFinally on success, error or dispose, and a
        // prepared screen is started for a result under its own request id.
        disposables.add(screen
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(d -> showLoader(null))
                .doFinally(this::hideLoader)
                .subscribe(
                        result -> startActivityForResult(result.getIntent(), result.getRequestId()),
                        e -> showAlert(e.getMessage())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results the interactor recognises, with RESULT_OK and non-null data, are checked; a
        // cancelled payment or another request code does nothing.
        if (!interactor.isActivityResultCreditCardPayment(requestCode)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The success message reads the balance from PreferenceSettings at the moment the check
        // completes.
        disposables.add(interactor.checkBuyBalance(requestCode, data)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(d -> showLoader(null))
                .doFinally(this::hideLoader)
                .subscribe(
                        () -> showAlert(getString(R.string.deposit_done,
                                PreferenceSettings.from(getContext()).getBalance())),
                        e -> showAlert(e.getMessage())));
    }

    /**
     * Alerts are skipped once the fragment is not added. A null or empty message, such as an
     * exception without one, falls back to the connection error text.
     */
    private void showAlert(@Nullable String message) {
        if (isAdded()) {
            new AlertDialog.Builder()
                    .setMessage(TextUtils.isEmpty(message) ? getString(R.string.connection_error) : message)
                    .createAndShow(getFragmentManager());
        }
    }
}
