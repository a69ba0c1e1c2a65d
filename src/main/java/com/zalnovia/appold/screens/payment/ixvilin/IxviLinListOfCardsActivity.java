/*
 * Loads the saved cards once and shows them in a list. A tap or a long press opens a confirmation
 * dialog, and the answer comes back over EventBus. A confirmed tap pays through
 * IxviLinPaymentManager with the card's stored registration data. A confirmed long press removes
 * the card through a network request. Whenever the list turns out empty, the new-card screen
 * opens, and its result decides whether this screen also closes. Bus events are only received
 * between onStart and onStop.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.domain.event.OnCancelLoadingEvent;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.deposit.GetIxviLinCardsRequest;
import com.zalnovia.appold.network.deposit.RemoveIxviLinCardRequest;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.tools.decorator.SimpleDividerItemDecoration;
import com.zalnovia.appold.update.Sequence;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the saved cards for one deposit and pays with a card the user picks after a confirmation
 * dialog. With no cards it goes to IxviLinNewCardActivity. A finished payment returns RESULT_OK
 * carrying the deposit element.
 */
public class IxviLinListOfCardsActivity
        extends GeneralActivity
        implements CardsAdapter.OnCardSelectListener {

    private static final String ARG_IXVILIN_DEPOSIT_DATA = "ARG_IXVILIN_DEPOSIT_DATA";
    /**
     * Key for the card put into each confirmation dialog's bundle; the OnConfirmEvent handler
     * reads it back from the event.
     */
    private static final String ARG_SELECTED_CARD = "ARG_SELECTED_CARD";

    /**
     * Request ids are drawn from Sequence when the class loads. onActivityResult and the
     * OnConfirmEvent handler tell the flows apart only by comparing against these values.
     */
    private static final int REQ_NEW_CARD = Sequence.get().nextInt();
    private static final int REQ_CONF_MAKE_PAYMENT = Sequence.get().nextInt();
    private static final int REQ_CONF_REMOVE_CARD = Sequence.get().nextInt();

    @NonNull
    private final CardsAdapter mCardsAdapter = new CardsAdapter(this);
    @NonNull
    private IxviLinPaymentManager mPaymentManager;
    @NonNull
    private DepositIxviLinModel mDepositIxviLinModel;

    /**
     * Set after the first successful load, so onStart does not refetch and reset the list each
     * time it runs again, for example on return from the new-card screen.
     */
    private boolean mCardsHasLoaded;

    @Nullable
    private Disposable mPaymentDisposable;

    @NonNull
    private IRxSchedulers rxSchedulers = new RxSchedulersImpl();

    public static Intent makeIntent(
            @NonNull Context context,
            @NonNull DepositIxviLinModel depositModel) {
        return new Intent(context, IxviLinListOfCardsActivity.class)
                .putExtra(ARG_IXVILIN_DEPOSIT_DATA, depositModel);
    }

    /**
     * Use this only on result intents. Under the same key the launch intent carries a
     * DepositIxviLinModel, while results carry a DepositJSONElement. A null intent, as after a
     * cancel with no data, gives null.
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

        setContentView(R.layout.ac_ixvilin_list_of_cards);

        ((TextView) findViewById(R.id.tv_label))
                .setText(getString(R.string.ixvilin_card_list_label, mDepositIxviLinModel.getAmountGross()));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getResources().getDrawable(R.drawable.friends_divider)));
        recyclerView.setAdapter(mCardsAdapter);

        mCardsAdapter.setOnCardSelectListener(this);
        findViewById(R.id.fab_add_new_card)
                .setOnClickListener(v -> onAddNewCard());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mCardsHasLoaded) {
            showLoader(null);
            getSpiceManager()
                    .execute(new GetIxviLinCardsRequest(getApplicationContext()), new OnCreditCardListener(this));
        }

        // OnConfirmEvent and OnCancelLoadingEvent are only delivered while registered, so an event
        // posted while this screen is stopped is not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a payment still in flight, including its timeout, so no callback reaches
        // a destroyed activity.
        if (mPaymentDisposable != null) {
            mPaymentDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_NEW_CARD) {
            // Forward the new-card result when its payment succeeded, or when there is no list to
            // come back to. Example: with two saved cards, backing out of the new-card screen
            // gives RESULT_CANCELED and a non-empty adapter, so this screen stays open. With no
            // cards, the cancel is forwarded and both screens close.
            if (resultCode == Activity.RESULT_OK || mCardsAdapter.isEmpty()) {
                setResult(resultCode, new Intent()
                        .putExtra(ARG_IXVILIN_DEPOSIT_DATA, IxviLinNewCardActivity.getDepositData(data)));
                finish();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(@NotNull OnCancelLoadingEvent event) {
        // Closes the screen with no result set.
        finish();
    }

    private void onCardsLoaded(@Nullable IxviLinCard.List data) {
        // A null body is treated as no cards, which leads straight to the new-card screen.
        if (data == null) {
            data = new IxviLinCard.List();
        }
        mCardsAdapter.setCards(data);
        mCardsHasLoaded = true;

        if (mCardsAdapter.isEmpty()) {
            onAddNewCard();
        }
    }

    private void onCardRemoved(@NonNull IxviLinCard card) {
        mCardsAdapter.removeCard(card);

        // Removing the last card leaves nothing to pick, so the user is sent to add one.
        if (mCardsAdapter.isEmpty()) {
            onAddNewCard();
        }
    }

    private void onAddNewCard() {
        startActivityForResult(
                IxviLinNewCardActivity.makeIntent(this, mDepositIxviLinModel),
                REQ_NEW_CARD);
    }

    @Override
    public void onCardSelected(@NonNull IxviLinCard ixvilinCard) {
        // The card travels in the dialog's bundle because the answer comes back later as an event,
        // not through this method.
        Bundle arg = new Bundle();
        arg.putSerializable(ARG_SELECTED_CARD, ixvilinCard);

        ConfirmationDialog.showSingle(
                getSupportFragmentManager(),
                getString(R.string.msg_conf_make_payment, ixvilinCard.getCardNumber(), mDepositIxviLinModel.getAmountGross()),
                REQ_CONF_MAKE_PAYMENT,
                arg);
    }

    @Override
    public void onCardLongPressed(@NonNull IxviLinCard ixvilinCard) {
        Bundle arg = new Bundle();
        arg.putSerializable(ARG_SELECTED_CARD, ixvilinCard);

        ConfirmationDialog.showSingle(
                getSupportFragmentManager(),
                getString(R.string.msg_conf_remove_card, ixvilinCard.getCardNumber()),
                REQ_CONF_REMOVE_CARD,
                arg);
    }

    @SuppressWarnings("unused")
    public void onEvent(@NonNull OnConfirmEvent event) {
        // Both confirmation dialogs share this handler; the card comes back from the bundle given
        // to showSingle.
        IxviLinCard ixvilinCard = event.getData() == null ? null : (IxviLinCard) event.getData().getSerializable(ARG_SELECTED_CARD);

        // A declined dialog, or an event without the card bundle, does nothing.
        if (!event.isHasConfirmed() || ixvilinCard == null) {
            return;
        }

        if (event.getRequestId() == REQ_CONF_MAKE_PAYMENT) {
            makeTransfer(ixvilinCard);
        } else if (event.getRequestId() == REQ_CONF_REMOVE_CARD) {
            removeCard(ixvilinCard);
        }
    }

    @SuppressLint("CheckResult")
    private void makeTransfer(@NonNull IxviLinCard ixvilinCard) {
        // The card's stored registration result is reused, so no new registration runs.
        // doOnSubscribe initialises the library with the manager's listener before the zip in
        // makeTransfer subscribes to its sources. Any error, including the timeout, only shows a
        // dialog and leaves the list open for another try.
        mPaymentDisposable = mPaymentManager.makeTransfer(ixvilinCard.getRegisterSuccess())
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

    private void removeCard(@NonNull IxviLinCard ixvilinCard) {
        // The removal goes to the server first; the adapter changes only in onCardRemoved, after
        // the request succeeds.
        showLoader(null);
        getSpiceManager()
                .execute(new RemoveIxviLinCardRequest(this, ixvilinCard), new OnRemoveCardListener(this));
    }

    private void onPaymentSuccess(@NonNull PaymentSuccess PaymentSuccess) {
        // The result carries the deposit element, not the model the screen was launched with;
        // getDepositData casts it back to that element type.
        setResult(
                Activity.RESULT_OK,
                new Intent().putExtra(ARG_IXVILIN_DEPOSIT_DATA, mDepositIxviLinModel.getDepositJSONElement()));
        Toast.makeText(this, R.string.ixvilin_payment_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    //----------------------------------------------------------------------------------------------

    private static class OnCreditCardListener extends SimpleRequestListener<IxviLinCard.List> {

        @NonNull
        private IxviLinListOfCardsActivity mActivity;

        public OnCreditCardListener(@NotNull IxviLinListOfCardsActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        protected void showError(@NonNull String errorMsg) {
            // A failed load shows the message and closes the screen, because there are no cards to
            // show.
            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_LONG).show();
            mActivity.finish();
        }

        @Override
        public void onRequestSuccess(IxviLinCard.List cards) {
            super.onRequestSuccess(cards);
            // Cards go to the activity only after the parent listener has handled the response.
            mActivity.onCardsLoaded(cards);
        }
    }

    //----------------------------------------------------------------------------------------------

    private static class OnRemoveCardListener extends SimpleRequestListener<IxviLinCard> {

        @NonNull
        private IxviLinListOfCardsActivity mActivity;

        public OnRemoveCardListener(@NonNull IxviLinListOfCardsActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        public void onRequestSuccess(IxviLinCard card) {
            super.onRequestSuccess(card);
            // The card handed on is the one the request returns; the adapter's removeCard decides
            // how it is matched in the list.
            mActivity.onCardRemoved(card);
        }
    }
}
