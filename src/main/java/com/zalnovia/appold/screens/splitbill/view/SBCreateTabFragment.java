/*
 * Fragment for the first step of a new split bill. It forwards each edit of the subject and amount
 * fields to SBCreateMainDataPresenter and shows the total and Next state it sends back. When the
 * friends screen returns a created bill, the fragment hands it to its host SplitBillActivity. The
 * presenter is built on attach, before the views exist, and onInit is called only once every field
 * and listener is set up.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.ISBOpenFriendsInteractor;
import com.zalnovia.appold.business.splitbill.SBOpenFriendsInteractorImpl;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.splitbill.presenter.SBCreateMainDataPresenter;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The first step of a new split bill: subject, amount, tips and donation; Next picks the friends.
 */
public class SBCreateTabFragment extends GeneralFragment implements ISBCreateTabView {

    // Inject
    @Inject
    ISBOpenFriendsInteractor openFriendsInteractor;

    /**
     * Built in onAttach with this fragment as its view, before onViewCreated assigns the fields
     * below.
     */
    @NonNull
    private SBCreateMainDataPresenter mPresenter;
    @NonNull
    private EditText mSubject;
    @NonNull
    private EditText mAmount;
    @NonNull
    private EditText mTips;
    @NonNull
    private EditText mDonation;
    @NonNull
    private TextView mTotal;
    @NonNull
    private View mNext;

    @Override
    public void onAttach(Context context) {
        // Injection runs before the presenter is built, so openFriendsInteractor is already set
        // when passed to it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        mPresenter = new SBCreateMainDataPresenter(this, openFriendsInteractor);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fmt_sb_create, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSubject = view.findViewById(R.id.et_sb_subject);
        mAmount = view.findViewById(R.id.et_sb_amount);
        mTips = view.findViewById(R.id.et_sb_tips);
        mDonation = view.findViewById(R.id.et_sb_donation);
        mTotal = view.findViewById(R.id.tv_sb_total);
        mNext = view.findViewById(R.id.b_sb_next);
        mNext.setOnClickListener(v -> mPresenter.onSubmitClicked());
        mSubject.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.onSubjectUpdated(s.toString());
            }
        });
        // A single watcher is shared by all three fields. Whichever field changes, the current
        // text of all three is sent, so the presenter always gets the complete set, for example
        // "100", "" and "5" after typing in the donation field.
        SimpleTextWatcher amounts = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.onAmountUpdated(mAmount.getText().toString(), mTips.getText().toString(),
                        mDonation.getText().toString());
            }
        };
        mAmount.addTextChangedListener(amounts);
        mTips.addTextChangedListener(amounts);
        mDonation.addTextChangedListener(amounts);
        // Called last, so any onUpdateTotal or onSubmitEnable it triggers finds mTotal and mNext
        // assigned.
        mPresenter.onInit();
    }

    @Override
    public void onUpdateTotal(@NonNull String total) {
        mTotal.setText(total);
    }

    @Override
    public void onSubmitEnable(boolean enable) {
        mNext.setEnabled(enable);
    }

    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * The friends screen answers with the bill it created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the bill before any checks; a null data intent simply gives null.
        SplitBill bill = SBFriendsActivity.getSplitBill(data);
        // The bill is passed on only for the select-friends request, an OK result, a non-null bill
        // and a SplitBillActivity host; in any other case the result is ignored.
        if (requestCode == SBOpenFriendsInteractorImpl.REQ_SELECT_FRIENDS && resultCode == Activity.RESULT_OK
                && bill != null && getActivity() instanceof SplitBillActivity) {
            ((SplitBillActivity) getActivity()).onSplitBillCreated(bill);
        }
    }
}
