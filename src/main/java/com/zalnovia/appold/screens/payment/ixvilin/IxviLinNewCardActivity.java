/*
 * Takes the details of a new card, typed in or filled from a card.io scan. It registers the card
 * with the library, then pays with the registration result in one chain. On success it sets
 * RESULT_OK with the deposit element. If the save box is checked and registration data came back,
 * it stores the card on the server before closing; otherwise it closes at once. A failure in
 * registration, payment or the timeout shows an error dialog and keeps the form for another
 * attempt.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.domain.deposit.IxviLinNewCardInfo;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.deposit.AddIxviLinCardRequest;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.update.Sequence;
import com.zalnovia.appold.view.RegisterCreditCardView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.disposables.Disposable;

public class IxviLinNewCardActivity extends GeneralActivity {

    private static final String ARG_IXVILIN_DEPOSIT_DATA = "ARG_IXVILIN_DEPOSIT_DATA";
    /**
     * Request id for the card.io scanner, checked in onActivityResult.
     */
    private static final int REQ_CARD_SCANNER = Sequence.get().nextInt();

    @NonNull
    private RegisterCreditCardView mCardInfo;
    @NonNull
    private CheckBox mSaveCardCB;
    /**
     * Scan result held from onActivityResult until the next onResume copies it into the form.
     */
    @Nullable
    private CreditCard mRecognizedData;
    @NonNull
    private DepositIxviLinModel mDepositIxviLinModel;
    @NonNull
    private IxviLinPaymentManager mPaymentManager;
    @Nullable
    private Disposable mPaymentDisposable;

    @NonNull
    private final IRxSchedulers rxSchedulers = new RxSchedulersImpl();

    public static Intent makeIntent(@NonNull Context context, @NonNull DepositIxviLinModel depositModel) {
        return new Intent(context, IxviLinNewCardActivity.class)
                .putExtra(ARG_IXVILIN_DEPOSIT_DATA, depositModel);
    }

    /**
     * The key is the same but the types differ: the launch intent holds a DepositIxviLinModel, the
     * result a DepositJSONElement.
     */
    @Nullable
    public static DepositJSONElement getDepositData(@Nullable Intent data) {
        return data == null ? null : (DepositJSONElement) data.getSerializableExtra(ARG_IXVILIN_DEPOSIT_DATA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDepositIxviLinModel = (DepositIxviLinModel) getIntent().getSerializableExtra(ARG_IXVILIN_DEPOSIT_DATA);
        mPaymentManager = new IxviLinPaymentManager(this, mDepositIxviLinModel);

        setContentView(R.layout.ac_ixvilin_pay_with_new_card);

        mCardInfo = (RegisterCreditCardView) findViewById(R.id.ixvilin_registry_card_info);
        mSaveCardCB = (CheckBox) findViewById(R.id.cb_save_card);

        ((TextView) findViewById(R.id.tv_label))
                .setText(getString(R.string.ixvilin_new_card_label, mDepositIxviLinModel.getAmountGross()));

        findViewById(R.id.b_submit).setOnClickListener(v -> onSubmitClicked());
        // The scanner must read the expiry and ask for the cardholder name, since the form fills
        // both after a scan.
        mCardInfo.setScannerListener(() -> startActivityForResult(
                new Intent(IxviLinNewCardActivity.this, CardIOActivity.class)
                        .putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true)
                        .putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true),
                REQ_CARD_SCANNER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the scanner, onActivityResult runs before onResume, so the data is
        // applied here. Clearing it afterwards keeps later resumes from overwriting what the user
        // typed.
        if (mRecognizedData != null) {
            mCardInfo.setCardNumber(mRecognizedData.cardNumber, mRecognizedData.getFormattedCardNumber());
            mCardInfo.setCardHolderName(mRecognizedData.cardholderName);
            // An invalid expiry leaves the date fields as they were.
            if (mRecognizedData.isExpiryValid()) {
                mCardInfo.setExpireDate(mRecognizedData.expiryMonth, mRecognizedData.expiryYear);
            }
            mRecognizedData = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPaymentDisposable != null) {
            mPaymentDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns no data or no result extra and changes nothing.
        if (requestCode == REQ_CARD_SCANNER && data != null) {
            if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                mRecognizedData = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            }
        }
    }

    private void onSubmitClicked() {
        // Invalid input starts nothing here; any message shown for it is up to
        // RegisterCreditCardView.
        if (mCardInfo.hasDataValid()) {
            makePayment();
        }
    }

    @SuppressLint("CheckResult")
    private void makePayment() {
        // Registration must finish first, because its RegisterSuccess holds the card RSA, session
        // and hash that makeTransfer needs. doOnSubscribe initialises the library with the
        // manager's listener before either step subscribes, and disposing in onDestroy stops the
        // whole chain.
        mPaymentDisposable = mPaymentManager
                .registryCard(getNewCardInfo())
                .flatMap(mPaymentManager::makeTransfer)
                .doOnSubscribe(mPaymentManager.getInitIxviLinLibAction())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                        this::onPaymentSuccess,
                        e -> new AlertDialog.Builder()
                                .setTitle(getString(R.string.error))
                                .setMessage(e.getMessage())
                                .createAndShow(getSupportFragmentManager()));
    }

    private IxviLinNewCardInfo getNewCardInfo() {
        // Reads the form at submit time, so later edits do not change a request already sent.
        return new IxviLinNewCardInfo()
                .setFirstName(mCardInfo.getFirstName())
                .setLastName(mCardInfo.getLastName())
                .setEmail(mCardInfo.getEmail())
                .setPhoneNumber(mCardInfo.getPhoneNumber())
                .setCardNumber(mCardInfo.getCardNumber())
                .setMonth(mCardInfo.getMonth())
                .setYear(mCardInfo.getYear())
                .setAddress(mCardInfo.getAddress())
                .setCity(mCardInfo.getCity())
                .setZipCode(mCardInfo.getZIPCode())
                .setVCC(mCardInfo.getVCC());
    }

    private void onPaymentSuccess(@NonNull PaymentSuccess PaymentSuccess) {
        // The result is set before the optional save, so the payment counts as done even if saving
        // the card fails.
        setResult(
                Activity.RESULT_OK,
                new Intent().putExtra(ARG_IXVILIN_DEPOSIT_DATA, mDepositIxviLinModel.getDepositJSONElement()));
        Toast.makeText(this, R.string.ixvilin_payment_success, Toast.LENGTH_SHORT).show();

        // The payment manager attaches the registration data to PaymentSuccess; without it there
        // is nothing to save.
        final RegisterSuccess cardInfo = PaymentSuccess.getCardInfo();
        if (cardInfo != null && mSaveCardCB.isChecked()) {
            showLoader(getString(R.string.ixvilin_save_card_process), false);
            // The card number is read from the form again and sent with the RSA, session and hash
            // from registration.
            getSpiceManager().execute(
                    new AddIxviLinCardRequest(
                            getApplicationContext(),
                            mCardInfo.getCardNumber(),
                            cardInfo.getCardRSA(),
                            cardInfo.getSession(),
                            cardInfo.getCardHash()),
                    new SaveCardOnServerListener(this));
        } else {
            finish();
        }

    }

    //----------------------------------------------------------------------------------------------

    private static class SaveCardOnServerListener extends SimpleRequestListener<IxviLinCard.List> {

        public SaveCardOnServerListener(IxviLinNewCardActivity activity) {
            super(activity);
        }

        @Override
        protected void showError(@NonNull String errorMsg) {
            // Any server message is replaced by one fixed text saying the card was not saved.
            super.showError(getActivity().getString(R.string.error_to_save_card));
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            // The payment already went through, so a failed save still closes the screen with the
            // result set earlier.
            getActivity().finish();
        }

        @Override
        public void onRequestSuccess(IxviLinCard.List cards) {
            super.onRequestSuccess(cards);

            Toast.makeText(getActivity(), R.string.ixvilin_card_saved, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }
}
