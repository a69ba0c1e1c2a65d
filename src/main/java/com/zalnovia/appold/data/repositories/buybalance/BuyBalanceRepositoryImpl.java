/*
 * Gets deposit data for card, e-money and IxviLin payments from the deposit API and checks paid
 * deposits, all as Observables. The prepare methods wrap a blocking request in fromCallable, so
 * the request runs only on subscription and an empty answer becomes an InternalException error.
 * first() also copies the answer's kind onto the single deposit it keeps. Both check methods go
 * through check(), which keeps the first user and turns the server's already-counted error into
 * PaymentAlreadyProceedException.
 */
package com.zalnovia.appold.data.repositories.buybalance;

import android.support.annotation.NonNull;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.util.ServerException;
import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.domain.deposit.DepositIxviLinResponse;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.net.deposit.DepositResponse;
import com.zalnovia.appold.net.login.UserInfo;
import com.zalnovia.appold.network.deposit.DepositService;
import com.zalnovia.appold.tools.InternalException;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

import java.util.List;

/**
 * Deposits to pay by card or e-money, made by the server, and the server's check of a paid one.
 */
public class BuyBalanceRepositoryImpl implements IBuyBalanceRepository {

    /** The server's refusal of a check for a payment it has already counted. */
    private static final String ERROR_ALREADY_PROCEED = "134";

    @NonNull
    @Override
    public Observable<DepositIxviLinModel> prepareIxviLinData(@NonNull String amount) {
        return Observable.fromCallable(() -> {
            // The request runs on the subscriber's thread, and only when the Observable is
            // subscribed.
            DepositIxviLinResponse.List deposits = service().creditCardIxviLin(amount,
                    NetworkApiTool.getShortRequestParams(DepositService.COMMAND_PREPARE_IXVILIN_DATA));
            // A null or empty list reaches the subscriber as an InternalException error, and only
            // the first deposit is used.
            if (deposits == null || deposits.isEmpty()) {
                throw new InternalException();
            }
            return new DepositIxviLinModel(deposits.get(0));
        });
    }

    @NonNull
    @Override
    public Observable<DepositJSONElement> prepareCreditCardData(@NonNull String amount) {
        return Observable.fromCallable(() -> first(service().creditCard(amount,
                NetworkApiTool.getShortRequestParams(DepositService.COMMAND_PREPARE_CREDIT_CARD))));
    }

    @NonNull
    @Override
    public Observable<DepositJSONElement> prepareEmoney(@NonNull String amount) {
        return Observable.fromCallable(() -> first(service().emoney(amount,
                NetworkApiTool.getShortRequestParams(DepositService.COMMAND_PREPARE_EMONEY))));
    }

    @NonNull
    @Override
    public Observable<UserInfo> checkCreditCardPayment(@NonNull DepositJSONElement element) {
        // Unlike the prepare requests, these short parameters carry no command.
        return check(service().checkCreditCardPayment(element.getPaymentId(),
                NetworkApiTool.getShortRequestParams()));
    }

    @NonNull
    @Override
    public Observable<UserInfo> checkIxviLinPayment(@NonNull DepositJSONElement element) {
        return check(service().checkIxviLinPayment(element.getPaymentId(),
                NetworkApiTool.getShortRequestParams()));
    }

    /**
     * The API is looked up from the application on each call rather than held in a field.
     */
    @NonNull
    private static DepositService service() {
        return CApplication.getApp().getRetrofitService().getApi(DepositService.class);
    }

    /** The deposit the server made, with the kind of the answer. */
    @NonNull
    private static DepositJSONElement first(DepositResponse response) throws InternalException {
        if (response == null || response.isEmpty()) {
            throw new InternalException();
        }
        // Only the first deposit is kept. The kind comes from the response wrapper, so it is
        // copied onto the deposit before it is returned.
        DepositJSONElement element = response.get(0);
        element.setKind(response.getKind());
        return element;
    }

    @NonNull
    private static Observable<UserInfo> check(@NonNull Observable<List<UserInfo>> answer) {
        // An empty user list becomes InternalException. A ServerException with code 134 becomes
        // PaymentAlreadyProceedException with the same message, and any other error passes through
        // unchanged.
        return answer
                .flatMap(users -> users.isEmpty()
                        ? Observable.<UserInfo>error(new InternalException())
                        : Observable.just(users.get(0)))
                .onErrorResumeNext((Throwable e) -> Observable.error(
                        e instanceof ServerException && ERROR_ALREADY_PROCEED.equals(((ServerException) e).getCode())
                                ? new PaymentAlreadyProceedException(e.getMessage()) : e));
    }
}
