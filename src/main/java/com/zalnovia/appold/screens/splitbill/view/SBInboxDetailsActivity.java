/*
 * Shows one share of a bill the user is asked to pay, run by a presenter built in onCreate. The
 * presenter loads the share by the bill id from the intent, fills the fields, and decides what the
 * pay, reject, back and dialog buttons lead to. It holds the view only between onStart and onStop.
 * Before the screen closes, the presenter sets the result to RESULT_OK with the updated share,
 * which the caller reads back with getSplitBill, or to RESULT_BUY_DEPOSIT.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.ISBInboxDetailsInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.splitbill.model.SBInboxDetailsUI;
import com.zalnovia.appold.screens.splitbill.presenter.SBInboxDetailsPresenter;
import com.zalnovia.appold.tools.IEventBus;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * A share the user is asked to pay: pay it from the balance or refuse it with a reason. The
 * result carries the share's new state, or asks for the balance top-up.
 */
public class SBInboxDetailsActivity extends GeneralActivity implements ISBInboxDetailsView {

    /** The balance is short: the caller opens the balance top-up. */
    public static final int RESULT_BUY_DEPOSIT = RESULT_FIRST_USER + 2;

    /**
     * Extra with the id of the bill whose share is shown; onCreate passes it to the presenter.
     */
    private static final String EXTRA_BILL_ID = "EXTRA_BILL_ID";
    /**
     * Result extra with the share after a change. setFinishResult writes it and getSplitBill reads
     * it.
     */
    private static final String EXTRA_SPLIT_BILL = "EXTRA_SPLIT_BILL";

    // Inject
    @Inject
    ISBInboxDetailsInteractor inboxDetailsInteractor;
    @Inject
    IRxSchedulers rxSchedulers;
    @Inject
    IEventBus eventBus;

    @NonNull
    private SBInboxDetailsPresenter mPresenter;

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull String billId) {
        // The bill id is the only input; every other value shown comes from the presenter.
        return new Intent(context, SBInboxDetailsActivity.class).putExtra(EXTRA_BILL_ID, billId);
    }

    @Nullable
    public static SBInbox getSplitBill(@Nullable Intent data) {
        // Returns null both for a null intent and for a result without the extra, such as
        // RESULT_BUY_DEPOSIT, which carries no intent.
        return data == null ? null : (SBInbox) data.getSerializableExtra(EXTRA_SPLIT_BILL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the interactor, event bus and schedulers are
        // set before the presenter is built.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_inbox_details);
        setTitle(R.string.sb_inbox_details_title);
        // A missing bill id extra reaches the presenter as null.
        mPresenter = new SBInboxDetailsPresenter(this, getIntent().getStringExtra(EXTRA_BILL_ID),
                inboxDetailsInteractor, eventBus, rxSchedulers);
        findViewById(R.id.b_sb_inbox_pay).setOnClickListener(v -> mPresenter.onSubmitClicked());
        findViewById(R.id.b_sb_inbox_reject).setOnClickListener(v -> mPresenter.onRejectClicked());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter gets the view here and loses it in onStop, so it holds the view only while
        // the activity is started.
        mPresenter.onStart(this);
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only tells the presenter the menu exists; the menu itself is left to the base class.
        mPresenter.onOptionsMenuCreated();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself; the presenter finishes
        // it through onCloseScreen when it chooses.
        mPresenter.onBackButton();
    }

    @Override
    public void showCyruskuBalance(int balance) {
        ((TextView) findViewById(R.id.tv_sb_inbox_balance)).setText(getString(R.string.sb_balance_value, balance));
    }

    @Override
    public void showRejectConfirmationDialog(String description) {
        // The reason field is built new for each dialog, and its text, possibly empty, is read
        // only when the reject button is pressed.
        EditText reason = new EditText(this);
        reason.setId(R.id.et_sb_reject_reason);
        reason.setHint(R.string.sb_reject_reason);
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.sb_reject_title, description))
                .setView(reason)
                .setPositiveButton(R.string.sb_reject, (dialog, which) ->
                        mPresenter.onRejectConfirmed(reason.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showAlertWithBuyBalanceBtn(@NonNull String message) {
        // The buy button only tells the presenter; closing with the deposit result goes through
        // setBuyDepositResult and onCloseScreen.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.sb_buy_balance, (dialog, which) -> mPresenter.onBuyDepositClicked())
                .setNegativeButton(R.string.close, null)
                .show();
    }

    @Override
    public void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data) {
        // requestId and data are passed on unchanged to the confirmation dialog.
        ConfirmationDialog.showSingle(getSupportFragmentManager(), message, requestId, data);
    }

    @Override
    public void onCloseScreen() {
        finish();
    }

    @Override
    public void setBuyDepositResult() {
        // Sets the code without data, so getSplitBill returns null for this result and the caller
        // tells the case apart by the code alone.
        setResult(RESULT_BUY_DEPOSIT);
    }

    @Override
    public void updateSplitBillData(@NonNull SBInboxDetailsUI data) {
        ((TextView) findViewById(R.id.tv_sb_inbox_description)).setText(data.getDescription());
        ((TextView) findViewById(R.id.tv_sb_inbox_owner)).setText(data.getOwnerName());
        ((TextView) findViewById(R.id.tv_sb_inbox_total))
                .setText(getString(R.string.sb_amount_value, data.getTotalAmount()));
        ((TextView) findViewById(R.id.tv_sb_inbox_amount))
                .setText(getString(R.string.sb_amount_value, data.getAmountToPay()));
        ((TextView) findViewById(R.id.tv_sb_inbox_status)).setText(data.getStatus());
        ((TextView) findViewById(R.id.tv_sb_inbox_date)).setText(data.getDate());
        ((TextView) findViewById(R.id.tv_sb_inbox_comment)).setText(data.getComment());
        ((TextView) findViewById(R.id.tv_sb_inbox_reason)).setText(data.getReason());
        // Pay and reject are shown or hidden together, so a share that cannot be paid cannot be
        // refused here either.
        int actions = data.isPayable() ? View.VISIBLE : View.GONE;
        findViewById(R.id.b_sb_inbox_pay).setVisibility(actions);
        findViewById(R.id.b_sb_inbox_reject).setVisibility(actions);
    }

    @Override
    public void showLoaderDialog(boolean cancelable) {
        // The loader is shown with no message.
        showLoader(null, cancelable);
    }

    @Override
    public void hideLoaderDialog() {
        hideLoader();
    }

    @Override
    public void setFinishResult(@NonNull SBInbox splitBill) {
        // Only records the result; the screen closes when the presenter calls onCloseScreen.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SPLIT_BILL, splitBill));
    }

    @Override
    public void showAlertMessage(String message) {
        new AlertDialog.Builder().setMessage(message).createAndShow(getSupportFragmentManager());
    }

    @Override
    public void showToast(@NonNull String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }
}
