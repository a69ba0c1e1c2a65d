/*
 * Lists the shares of other users' bills that the user is asked to pay. A presenter built in
 * onAttach outlives the view; it is attached in onViewCreated and detached in onDestroyView. The
 * presenter fills the list, empty text, error and progress through ISBInboxView and starts the
 * details screen when a row is tapped. Results from that screen go back to the presenter, except a
 * short balance, which this fragment handles by leaving for the top-up screen.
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
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.business.splitbill.ISBInboxInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.screens.splitbill.presenter.SBInboxPresenter;

import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The shares of other users' bills the user is asked to pay; a row opens it to pay or refuse.
 */
public class SBInboxFragment extends GeneralFragment implements ISBInboxView {

    // Inject
    @Inject
    ISBInboxInteractor inboxInteractor;
    @Inject
    IRxSchedulers rxSchedulers;
    /**
     * Used only to open the top-up screen after a details screen reports a short balance.
     */
    @Inject
    CRouter router;

    @NonNull
    private SBInboxPresenter mPresenter;
    @NonNull
    private SBItemsAdapter mAdapter;
    private View mProgress;
    private View mEmpty;
    private TextView mError;

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, so the presenter below is built from fields that are
        // already set.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The adapter sends row taps to the presenter, so the two are made together and last as
        // long as the fragment is attached.
        mPresenter = new SBInboxPresenter(context, inboxInteractor, rxSchedulers);
        mAdapter = new SBItemsAdapter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_sb_inbox, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgress = view.findViewById(R.id.pb_sb_inbox);
        mEmpty = view.findViewById(R.id.tv_sb_inbox_empty);
        mError = view.findViewById(R.id.tv_sb_inbox_error);
        RecyclerView list = view.findViewById(R.id.rv_sb_inbox);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        view.findViewById(R.id.b_sb_inbox_refresh).setOnClickListener(v -> mPresenter.onRefreshData());
        // Attached last, once every widget the presenter may touch has been found.
        mPresenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }

    /**
     * A share too big for the balance: the main screen opens the balance top-up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The deposit code never reaches the presenter. The router opens "DEPOSIT" and the host
        // activity is finished.
        if (resultCode == SBInboxDetailsActivity.RESULT_BUY_DEPOSIT) {
            router.navigateTo("DEPOSIT");
            getActivity().finish();
        } else {
            // Other codes, such as RESULT_OK with the changed share or a cancel, are passed on raw
            // for the presenter to read.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showSplitBillItems(@NonNull List<SBHistoryItemUI> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showEmpty(boolean show) {
        mEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(@NonNull String message) {
        // hideError only hides the view, so the text stays until the next message replaces it.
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
