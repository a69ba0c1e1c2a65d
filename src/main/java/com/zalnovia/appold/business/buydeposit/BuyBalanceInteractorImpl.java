/*
 * Builds the Intent and request code for a card, IxviLin or e-money top-up screen, and later
 * verifies the result that screen returns. The three request codes from the constructor link the
 * two halves: each prepared screen is paired with its code, and when the result comes back the
 * code picks which activity's extractor reads the deposit data from the Intent. Verification
 * checks the payment with the repository, saves the returned user info and then confirms the
 * deposit in the local database. A payment reported as already processed also counts as success,
 * after a user info refresh.
 */
package com.zalnovia.appold.business.buydeposit;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import app.ediva.bmb.R;

import com.zalnovia.app.utils.EDCUtil;
import com.zalnovia.appold.business.userinfo.IUserInfoInteractor;
import com.zalnovia.appold.data.repositories.buybalance.IBuyBalanceRepository;
import com.zalnovia.appold.data.repositories.buybalance.IDepositDBRepository;
import com.zalnovia.appold.data.repositories.userinfo.IUserInfoRepository;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.net.login.UserInfo;
import com.zalnovia.appold.screens.payment.CreditCardActivity;
import com.zalnovia.appold.screens.payment.ixvilin.IxviLinListOfCardsActivity;
import com.zalnovia.appold.screens.topup.tabs.first.CreditCardPreparedData;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.AppException;
import com.zalnovia.appold.tools.InternalException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BuyBalanceInteractorImpl implements IBuyBalanceInteractor {

    @NonNull private Context mContext;
    /**
     * If two of these codes are equal, the first matching branch in getPaymentDataForCheck wins,
     * in the order credit card, IxviLin, e-money.
     */
    private final int mReqOpenCreditCardScreen;
    private final int mReqOpenIxviLinLibScreen;
    private final int mReqOpenEmoneyScreen;
    @NonNull private IBuyBalanceRepository mBuyBalanceRepository;
    @NonNull private IUserInfoInteractor mUserInfoInteractor;
    @NonNull private IUserInfoRepository mUserInfoRepository;
    @NonNull private IDepositDBRepository mDepositDBRepository;

    public BuyBalanceInteractorImpl(@NonNull Context context,
                                    int reqOpenCreditCardScreen,
                                    int reqOpenIxviLinLibScreen,
                                    int reqOpenEmoneyScreen,
                                    @NonNull IBuyBalanceRepository buyBalanceRepository,
                                    @NonNull IUserInfoInteractor userInfoInteractor,
                                    @NonNull IUserInfoRepository userInfoRepository,
                                    @NonNull IDepositDBRepository depositDBRepository) {
        mContext = context;
        mReqOpenCreditCardScreen = reqOpenCreditCardScreen;
        mReqOpenIxviLinLibScreen = reqOpenIxviLinLibScreen;
        mBuyBalanceRepository = buyBalanceRepository;
        mUserInfoInteractor = userInfoInteractor;
        mUserInfoRepository = userInfoRepository;
        mDepositDBRepository = depositDBRepository;
        mReqOpenEmoneyScreen = reqOpenEmoneyScreen;
    }

    @Override
    @NonNull
    public Observable<ActivityForResult> prepareCreditCardScreen(@NonNull String amount) {
        // The preference decides how the data is prepared, and the prepared data decides which
        // screen and request code are returned.
        return prepareCreditCardData(amount)
                .flatMap(getCardActivityForResult());
    }

    @Override
    @NonNull
    public Observable<ActivityForResult> prepareEmoneyScreen(@NonNull String amount) {
        // E-money data is wrapped in the same CreditCardPreparedData type and always leads to the
        // e-money screen. It does not go through the deposit or IxviLin checks used for card
        // screens.
        return mBuyBalanceRepository
                .prepareEmoney(amount)
                .map(CreditCardPreparedData::new)
                .flatMap(getEmoneyActivityForResult())
                ;
    }

    @Override
    @NonNull
    public Completable checkBuyBalance(int requestCode, @NonNull Intent data) {
        // The steps run in this order: read the deposit data, check the payment, save the user
        // info, emit the deposit element again, then confirm it in the database. onErrorResumeNext
        // sits on the inner chain, so it covers check and save errors but not a failure to read
        // the data. When the payment is already processed, the save is skipped but the deposit
        // still reaches confirmPayment.
        return getPaymentDataForCheck(requestCode, data)
                .flatMap(
                        depositJSONElement -> checkPayment(depositJSONElement)
                                .flatMap(userInfo -> mUserInfoRepository.saveUserInfo(userInfo))
                                .flatMap(aVoid -> Observable.just(depositJSONElement))
                                .onErrorResumeNext(errorPaymentAlreadyProceed(depositJSONElement))
                )
                .flatMapCompletable(
                        depositJSONElement -> {
                            // This is reached only after a successful check or an
                            // already-processed payment. Any other error ends the Completable
                            // before the database is touched.
                            return mDepositDBRepository.confirmPayment(depositJSONElement);
                        }
                )
                ;
    }

    @Override
    public boolean isActivityResultCreditCardPayment(int requestCode) {
        // Any of the three codes matches, so a result from a card, IxviLin or e-money screen is
        // accepted here.
        return requestCode == mReqOpenIxviLinLibScreen
                || requestCode == mReqOpenCreditCardScreen
                || requestCode == mReqOpenEmoneyScreen;
    }

    private Observable<CreditCardPreparedData> prepareCreditCardData(@NonNull String amount) {
        // The IxviLin setting picks which repository call prepares the data. The resulting data then
        // decides which screen getCardActivityForResult opens.
        if (PreferenceSettings.from(mContext).isIxviLinProcessing()) {
            return mBuyBalanceRepository
                    .prepareIxviLinData(amount)
                    .map(CreditCardPreparedData::new)
            ;
        } else {
            return mBuyBalanceRepository
                    .prepareCreditCardData(amount)
                    .map(CreditCardPreparedData::new)
            ;
        }
    }

    @NonNull
    private Observable<DepositJSONElement> getPaymentDataForCheck(int requestCode, @NonNull Intent data) {
        // depositData stays null for an unknown request code or when an extractor returns null,
        // and both cases end in InternalException.
        DepositJSONElement depositData = null;
        if (requestCode == mReqOpenCreditCardScreen) {
            depositData = CreditCardActivity.getDepositData(data);
        }
        else if (requestCode == mReqOpenIxviLinLibScreen) {
            depositData = IxviLinListOfCardsActivity.getDepositData(data);
        }
        else if (requestCode == mReqOpenEmoneyScreen) {
            depositData = EDCUtil.getDepositData(data);
        }

        if (depositData != null) {
            return Observable.just(depositData);
        } else {
            return Observable.error(new InternalException());
        }

    }

    @NonNull
    private Observable<UserInfo> checkPayment(@NonNull DepositJSONElement depositJSONElement) {
        // kind 3 is a credit card deposit, kind 5 an IxviLin deposit
        if (depositJSONElement.getKind().intValue() == 3) {
            return mBuyBalanceRepository.checkCreditCardPayment(depositJSONElement);
        } else if (depositJSONElement.getKind().intValue() == 5) {
            return mBuyBalanceRepository.checkIxviLinPayment(depositJSONElement);
        } else {
            // Any other kind fails without a repository call, so its deposit is never confirmed.
            return Observable.error(new InternalException());
        }
    }

    @NonNull
    private Function<Throwable, Observable<DepositJSONElement>> errorPaymentAlreadyProceed(@NonNull DepositJSONElement depositJSONElement) {
        return throwable -> {
            // Only this exception is absorbed. The check gave no user info to save, so a refresh
            // is requested instead, and the deposit element is emitted so that confirmation still
            // runs. Every other error is passed on unchanged.
            if (throwable instanceof IBuyBalanceRepository.PaymentAlreadyProceedException) {
                mUserInfoInteractor.updateUserInfo();
                return Observable.just(depositJSONElement);
            } else {
                return Observable.error(throwable);
            }
        };
    }

    @NonNull
    private Function<CreditCardPreparedData, Observable<ActivityForResult>> getCardActivityForResult() {
        return data -> {
            // A deposit element takes priority over an IxviLin model. With neither, the preparation
            // is reported as a connection error.
            if (data.getDepositJSONElement() != null) {
                return Observable.just(new ActivityForResult(
                        CreditCardActivity.createIntent(mContext, data.getDepositJSONElement()),
                        mReqOpenCreditCardScreen
                ));
            } else if (data.getIxviLinModel() != null) {
                return Observable.just(new ActivityForResult(
                        IxviLinListOfCardsActivity.makeIntent(mContext, data.getIxviLinModel()),
                        mReqOpenIxviLinLibScreen
                ));
            } else {
                // The message is the localized connection_error string, carried by an
                // AppException.
                return Observable.error(new AppException(mContext.getResources().getString(R.string.connection_error)));
            }
        };
    }

    @NonNull
    private Function<CreditCardPreparedData, Observable<ActivityForResult>> getEmoneyActivityForResult() {
        Log.d("BuyBalanceInteractorIm", "getEmoneyActivityForResult:" + mReqOpenEmoneyScreen);
        return data -> {
            return Observable.just(new ActivityForResult(
                    EDCUtil.makeIntent(mContext, data.getDepositJSONElement()),
                    mReqOpenEmoneyScreen
            ));
        };
    }

}
