/*
 * Decides which optional top-up methods the view offers and runs the credit-card and e-money
 * flows. The card confirmation, saved state and activity results are delegated to a
 * PayViaCreditCardPresenterModule that shares the interactor and schedulers. The view is swapped
 * for ITopUpPaymentView.STUB when detached, so calls never hit a null reference. onAttach follows
 * view creation and onDetach follows view destruction.
 */
package com.zalnovia.appold.screens.topup.tabs.first;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import app.ediva.bmb.R;

import com.zalnovia.app.utils.EDCUtil;
import com.zalnovia.appold.business.topup.ITopUpInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.screens.module.PayViaCreditCardPresenterModule;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.update.Sequence;

public class TopUpPaymentPresenter {
    /**
     * Drawn from Sequence at class initialisation and given to the card module as its confirmation
     * request id.
     */
    private static final int REQ_CONF_TOP_UP_VIA_CREDIT_CARD = Sequence.get().nextInt();
    @NonNull
    private final PayViaCreditCardPresenterModule<TopUpRequestParams> mPayViaCardModule;
    @NonNull
    private Context mContext;
    @NonNull
    private ITopUpPaymentView mView = ITopUpPaymentView.STUB;
    private IRxSchedulers mSchedulers;
    private ITopUpInteractor mTopUpInteractor;
    private TopUpRequestParams mRequestParams;

    public TopUpPaymentPresenter(@NonNull final Context context,
                                 @NonNull final ITopUpInteractor topUpInteractor,
                                 @NonNull final IRxSchedulers schedulers) {
        mContext = context;
        mSchedulers = schedulers;
        mTopUpInteractor = topUpInteractor;
        mPayViaCardModule = new PayViaCreditCardPresenterModule<>(REQ_CONF_TOP_UP_VIA_CREDIT_CARD,
                topUpInteractor,
                schedulers,
                TopUpRequestParams.class);
    }

    public void onAttach(@NonNull ITopUpPaymentView view) {
        mView = view;
        // Every optional control stays hidden until a product is chosen and onProductItemChanged
        // runs.
        mView.showRsCheckbox(false);
        mView.showRsChipsLayout(false);
        mView.showTopUpViaCreditCardButton(false);
        mPayViaCardModule.onAttachView(view);
    }

    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        mPayViaCardModule.onViewStateRestored(savedInstanceState);
    }

    public void onSaveInstanceState(@NonNull final Bundle outState) {
        mPayViaCardModule.onSaveInstanceState(outState);
    }

    public void onDetach() {
        mPayViaCardModule.onDetachView();
        mView = ITopUpPaymentView.STUB;
    }

    public void onShowRsChanged(boolean show) {
        mView.showRsChipsLayout(show);
    }

    public void onProductItemChanged(@Nullable ProductPrice item) {
        // A local-USSD product shows the checkbox unchecked with the chip RS layout hidden. If the
        // minimum card amount is 50000, a price of 50000 shows the card button and 49000 hides it.
        // A null product or null price hides it too. E-money depends only on whether the device is
        // an EDC.
        boolean showRsCheckbox = item != null && item.isLocalUssd();
        mView.showRsCheckbox(showRsCheckbox);
        mView.updateShowRsCheckbox(false);
        mView.showRsChipsLayout(false);

        boolean showTopUpViaCreditCard = item != null &&
                item.getPrice() != null &&
                item.getPrice() >=
                        PreferenceSettings.from(mContext)
                                .getMinCreditCardAmount();
        mView.showTopUpViaCreditCardButton(showTopUpViaCreditCard);

        mView.showTopUpViaEmoney(EDCUtil.isEdc());
    }

    public void onSubmitViaCreditCard(@NonNull TopUpRequestParams params) {
        // The string is filled with product name, MSISDN and price, in that order. The module
        // shows the confirmation with the params and carries on once it is confirmed.
        String message =
                mContext.getResources()
                        .getString(R.string.msg_conf_top_up_via_credit_card,
                                params.getProductName(),
                                params.getMsisdn(),
                                params.getProduct().getPrice());
        mPayViaCardModule.showConfirmation(message, params);
    }

    public void onSubmitViaEmoney(@NonNull TopUpRequestParams topUpRequestParams) {
        Log.d("TopUpPaymentPresenter", "context:"+mContext);
        // The params are handed to the card module before the request starts.
        mPayViaCardModule.setParam(topUpRequestParams);
        // The request runs on the io scheduler, and its results are observed on the main thread.
        // Progress is hidden only on error or completion, not when an intent is emitted. An error
        // shows its message in an alert, and each emitted intent records the params and starts the
        // activity with its own request id.
        mTopUpInteractor.payViaEmoney(topUpRequestParams)
                .subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doOnNext(intentContainer -> mRequestParams = topUpRequestParams)
                .subscribe(intentContainer -> mView.onStartActivityForResult(intentContainer.getIntent(),
                        intentContainer.getRequestId()),
                        throwable -> {
                            mView.showProgress(false);
                            mView.showAlertMessage(throwable.getMessage());
                        },
                        () -> mView.showProgress(false));
    }

    public void onConfirmationEvent(@NonNull OnConfirmEvent event) {
        mPayViaCardModule.onConfirmationEvent(event);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d("TopUpPaymentPresenter","onActivityResult:");
        // Every result is handed to the module whatever its request code.
        mPayViaCardModule.onActivityResult(requestCode, resultCode, data);
    }
}
