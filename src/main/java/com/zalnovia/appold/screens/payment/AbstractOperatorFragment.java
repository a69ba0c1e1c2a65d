/*
 * Base for operator top-up screens. It creates a TopUpPaymentPresenter in onAttach, wires the
 * submit buttons in onViewCreated, and forwards lifecycle, saved state, activity results and
 * confirmation events to that presenter. Each submit path first checks that a product is selected
 * and that the subclass returns a non-empty operator number. It then shows a confirmation dialog,
 * an SMS dialog, or hands the built TopUpRequestParams to the presenter. A confirmed normal top-up
 * comes back through onEvent and is sent as a TopUpRequest; a non-null result is shown by
 * onPaymentFinishedPost.
 */
package com.zalnovia.appold.screens.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.buydeposit.BuyBalanceInteractorImpl;
import com.zalnovia.appold.business.topup.TopUpInteractorImpl;
import com.zalnovia.appold.business.userinfo.UserInfoInteractorImpl;
import com.zalnovia.appold.data.repositories.buybalance.BuyBalanceRepositoryImpl;
import com.zalnovia.appold.data.repositories.buybalance.DepositDBRepositoryImpl;
import com.zalnovia.appold.data.repositories.topup.TopUpRepositoryImpl;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.dialogs.topup.TopUPViaSMSConfirmationDialog;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.topup.TopUpRequest;
import com.zalnovia.appold.screens.topup.tabs.first.ITopUpPaymentView;
import com.zalnovia.appold.screens.topup.tabs.first.TopUpPaymentPresenter;
import com.zalnovia.appold.tools.StatUtils;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Locale;

public abstract class AbstractOperatorFragment extends AbstractPaymentFragment implements ITopUpPaymentView {
    /**
     * Request codes come from the shared Sequence, so each differs from the other codes drawn from
     * it. REQ_PICK_CONTACT is returned by getRequestContactId and matched by the base
     * onActivityResult.
     */
    public static final int REQ_PICK_CONTACT = Sequence.get().nextInt();

    /**
     * Tags the normal top-up confirmation dialog: onEvent handles this id itself and passes every
     * other id to the presenter.
     */
    private static final int CONF_MAKE_TOP_UP_NORMAL = Sequence.get().nextInt();
    /**
     * These three codes go to BuyBalanceInteractorImpl; their results reach the presenter through
     * onActivityResult below.
     */
    private static final int REQ_OPEN_CREDIT_CARD_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_M_SAKU_LIB_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_EMONEY = Sequence.get().nextInt();
    @NonNull
    protected TopUpPaymentPresenter mPresenter;
    @NonNull
    protected View mSubmit;
    @NonNull
    protected View mSubmitSMS;
    @NonNull
    protected View mSubmitCreditCard;
    @NonNull
    protected View mSubmitEmoney;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built in onAttach, so it exists before onViewCreated attaches the view and before any
        // lifecycle forwarding uses it. The interactor and repositories get the application
        // context rather than the fragment's context.
        mPresenter = new TopUpPaymentPresenter(context, new TopUpInteractorImpl(
                new TopUpRepositoryImpl(),
                new BuyBalanceInteractorImpl(context.getApplicationContext(),
                        REQ_OPEN_CREDIT_CARD_SCREEN,
                        REQ_OPEN_M_SAKU_LIB_SCREEN,
                        REQ_OPEN_EMONEY,
                        new BuyBalanceRepositoryImpl(),
                        new UserInfoInteractorImpl(null),
                        new UserInfoRepositoryImpl(context.getApplicationContext()),
                        new DepositDBRepositoryImpl()
                )
        ), new RxSchedulersImpl());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSubmit = view.findViewById(R.id.b_make_payment);
        mSubmitSMS = view.findViewById(R.id.b_make_payment_via_sms);
        mSubmitCreditCard = view.findViewById(R.id.b_make_payment_via_credit_card);
        mSubmitEmoney= view.findViewById(R.id.b_make_payment_via_emoney);
        // Each button only collects input and delegates; the debt and validation checks live in
        // onTopUP and onTopUPViaSMS.
        mSubmit.setOnClickListener(v -> onTopUPTotalClicked());
        mSubmitSMS.setOnClickListener(v -> onTopUPViaSMS());
        mSubmitCreditCard.setOnClickListener(v -> onTopUpViaCreditCard());
        // The e-money button may be absent from a subclass layout, so it is null-checked here and
        // in showTopUpViaEmoney. The other three buttons are dereferenced without a check.
        if (mSubmitEmoney!=null) {
            mSubmitEmoney.setOnClickListener(v -> onTopUpViaEmoney());
        }
        // Attached after all listeners and view fields are set, so presenter callbacks such as
        // showTopUpViaCreditCardButton find their views.
        mPresenter.onAttach(this);
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mPresenter.onViewStateRestored(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Presenter state goes into the same bundle the presenter later reads in
        // onViewStateRestored.
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected boolean isBillingType() {
        return false;
    }
    @Override
    public void onDestroyView() {
        // Detached before the view is torn down, so the presenter stops calling view methods on
        // destroyed views.
        mPresenter.onDetach();
        super.onDestroyView();
    }
    @Override
    public void showTopUpViaCreditCardButton(boolean show) {
        mSubmitCreditCard.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showTopUpViaEmoney(boolean show) {
        if (mSubmitEmoney!=null) {
            mSubmitEmoney.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Empty, so a contact picked through the base onActivityResult is dropped unless a subclass
     * overrides this.
     */
    @Override
    public void setNumber(@NonNull String number) {
    }
    @Override
    public void showConfDialog(@NonNull String text, int requestId, @Nullable Bundle bundle) {
        ConfirmationDialog.showSingle(getFragmentManager(), text, requestId, bundle);
    }
    @Override
    public void showProgress(boolean progress) {
        if (progress) {
            showLoader(null);
        } else {
            hideLoader();
        }
    }
    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
    @Override
    public void showRsCheckbox(boolean isVisible) {
    }
    @Override
    public void updateShowRsCheckbox(boolean isChecked) {
    }
    @Override
    public void showRsChipsLayout(boolean show) {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super handles the contact-pick result first; the presenter then sees every request code,
        // including the buy-balance ones.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void showAlertMessage(@NonNull String message) {
        new AlertDialog.Builder().setMessage(message).createAndShow(getFragmentManager());
    }
    @Override
    public void startTransaction(@NonNull TopUpRequestParams params) {
        makeTopUpByParams(params);
    }
    @Override
    protected void onProductItemChanged() {
        super.onProductItemChanged();
        // super has already refreshed the description and details button; the presenter then gets
        // the new selection, which may be null.
        mPresenter.onProductItemChanged(getSelectedProduct());
    }
    private boolean validate() {
        // Requires a selected product and a non-empty operator number; getOperatorNumber is
        // declared non-null, so it is not null-checked.
        return getSelectedProduct() != null && !getOperatorNumber().isEmpty();
    }
    @Override
    protected int getRequestContactId() {
        return REQ_PICK_CONTACT;
    }
    @Nullable
    @Override
    public CharSequence formatItem(@NonNull ProductPrice item) {
        // Locale.ENGLISH keeps the digits ASCII; for example, description "Pulsa 10k" with price
        // 10000 gives "Pulsa 10k (Rp.10000)".
        return String.format(Locale.ENGLISH, "%s (Rp.%d)", item.getDescription(), item.getPrice());
    }
    @NonNull
    protected abstract String getOperatorNumber();
    private void onTopUPTotalClicked() {
        // The normal path asks for confirmation first; the params ride in the dialog as
        // Serializable data and return through onEvent.
        onTopUP(params -> showConfirmationForTopUpTotal(params));
    }
    private void showConfirmationForTopUpTotal(@NonNull TopUpRequestParams params) {
        ConfirmationDialog.showSingle(getActivity().getSupportFragmentManager(),
                getString(R.string.msg_conf_top_up_pulsa, params.getProductName(),
                        params.getMsisdn()),
                CONF_MAKE_TOP_UP_NORMAL, params);
    }
    private void makeTopUpByParams(@NonNull TopUpRequestParams params)
    {
        // The loader is shown before the request starts. Only a non-null PaymentHistoryElement
        // reaches onPaymentFinishedPost and its EDC dialog.
        showLoader(getString(R.string.send_topup_msg), false);
        getSpiceManager().execute(new TopUpRequest(
                getActivity().getApplicationContext(), params),
                new SimpleRequestListener<PaymentHistoryElement>(getGeneralActivity())
                {
                    @Override
                    public void onRequestSuccess(PaymentHistoryElement paymentHistoryElement) {
                        super.onRequestSuccess(paymentHistoryElement);
                        if (paymentHistoryElement != null) {
                            onPaymentFinishedPost(paymentHistoryElement);
                        }
                    }
                }
        );
    }
    private void onTopUpViaCreditCard() {
        onTopUP(mPresenter::onSubmitViaCreditCard);
    }
    private void onTopUpViaEmoney() {
        onTopUP(mPresenter::onSubmitViaEmoney);
    }
    /**
     * Proceeds only if a product is selected, validate passes, and the debt rule holds: no debt
     * views, the box unchecked, or receiver text present. For example, with the debt box checked
     * and the receiver empty, the mandatory-fields alert is shown. With no receiver field, the
     * receiver is set to "".
     */
    private void onTopUP(@NonNull Consumer<TopUpRequestParams> consumer) {
        ProductPrice product = getSelectedProduct();
        if (product != null && validate()
                && (mDebtView == null || mDebtUser == null || !mDebtView.isChecked() || !TextUtils.isEmpty(mDebtUser.getText()))) {
            TopUpRequestParams params = new TopUpRequestParams.Builder(product)
                    .setMsisdn(getOperatorNumber())
                    .setIsDebt(mDebtView != null && mDebtView.isChecked())
                    .setReceiver(mDebtUser == null ? "" : mDebtUser.getText().toString())
                    .build();
            StatUtils.logEvent(getString(R.string.stat_top_up_submit));
            if (mDebtView != null && mDebtView.isChecked()) {
                StatUtils.logEvent(getString(R.string.stat_top_up_submit_as_debt));
            }
            hideKeyboard(getActivity());
            try {
                // Consumer.accept declares Exception, so anything thrown by the presenter call is
                // swallowed here with no message to the user.
                consumer.accept(params);
            } catch (Exception ignored) {
            }
        } else {
            showAlertMessage(getString(R.string.mandatory_fields));
        }
    }
    /**
     * The SMS path skips the debt check and builds no params; the dialog receives the product and
     * number directly.
     */
    private void onTopUPViaSMS() {
        ProductPrice item = getSelectedProduct();
        if (item != null && validate()) {
            StatUtils.logEvent(getString(R.string.stat_top_up_submit_via_sms));
            hideKeyboard(getActivity());
            TopUPViaSMSConfirmationDialog.show(getGeneralActivity().getSupportFragmentManager(), item, getOperatorNumber());
        } else {
            showAlertMessage(getString(R.string.mandatory_fields));
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(@NonNull OnConfirmEvent event) {
        // Only CONF_MAKE_TOP_UP_NORMAL is handled locally; the presenter owns all other
        // confirmation ids.
        if (event.getRequestId() == CONF_MAKE_TOP_UP_NORMAL) {
            Serializable data = event.getDataSerializable();
            // A declined dialog, or data that is not TopUpRequestParams, ends the flow silently.
            if (event.isHasConfirmed() && data instanceof TopUpRequestParams)
            {
                makeTopUpByParams((TopUpRequestParams) data);
            }
        } else {
            mPresenter.onConfirmationEvent(event);
        }
    }
}
