/*
 * Activity showing one of the user's split bills, driven by HistoryDetailPresenter. It is opened
 * with a bill id and shows the bill and one row per friend's share. Each share that is not paid
 * gets a button that opens a list of SBAction choices. The presenter is attached only between
 * onStart and onStop, and it sets the changed bill as the result before closing. Confirmations,
 * loaders, alerts, errors and toasts are drawn here on the presenter's request.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.IHistoryDetailsInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.splitbill.SBAction;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;
import com.zalnovia.appold.screens.splitbill.presenter.HistoryDetailPresenter;
import com.zalnovia.appold.tools.IEventBus;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * One of the user's split bills: each friend's share, which the user can mark paid or, when
 * refused, bill again. The result carries the changed bill.
 */
public class SBHistoryDetailActivity extends GeneralActivity implements IHistoryDetailView {

    /**
     * Key for the bill id that makeIntent stores and onCreate reads.
     */
    private static final String EXTRA_BILL_ID = "EXTRA_BILL_ID";
    /**
     * Key for the changed bill in the result, written by setFinishResult and read by getSplitBill.
     */
    private static final String EXTRA_SPLIT_BILL = "EXTRA_SPLIT_BILL";

    // Inject
    @Inject
    IHistoryDetailsInteractor historyDetailsInteractor;
    @Inject
    IRxSchedulers rxSchedulers;
    @Inject
    IEventBus eventBus;

    @NonNull
    private HistoryDetailPresenter mPresenter;

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull String billId) {
        return new Intent(context, SBHistoryDetailActivity.class).putExtra(EXTRA_BILL_ID, billId);
    }

    @Nullable
    public static SplitBill getSplitBill(@Nullable Intent data) {
        return data == null ? null : (SplitBill) data.getSerializableExtra(EXTRA_SPLIT_BILL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_history_detail);
        setTitle(R.string.sb_details_title);
        // The presenter is built once per activity, but it is attached and detached with each
        // start and stop.
        mPresenter = new HistoryDetailPresenter(this, getIntent().getStringExtra(EXTRA_BILL_ID),
                historyDetailsInteractor, rxSchedulers, eventBus);
        findViewById(R.id.b_sb_detail_refresh).setOnClickListener(v -> mPresenter.onRefreshData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop limits presenter calls to the time the
        // screen is visible; each return to the foreground attaches again.
        mPresenter.onAttach(this);
    }

    @Override
    protected void onStop() {
        mPresenter.onDetach();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the presenter instead of the default finish.
        mPresenter.onBackButtonPressed();
    }

    @Override
    public void showContent(boolean show) {
        findViewById(R.id.ll_sb_detail_content).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdateHistoryDetails(@NonNull SBHistoryDetailsUI details) {
        ((TextView) findViewById(R.id.tv_sb_detail_description)).setText(details.getDescription());
        ((TextView) findViewById(R.id.tv_sb_detail_total))
                .setText(getString(R.string.sb_amount_value, details.getTotalAmount()));
        ((TextView) findViewById(R.id.tv_sb_detail_status)).setText(details.getStatus());
        ((TextView) findViewById(R.id.tv_sb_detail_date)).setText(details.getDate());
        ((TextView) findViewById(R.id.tv_sb_detail_comment)).setText(details.getComment());
        ViewGroup items = findViewById(R.id.ll_sb_detail_items);
        // Share rows are rebuilt from scratch on every update, so no stale row remains.
        items.removeAllViews();
        for (SBHistoryDetailsUI.Item item : details.getItems()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_sb_detail_share, items, false);
            ((TextView) row.findViewById(R.id.tv_sb_share_name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.tv_sb_share_amount))
                    .setText(getString(R.string.sb_amount_value, item.getAmount()));
            ((TextView) row.findViewById(R.id.tv_sb_share_status)).setText(item.getStatus());
            ((TextView) row.findViewById(R.id.tv_sb_share_reason)).setText(item.getReason());
            View change = row.findViewById(R.id.b_sb_share_change);
            // The comparison is exact and case-sensitive: a status of "Paid" hides the button,
            // while "paid" or any other text shows it.
            change.setVisibility("Paid".equals(item.getStatus()) ? View.GONE : View.VISIBLE);
            // The listener captures this row's item, so the presenter learns which share to
            // change.
            change.setOnClickListener(v -> mPresenter.onChangeStatusPressed(item));
            items.addView(row);
        }
    }

    @Override
    public void onCloseScreen() {
        finish();
    }

    @Override
    public void showActionDialog(@NonNull List<SBAction> actions) {
        // Titles are built in the same order as the actions, so the index of the tapped title maps
        // straight back to its action.
        String[] titles = new String[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            // getTitle supplies a string resource id, which getString turns into text.
            titles[i] = getString(actions.get(i).getTitle());
        }
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.sb_change_status)
                .setItems(titles, (dialog, which) -> mPresenter.onSBActionSelected(actions.get(which)))
                .show();
    }

    @Override
    public void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data) {
        // The request id and data are passed along as they are.
        ConfirmationDialog.showSingle(getSupportFragmentManager(), message, requestId, data);
    }

    @Override
    public void showLoaderDialog(boolean cancelable) {
        showLoader(null, cancelable);
    }

    @Override
    public void hideLoaderDialog() {
        hideLoader();
    }

    @Override
    public void setFinishResult(@NonNull SplitBill splitBill) {
        // Sets only the result; onCloseScreen must follow for the caller to receive it.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SPLIT_BILL, splitBill));
    }

    @Override
    public void showAlertMessage(String message) {
        new AlertDialog.Builder().setMessage(message).createAndShow(getSupportFragmentManager());
    }

    @Override
    public void showError(@NonNull String message) {
        // The same error view is reused for every message and made visible each time.
        TextView error = findViewById(R.id.tv_sb_detail_error);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        findViewById(R.id.tv_sb_detail_error).setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        findViewById(R.id.pb_sb_detail).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(@NonNull String message, int duration) {
        // The duration is passed straight to Toast, so callers give Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(this, message, duration).show();
    }
}
