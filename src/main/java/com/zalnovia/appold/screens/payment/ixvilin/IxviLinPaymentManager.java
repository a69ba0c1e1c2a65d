/*
 * Each operation zips two streams. One comes from the listener and waits for the library callback.
 * The other calls the library on the main thread and fails at once if the call returns a non-empty
 * message. The zip emits only after both succeed, and a timeout turns a missing callback into an
 * error. makeTransfer also stores the deposit in the local database once the payment call is
 * accepted.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.appold.db.DepositDBFacade;
import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.domain.deposit.IxviLinNewCardInfo;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.NetworkTools;
import com.ixvilin.library.IxviLinLib;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Wraps the IxviLinLib calls for one deposit as Observables. Results arrive through mIxviLinListener,
 * so the library must be initialised with it through getInitIxviLinLibAction before any call.
 */
public class IxviLinPaymentManager {

    /**
     * Used by timeout on the zipped stream, which emits one item. If no callback comes within 60
     * seconds, the stream fails and the listener's emitter is cleared, so a late callback is
     * dropped.
     */
    private static final int OPERATION_TIMEOUT_IN_SEC = 60;

    @NonNull
    private final IxviLinListenerImpl mIxviLinListener = new IxviLinListenerImpl();
    @NonNull
    private DepositIxviLinModel mDataModel;
    @NonNull
    private Activity mActivity;

    public IxviLinPaymentManager(@NonNull Activity activity, @NonNull DepositIxviLinModel depositModel) {
        mDataModel = depositModel;
        mActivity = activity;
    }

    //----------------------------------------------------------------------------------------------

    public Consumer<Disposable> getInitIxviLinLibAction() {
        // Runs on every subscription, so the library is set up again with the current API key from
        // preferences before each chain.
        return subscription -> IxviLinLib.initlib(mIxviLinListener, false,
                PreferenceSettings.from(mActivity).getIxviLinAPIKey());
    }

    public Observable<RegisterSuccess> registryCard(@NonNull IxviLinNewCardInfo newCardInfo) {
        // zip subscribes its sources in order, so the listener's emitter is stored before regcard,
        // which runs later on the main thread, can trigger registercb.
        return Observable
                .zip(
                        mIxviLinListener.createRegObservable(),
                        createRegistryCardObserver(newCardInfo),
                        (registerCard, ignore) -> registerCard)
                .timeout(OPERATION_TIMEOUT_IN_SEC, TimeUnit.SECONDS, createConnectionTimeout());
    }

    public Observable<PaymentSuccess> makeTransfer(@NonNull RegisterSuccess successRegCard) {
        // The registration data is attached to PaymentSuccess so the caller can save the card. The
        // deposit is saved as soon as paycard accepts the request, before the callback confirms
        // the payment.
        return Observable
                .zip(
                        mIxviLinListener
                                .createPaymentObservable()
                                .doOnNext(paymentSuccess -> paymentSuccess.setCardInfo(successRegCard)),
                        createPaymentObservable(successRegCard)
                                .doOnNext(ignore -> saveOrUpdateDepositDataInDB(mDataModel)),
                        (paymentSuccess, ignore) -> paymentSuccess)
                .timeout(OPERATION_TIMEOUT_IN_SEC, TimeUnit.SECONDS, createConnectionTimeout());
    }

    @NonNull
    private Observable<Boolean> createRegistryCardObserver(@NonNull IxviLinNewCardInfo cardInfo) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emmiter -> {
            // regcard returns an empty string when it accepts the request and an error text
            // otherwise; the final outcome comes later through registercb.
            String answer = IxviLinLib.regcard(
                    mActivity,
                    NetworkTools.getIMSI((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)),
                    cardInfo.getFirstName(),
                    cardInfo.getLastName(),
                    cardInfo.getEmail(),
                    cardInfo.getPhoneNumber(),
                    cardInfo.getCardNumber(),
                    cardInfo.getMonth(),
                    cardInfo.getYear(),
                    cardInfo.getAddress(),
                    cardInfo.getCity(),
                    cardInfo.getZipCode(),
                    cardInfo.getVCC());

            if (TextUtils.isEmpty(answer)) {
                emmiter.onNext(true);
                emmiter.onComplete();
            } else {
                emmiter.onError(new IxviLinException(answer));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private Observable<Boolean> createPaymentObservable(@NonNull RegisterSuccess successRegCard) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emmiter -> {
            PreferenceSettings pref = PreferenceSettings.from(mActivity);
            // Receives the layout and WebView id, the registration data, values from preferences,
            // and the deposit's payment id, bank name and gross amount.
            String answer = IxviLinLib.paycard(
                    mActivity,
                    R.layout.ac_ixvilin_otpbrowser,
                    R.id.webview,
                    successRegCard.getCardRSA(),
                    successRegCard.getSession(),
                    pref.getRsId(),
                    "BUY BALANCE",
                    mDataModel.getDepositJSONElement().getPaymentId(),
                    pref.getIxviLinMID(),
                    mDataModel.getBankName(),
                    mDataModel.getAmountGross(),
                    successRegCard.getCardHash(),
                    pref.getIxviLinClientKey(),
                    false);

            if (TextUtils.isEmpty(answer)) {
                emmiter.onNext(true);
                emmiter.onComplete();
            } else {
                emmiter.onError(new IxviLinException(answer));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void saveOrUpdateDepositDataInDB(@NonNull DepositIxviLinModel model) {
        DepositJSONElement depositJSONElement = model.getDepositJSONElement();
        DepositDBFacade depositDBFacade = new DepositDBFacade();

        // A deposit element with no id has not been stored yet and is inserted; otherwise its row
        // is updated.
        if (depositJSONElement.getId() == null) {
            depositDBFacade.insertObject(depositJSONElement);
        } else {
            depositDBFacade.updateObject(depositJSONElement);
        }
    }

    @NonNull
    private <T> Observable<? extends T> createConnectionTimeout() {
        // Fallback for timeout: it errors at once with the connection-timeout text, which both
        // screens show in their error dialog.
        return Observable.error(new IxviLinException(mActivity.getString(R.string.connection_timeout)));
    }
}
