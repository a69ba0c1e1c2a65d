/*
 * Runs the top-up screen, where a phone number and a product are chosen and paid for directly, by
 * SMS, by credit card, by e-money or through a local USSD ("chip RS") flow. The fragment binds the
 * views and builds a TopUpPaymentPresenter in onAttach. It then forwards lifecycle, confirmation
 * and activity-result events to that presenter, which shows or hides the optional payment buttons.
 * The direct and chip RS payments run here through spice-manager requests. Confirmation dialogs
 * report back through OnConfirmEvent, matched by request code. Click and text listeners are live
 * only between onResume and onPause.
 */
package com.zalnovia.appold.screens.topup.tabs.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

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
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.event.OnChipRsPinSetUpEvent;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.event.OnShowTabEvent;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.domain.topup.TopUpLocalResponse;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.net.productprice.ProductPriceOperators;
import com.zalnovia.appold.net.productprice.RealmProductPrice;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.topup.TopUpLocalRequest;
import com.zalnovia.appold.network.topup.TopUpRequest;
import com.zalnovia.appold.screens.AbstractPaymentFragment;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.screens.social.SocialNetworksDialog;
import com.zalnovia.appold.screens.social.TopUPSocialNetworksDialog;
import com.zalnovia.appold.screens.topup.TopUpPaymentTabFragment;
import com.zalnovia.appold.screens.topup.chiprs.ChipRsHelper;
import com.zalnovia.appold.screens.topup.chiprs.SetUpChipRsPinDialog;
import com.zalnovia.appold.screens.topup.chiprs.UpdateChipRsPinDialog;
import com.zalnovia.appold.settings.JBSettings;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.tools.StatUtils;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class TopUpPaymentFragment extends AbstractPaymentFragment implements ITopUpPaymentView {
    /**
     * Each code is drawn from Sequence when the class is initialised, so it is fixed while the
     * process lives but is not a compile-time constant. The codes are compared with the ids
     * carried by results and confirmation events.
     */
    private static final int REQ_OPEN_CREDIT_CARD_SCREEN = Sequence.get().nextInt();
    private static final int REQ_OPEN_M_SAKU_LIB_SCREEN = Sequence.get().nextInt();
    private static final int REQ_CONF_APPLY_TOP_UP = Sequence.get().nextInt();
    private static final int REQ_CONF_USSD_INTERCEPTION = Sequence.get().nextInt();
    private static final int REQ_OPEN_EMONEY = Sequence.get().nextInt();
    /**
     * Bundle key under which TopUpRequestParams travel to the confirmation and PIN-setup dialogs
     * and back into the event handlers below.
     */
    private static final String ARG_PARAMS = "ARG_PARAMS";
    private EditText mPhoneNumberView;
    private View mSubmit;
    private View mSubmitSMS;
    private View mSubmitCreditCard;
    private View mSubmitEmoney;
    private CheckBox mChipRsCB;
    private View mChipRsLayout;
    private View mSubmitChipRs;
    private View mPinChipRs;
    /**
     * Assigned in onAttach, so it is usable only after the fragment is attached.
     */
    @NonNull
    private TopUpPaymentPresenter mPresenter;

    /**
     * One instance serves two roles: it is added in onResume and removed in onPause, and it is
     * also called directly to force a refresh when the text is set from code.
     */
    private ValueChangeWatcher mEditTextWatcher = new ValueChangeWatcher();

    public static TopUpPaymentFragment getInstance(final PaymentHistoryElement warriorItem) {
        return getInstance(new TopUpPaymentFragment(), warriorItem);
    }

    @Override
    protected RealmProductPrice.Type getProductType() {
        return RealmProductPrice.Type.TOP_UP;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context keeps the presenter from holding the activity. The activity is
        // cast to MainTabsActivity, so attaching this fragment to any other activity throws
        // ClassCastException. The request codes are passed in so that intents launched by the
        // buy-balance interactor carry codes this screen recognises.
        mPresenter = new TopUpPaymentPresenter(activity.getApplicationContext(), new TopUpInteractorImpl(
                new TopUpRepositoryImpl(),
                new BuyBalanceInteractorImpl(activity.getApplicationContext(), REQ_OPEN_CREDIT_CARD_SCREEN,
                        REQ_OPEN_M_SAKU_LIB_SCREEN, REQ_OPEN_EMONEY, new BuyBalanceRepositoryImpl(),
                        new UserInfoInteractorImpl((MainTabsActivity) activity),
                        new UserInfoRepositoryImpl(activity.getApplicationContext()),
                        new DepositDBRepositoryImpl())),
                new RxSchedulersImpl());
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mPresenter.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhoneNumberView = view.findViewById(R.id.et_number);
        mSubmit = view.findViewById(R.id.b_make_payment);
        mSubmitSMS = view.findViewById(R.id.b_make_payment_via_sms);
        mSubmitCreditCard = view.findViewById(R.id.b_make_payment_via_credit_card);
        mSubmitEmoney = view.findViewById(R.id.b_make_payment_via_emoney);
        mChipRsCB = view.findViewById(R.id.cb_show_chip_rs);
        mChipRsLayout = view.findViewById(R.id.chip_rs_layout);
        mSubmitChipRs = view.findViewById(R.id.b_make_payment_via_chip_rs);
        mPinChipRs = view.findViewById(R.id.b_chip_rs_pin_change);

        // Only forwards the checkbox state; the presenter decides whether the chip RS layout
        // shows.
        mChipRsCB.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.onShowRsChanged(isChecked));

        // Prefills the number only on first creation; on recreation the EditText restores its own
        // text. The number comes from the history element being repeated, or else from the user's
        // own MSISDN, with its prefix corrected.
        if (savedInstanceState == null) {
            String msisdn = getSelectedElement() != null ? getSelectedElement().getMsisd() : AppTools.getUserMsisdn();
            mPhoneNumberView.setText(AppTools.correctMsisdPrefix(msisdn));
            // The watcher is not registered until onResume, so it is run by hand here to enable
            // the buttons and pick the operator from the number. This is skipped when a history
            // element is given.
            if (getSelectedElement() == null) {
                mEditTextWatcher.afterTextChanged(mPhoneNumberView.getText());
            }
        }

        // Must run after the views are bound, because the presenter calls the show* methods at
        // once and they touch these views.
        mPresenter.onAttach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while resumed, so nothing can start a payment while the
        // screen is paused. onUpdateValue then refreshes the buttons for any product change made
        // meanwhile.
        mPhoneNumberView.addTextChangedListener(mEditTextWatcher);
        mSubmit.setOnClickListener(this);
        mSubmitSMS.setOnClickListener(this);
        mSubmitCreditCard.setOnClickListener(this);
        mSubmitEmoney.setOnClickListener(this);
        mSubmitChipRs.setOnClickListener(this);
        mPinChipRs.setOnClickListener(this);
        onUpdateValue();
    }

    @Override
    public void onPause() {
        mPinChipRs.setOnClickListener(null);
        mSubmitChipRs.setOnClickListener(null);
        mSubmit.setOnClickListener(null);
        mSubmitCreditCard.setOnClickListener(null);
        mSubmitEmoney.setOnClickListener(null);
        mSubmitSMS.setOnClickListener(null);
        mPhoneNumberView.removeTextChangedListener(mEditTextWatcher);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // After detaching, the presenter talks to a stub view, so late Rx callbacks never reach
        // views that are being destroyed.
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showTopUpViaCreditCardButton(boolean show) {
        mSubmitCreditCard.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTopUpViaEmoney(boolean show) {
        mSubmitEmoney.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateShowRsCheckbox(boolean isChecked) {
        mChipRsCB.setChecked(isChecked);
    }

    @Override
    public void showRsChipsLayout(boolean show) {
        mChipRsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRsCheckbox(boolean show) {
        mChipRsCB.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConfDialog(@NonNull String msg, int reqCode, @Nullable Bundle params) {
        // The user's answer comes back as an OnConfirmEvent with reqCode and params, and is
        // handled in onEventMainThread.
        ConfirmationDialog.showSingle(getFragmentManager(), msg, reqCode, params);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            showLoader(null);
        } else {
            hideLoader();
        }
    }

    @Override
    public void onStartActivityForResult(@NonNull final Intent intent, int reqCode) {
        // The activity starts the intent, so the result reaches this fragment only through the
        // OnActivityResult event below.
        getActivity().startActivityForResult(intent, reqCode);
    }

    /**
     * Hands every activity result to the presenter, whose card module owns the card and e-money
     * flows.
     */
    public void onEvent(@NonNull OnActivityResult event) {
        mPresenter.onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    @Override
    public void showAlertMessage(@NonNull String msg) {
        new AlertDialog.Builder().setMessage(msg).createAndShow(getFragmentManager());
    }

    @Override
    public void startTransaction(@NonNull TopUpRequestParams params) {
        makeTopUpByParams(params);
    }

    @Override
    public void onProductPriceReceived(@NonNull final ProductPriceOperators item) {
        super.onProductPriceReceived(item);
        // Once prices load, a fresh entry reruns operator selection from the typed number. When
        // repeating a history element, only the button state is refreshed.
        if (getSelectedElement() == null) {
            mEditTextWatcher.afterTextChanged(mPhoneNumberView.getText());
        } else {
            onUpdateValue();
        }
    }

    @Override
    protected void onProductItemChanged() {
        // Button enabling comes first; the presenter then decides which optional methods suit the
        // new product.
        onUpdateValue();
        mPresenter.onProductItemChanged(getSelectedProduct());
    }

    private void onUpdateValue() {
        boolean isEnabled = validate();
        mSubmit.setEnabled(isEnabled);
        mSubmitSMS.setEnabled(isEnabled);
        mSubmitCreditCard.setEnabled(isEnabled);
        mSubmitChipRs.setEnabled(isEnabled);
    }

    private boolean validate() {
        // Needs only a selected product and a non-empty number; the number's format is not checked
        // here.
        return getSelectedProduct() != null && !TextUtils.isEmpty(mPhoneNumberView.getText());
    }

    @Override
    public void setNumber(@NonNull final String phoneNumber) {
        // The view may not exist yet, for example when a contact arrives before onViewCreated; in
        // that case the call does nothing.
        if (mPhoneNumberView != null) {
            mPhoneNumberView.setText(phoneNumber);
            mEditTextWatcher.afterTextChanged(mPhoneNumberView.getText());
        }
    }

    @Override
    protected int getRequestContactId() {
        return MainTabsActivity.REQ_PICK_CONTACT_TOP_UP;
    }

    @Override
    protected void onPaymentFinishedPost(@NonNull Activity activity,
                                         @NonNull final PaymentHistoryElement paymentHistoryElement) {
        // commitAllowingStateLoss is used because the request callback can fire after the state is
        // saved. The social dialog is shown, the history tab is selected, and then the base
        // handling runs.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(new TopUPSocialNetworksDialog(), SocialNetworksDialog.class.getName())
                .commitAllowingStateLoss();
        OnShowTabEvent.showHistoryTab(TopUpPaymentTabFragment.SCREEN_ID);

        super.onPaymentFinishedPost(activity, paymentHistoryElement);
    }

    @Override
    @Nullable
    public CharSequence formatItem(@NonNull final ProductPrice item) {
        // For example, description "Pulsa 10K" with price 10000 gives "Pulsa 10K (Rp.10000)". %d
        // adds no digit grouping, and Locale.ENGLISH keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%s (Rp.%d)", item.getDescription(), item.getPrice());
    }

    @Override
    public void onClick(final View view) {
        // Buttons are matched by identity. super.onClick runs after the branch for every view,
        // including those matched here.
        if (view == mSubmit) {
            onTopUPTotal();
        } else if (view == mSubmitSMS) {
            onTopUPViaSMS();
        } else if (view == mSubmitCreditCard) {
            onTopUpViaCreditCard();
        } else if (view == mSubmitEmoney) {
            onTopUP(mPresenter::onSubmitViaEmoney);
        } else if (view == mPinChipRs) {
            // Passing null params means that after a PIN setup the event bundle holds ARG_PARAMS
            // with a null value, so no top-up follows.
            onPinPressed(null);
        } else if (view == mSubmitChipRs) {
            onTopUP(this::onTopUpViaChipRsPressed);
        }
        super.onClick(view);
    }

    private void onTopUPTotal() {
        onTopUP(this::makeTopUpByParams);
    }

    private void makeTopUpByParams(@NonNull TopUpRequestParams params) {
        showLoader(getString(R.string.send_topup_msg), false);

        // On success, a non-null history element finishes the payment flow; a null result triggers
        // nothing beyond the base listener.
        getSpiceManager().execute(new TopUpRequest(getActivity().getApplicationContext(),
                params), new SimpleRequestListener<PaymentHistoryElement>(getGeneralActivity()) {
            @Override
            public void onRequestSuccess(final PaymentHistoryElement item) {
                super.onRequestSuccess(item);
                if (item != null) {
                    onPaymentFinishedPost(getActivity(), item);

                }
            }
        });
    }

    private void onTopUpViaCreditCard() {
        onTopUP(mPresenter::onSubmitViaCreditCard);
    }

    private void onTopUP(@NonNull Consumer<TopUpRequestParams> consumer) {
        ProductPrice product = getSelectedProduct();
        // Debt fields are mandatory. Both views must exist, and if the debt box is checked the
        // receiver must be non-empty. For example, debt checked with an empty receiver shows a
        // toast and sends nothing.
        if ((getDebtView() == null || getDebtUser() == null) || (getDebtView().isChecked() && TextUtils.isEmpty(getDebtUser().getText()))) {
            Toast.makeText(getActivity(), R.string.mandatory_fields, Toast.LENGTH_LONG).show();
        } else if (product != null && validate()) {
            // The receiver is set even when debt is off, and the number is normalised with the
            // same prefix correction used for prefilling.
            final TopUpRequestParams params = new TopUpRequestParams.Builder(product)
                    .setMsisdn(AppTools.correctMsisdPrefix(mPhoneNumberView.getText().toString()))
                    .setIsDebt(getDebtView().isChecked())
                    .setReceiver(getDebtUser().getText().toString())
                    .build();
            StatUtils.logEvent(getString(R.string.stat_top_up_submit));
            if (getDebtView().isChecked()) {
                StatUtils.logEvent(getString(R.string.stat_top_up_submit_as_debt));
            }

            hideKeyboard(getActivity());
            // Consumer.accept declares Exception, so the call needs a try; any failure is ignored
            // and no message is shown.
            try {
                consumer.accept(params);
            } catch (Exception e) {
                //nop
            }
        }
    }

    /**
     * Unlike onTopUP, this path skips the debt-field check. The SMS dialog appears only if
     * settings say the device has a phone. A dialog target fragment is dismissed either way.
     */
    private void onTopUPViaSMS() {
        final ProductPrice product = getSelectedProduct();
        if (product != null && validate()) {

            StatUtils.logEvent(getString(R.string.stat_top_up_submit_via_sms));

            hideKeyboard(getActivity());
            if (PreferenceSettings.from(getActivity()).isHasPhone()) {
                TopUPViaSMSConfirmationDialog.show(getGeneralActivity().getSupportFragmentManager(), product, AppTools.correctMsisdPrefix(mPhoneNumberView.getText().toString()));
            }
            if (getTargetFragment() instanceof DialogFragment) {
                ((DialogFragment) getTargetFragment()).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The order matters: USSD interception needs accessibility, so that is checked first. A
     * missing PIN sends the params into PIN setup, whose event resumes the top-up. Only with both
     * in place is the final confirmation shown, with the params stored in its bundle.
     */
    private void onTopUpViaChipRsPressed(@NonNull TopUpRequestParams params) {
        if (!AppTools.isAccessibilityEnabled(getContext())) {
            ConfirmationDialog.showSingle(getFragmentManager(),
                    getString(R.string.msg_conf_ussd_intercept, getString(R.string.app_name)),
                    REQ_CONF_USSD_INTERCEPTION);
        } else if (TextUtils.isEmpty(JBSettings.from(getContext()).getPin())) {
            onPinPressed(params);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARG_PARAMS, params);
            ConfirmationDialog.showSingle(getFragmentManager(),
                    getString(R.string.msg_conf_top_up_via_chip_rs), REQ_CONF_APPLY_TOP_UP, bundle);
        }
    }

    private void onPinPressed(@Nullable final TopUpRequestParams params) {
        // With no stored PIN, setup starts and carries the params (null from the PIN button).
        // Otherwise only the PIN change dialog appears.
        if (TextUtils.isEmpty(JBSettings.from(getContext()).getPin())) {
            final Bundle params1 = new Bundle();
            params1.putSerializable(ARG_PARAMS, params);
            SetUpChipRsPinDialog.showInstance(getFragmentManager(), params1);
        } else {
            UpdateChipRsPinDialog.show(getFragmentManager());
        }
    }

    public void onEventMainThread(@NonNull OnConfirmEvent event) {
        // Cancelled dialogs are ignored. The two codes owned here are handled directly, and every
        // other code, such as the card confirmation, goes to the presenter.
        if (!event.isHasConfirmed()) return;
        if (event.getRequestId() == REQ_CONF_APPLY_TOP_UP && event.getData() != null) {
            TopUpRequestParams params =
                    (TopUpRequestParams) event.getData().getSerializable(ARG_PARAMS);
            if (params != null) {
                executeTopUpViaChipRs(params);
            }
        } else if (event.getRequestId() == REQ_CONF_USSD_INTERCEPTION) {
            startActivity(AppTools.makeAccessibilitySettingsIntent());
        } else {
            mPresenter.onConfirmationEvent(event);
        }
    }

    public void onEventMainThread(@NonNull OnChipRsPinSetUpEvent event) {
        // Returns unless the bundle holds the key. A key present with a null value, as from the
        // PIN-change button, also ends without a top-up.
        if (event.getParams() == null || !event.getParams().containsKey(ARG_PARAMS)) return;
        TopUpRequestParams params =
                (TopUpRequestParams) event.getParams().getSerializable(ARG_PARAMS);
        if (params != null) {
            executeTopUpViaChipRs(params);
        }
    }

    private void executeTopUpViaChipRs(@NonNull TopUpRequestParams params) {
        showLoader(getString(R.string.send_topup_msg), false);

        // The local request returns a transaction id and a USSD string, which ChipRsHelper then
        // dials. A null response does nothing further.
        getSpiceManager().execute(new TopUpLocalRequest(getActivity().getApplicationContext(),
                        params),
                new SimpleRequestListener<TopUpLocalResponse>(getGeneralActivity()) {
                    @Override
                    public void onRequestSuccess(final TopUpLocalResponse item) {
                        super.onRequestSuccess(item);
                        if (item != null) {
                            ChipRsHelper.executeUssd(TopUpPaymentFragment.this.getContext(),
                                    item.getTrxId(), item.getUssd());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.quick_payment_layout;
    }

    /**
     * Only afterTextChanged acts: it refreshes the button state and reselects the operator from
     * the whole current number.
     */
    private class ValueChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onUpdateValue();
            selectOperatorByPhone(mPhoneNumberView.getText().toString());
        }
    }

}
