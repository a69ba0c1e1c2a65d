/*
 * Shows the user's split bills through a presenter built in onAttach, which outlives the view.
 * onViewCreated binds the widgets and attaches the fragment as the presenter's view, and
 * onDestroyView detaches it. The presenter drives the screen through the ISBHistoryView calls
 * below: filter spinner, list, empty text, error, progress, toasts and starting activities. Rows
 * report taps to the presenter through the shared adapter. A bill just created, passed in the
 * arguments, is handed to the presenter once the view is ready, and activity results are wrapped
 * in OnActivityResult and forwarded.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.ISBHistoryInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.screens.splitbill.presenter.SBHistoryPresenter;

import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The user's split bills, filtered by status; a row opens its details.
 */
public class SBHistoryFragment extends GeneralFragment implements ISBHistoryView {

    /**
     * Argument key for the optional bill just made on the create tab; it is removed once read.
     */
    private static final String ARG_CREATED_BILL = "ARG_CREATED_BILL";

    // Inject
    @Inject
    ISBHistoryInteractor historyInteractor;
    @Inject
    IRxSchedulers rxSchedulers;

    @NonNull
    private SBHistoryPresenter mPresenter;
    @NonNull
    private SBItemsAdapter mAdapter;
    private Spinner mFilter;
    /**
     * Kept as a plain View for the visibility toggle, and cast to RecyclerView once in
     * onViewCreated to set its layout manager and adapter.
     */
    private View mList;
    private View mProgress;
    private View mEmpty;
    private TextView mError;

    /**
     * The arguments always hold the key, with null when no bill was just created, and
     * onViewCreated treats null as nothing to report.
     */
    @NonNull
    public static SBHistoryFragment getInstance(@Nullable SplitBill createdBill) {
        SBHistoryFragment fragment = new SBHistoryFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable(ARG_CREATED_BILL, createdBill);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set when the presenter is built
        // from them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        mPresenter = new SBHistoryPresenter(context, historyInteractor, rxSchedulers);
        mAdapter = new SBItemsAdapter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_sb_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFilter = view.findViewById(R.id.sp_sb_filter);
        mList = view.findViewById(R.id.rv_sb_history);
        mProgress = view.findViewById(R.id.pb_sb_history);
        mEmpty = view.findViewById(R.id.tv_sb_history_empty);
        mError = view.findViewById(R.id.tv_sb_history_error);
        ((RecyclerView) mList).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) mList).setAdapter(mAdapter);
        view.findViewById(R.id.b_sb_history_refresh).setOnClickListener(v -> mPresenter.onRefreshData());
        // Attached only after every widget is found, so any view method the presenter calls at
        // once finds its widget.
        mPresenter.onAttach(this);

        SplitBill created = getArguments() == null ? null : (SplitBill) getArguments().getSerializable(ARG_CREATED_BILL);
        if (created != null) {
            // The bill is removed before it is handed on, so a recreated view does not report the
            // same creation a second time.
            getArguments().remove(ARG_CREATED_BILL);
            mPresenter.onSplitBillCreated(created);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so a selection event during teardown cannot reach the presenter after
        // onDetach.
        mFilter.setOnItemSelectedListener(null);
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Wraps the three values in one event object; the presenter decides what the result means.
        mPresenter.onActivityResult(new OnActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void setFilterSpinner(@NonNull List<String> titles, int position) {
        // The old listener is removed before the adapter is swapped, and the new one is added only
        // after setSelection. The position set here goes to no listener, and only later choices
        // reach onApplyFilter.
        mFilter.setOnItemSelectedListener(null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, titles);
        mFilter.setAdapter(adapter);
        mFilter.setSelection(position, false);
        mFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes titles as passed in; for example, the second title gives 1.
                mPresenter.onApplyFilter(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showItemsList(boolean show) {
        mList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showHistoryItems(@NonNull List<SBHistoryItemUI> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void showEmpty(boolean show) {
        mEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(@NonNull String message) {
        // hideError only hides the view, so the old text stays until the next showError replaces
        // it.
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        mError.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(@NonNull String message, int duration) {
        Toast.makeText(getContext(), message, duration).show();
    }
}
