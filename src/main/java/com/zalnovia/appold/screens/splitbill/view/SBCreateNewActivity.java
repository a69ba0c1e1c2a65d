/*
 * Activity for the last step of creating a bill, driven by SBCreateNewPresenter. It receives the
 * bill's main data and the chosen friends, draws one editable amount row per friend, and reports
 * each edit to the presenter. The presenter pushes recalculated shares back through
 * onUpdateFriends. The caller reads the outcome with hasCanceledByUser and getSplitBill. Rows and
 * their friend items stay paired in mRows, so updates find the right field.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.ISBCreateNewInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;
import com.zalnovia.appold.screens.splitbill.model.SBFriendData;
import com.zalnovia.appold.screens.splitbill.presenter.SBCreateNewPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Each friend's share of the new bill (the user first), a comment, and Submit; the result carries
 * the bill the server made.
 */
public class SBCreateNewActivity extends GeneralActivity implements ISBCreateNewView {

    /** The user left without a bill (Cancel or Back). */
    public static final int RESULT_CANCELED_BY_USER = RESULT_FIRST_USER + 1;

    /**
     * Extra keys: the first two carry the input built by makeIntent, and the third carries the
     * bill in the success result.
     */
    private static final String EXTRA_MAIN_DATA = "EXTRA_MAIN_DATA";
    private static final String EXTRA_FRIENDS = "EXTRA_FRIENDS";
    private static final String EXTRA_SPLIT_BILL = "EXTRA_SPLIT_BILL";

    // Inject
    @Inject
    ISBCreateNewInteractor createNewInteractor;
    @Inject
    IRxSchedulers rxSchedulers;

    /**
     * Set in onCreate after the click listeners; the listeners read it only when clicked, so it is
     * set by then.
     */
    @NonNull
    private SBCreateNewPresenter mPresenter;
    /**
     * One entry per friend item, in the order the rows were added; onCreateUI rebuilds it and
     * onUpdateFriends searches it.
     */
    @NonNull
    private final List<ShareRow> mRows = new ArrayList<>();
    @NonNull
    private View mSubmit;

    /**
     * onCreate casts both extras back without checks, so this is how the screen must be started.
     */
    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull SBCreateMainData mainData,
                                    @NonNull SBFriendData.ListContainer friends) {
        return new Intent(context, SBCreateNewActivity.class)
                .putExtra(EXTRA_MAIN_DATA, mainData)
                .putExtra(EXTRA_FRIENDS, friends);
    }

    /**
     * RESULT_CANCELED_BY_USER is RESULT_FIRST_USER (1) + 1 = 2, so it never equals RESULT_OK (-1)
     * or RESULT_CANCELED (0).
     */
    public static boolean hasCanceledByUser(int resultCode) {
        return resultCode == RESULT_CANCELED_BY_USER;
    }

    @Nullable
    public static SplitBill getSplitBill(@Nullable Intent data) {
        // Returns null when there is no result intent or it holds no bill under EXTRA_SPLIT_BILL.
        return data == null ? null : (SplitBill) data.getSerializableExtra(EXTRA_SPLIT_BILL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the interactor and schedulers are set before the presenter is
        // built below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_create_new);
        setTitle(R.string.sb_create_title);
        mSubmit = findViewById(R.id.b_sb_submit);
        EditText comment = findViewById(R.id.et_sb_comment);
        // The comment text is read at the moment Submit is clicked, not when the listener is set.
        mSubmit.setOnClickListener(v -> mPresenter.onSubmitClicked(comment.getText().toString()));
        findViewById(R.id.b_sb_cancel).setOnClickListener(v -> mPresenter.onCancelClicked());
        findViewById(R.id.b_sb_average).setOnClickListener(v -> mPresenter.onAverageClicked());

        mPresenter = new SBCreateNewPresenter(
                (SBCreateMainData) getIntent().getSerializableExtra(EXTRA_MAIN_DATA),
                (SBFriendData.ListContainer) getIntent().getSerializableExtra(EXTRA_FRIENDS),
                createNewInteractor, rxSchedulers);
        // Attaching comes last, so any view call the presenter makes finds the layout and mSubmit
        // already in place.
        mPresenter.onAttachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detach happens before super.onDestroy, so the presenter stops calling into the view
        // before it is torn down.
        mPresenter.onDetachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the same handler as Cancel instead of the default finish.
        mPresenter.onCancelClicked();
    }

    @Override
    public void onCreateUI(@NonNull SBCreateNewUI ui) {
        ((TextView) findViewById(R.id.tv_sb_description)).setText(ui.getDescription());
        ((TextView) findViewById(R.id.tv_sb_friends)).setText(ui.getFriends());
        ((TextView) findViewById(R.id.tv_sb_total_amount)).setText(ui.getTotalAmount());
        ViewGroup shares = findViewById(R.id.ll_sb_shares);
        // Views and rows are cleared together so the two stay in step when the form is rebuilt.
        shares.removeAllViews();
        mRows.clear();
        for (SBCreateNewUI.FriendItem item : ui.getFriendItems()) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_sb_share, shares, false);
            ((TextView) view.findViewById(R.id.tv_sb_share_name)).setText(item.getName());
            // The row keeps its friend item, which onUpdateFriends later matches with equals.
            ShareRow row = new ShareRow(item, view.findViewById(R.id.et_sb_share_amount));
            // The text is set before the watcher is added, so the initial amount is not reported
            // as a user edit.
            row.amount.setText(item.getAmount());
            row.amount.addTextChangedListener(row);
            mRows.add(row);
            shares.addView(view);
        }
    }

    /**
     * Only the fields whose text differs from the share are set, so typing is left alone.
     */
    @Override
    public void onUpdateFriends(@NonNull List<SBCreateNewUI.FriendItem> friends) {
        for (ShareRow row : mRows) {
            for (SBCreateNewUI.FriendItem friend : friends) {
                // Each row is checked against every friend. The text comparison skips setText when
                // the field already shows that amount, which leaves the cursor and any typing
                // alone.
                if (friend.equals(row.item) && !TextUtils.equals(friend.getAmount(), row.amount.getText())) {
                    row.amount.setText(friend.getAmount());
                }
            }
        }
    }

    @Override
    public void enableSubmitBtn(boolean enable) {
        mSubmit.setEnabled(enable);
    }

    @Override
    public void setResultCancelledByUser() {
        // Sets only the result code, with no data intent; onCloseScreen must follow for the caller
        // to receive it.
        setResult(RESULT_CANCELED_BY_USER);
    }

    @Override
    public void setResultSuccess(@NonNull SplitBill splitBill) {
        // Stored under the same key that getSplitBill reads.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SPLIT_BILL, splitBill));
    }

    @Override
    public void onCloseScreen() {
        // Any result must be set before this, since finishing delivers whatever result has been
        // set so far.
        finish();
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
    public void showAlertMessage(String message) {
        new AlertDialog.Builder().setMessage(message).createAndShow(getSupportFragmentManager());
    }

    /**
     * Pairs one friend item with its amount field and also serves as that field's text watcher.
     */
    private class ShareRow extends SimpleTextWatcher {
        final SBCreateNewUI.FriendItem item;
        final EditText amount;

        ShareRow(SBCreateNewUI.FriendItem item, EditText amount) {
            this.item = item;
            this.amount = amount;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the item's own amount is not reported, so setting the field to that
            // value does not echo back to the presenter. For example, an item amount of "10" and
            // field text "10" make no call, while "12" calls onAmountChangedByUser.
            if (!TextUtils.equals(s, item.getAmount())) {
                mPresenter.onAmountChangedByUser(item, s.toString());
            }
        }
    }
}
