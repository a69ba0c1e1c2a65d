/*
 * Shows the signed-in user's account details, fetched by the presenter. Loading starts from
 * onCreate, posted to the main thread. The presenter is attached once the view exists and detached
 * with it. It delivers the result to onUserInfoLoaded, which copies each field into its text view.
 */
package com.zalnovia.app.presentation.view.myaccount;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.presentation.presenter.myaccount.MyAccountPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The user's account, as the server knows it.
 */
public class MyAccountFragment extends GeneralFragment implements MyAccountView {

    // Inject
    @Inject
    MyAccountPresenter presenter;

    /**
     * Kept so setText can look up fields. It is set in onViewCreated just before the presenter is
     * attached, so it is always set whenever the presenter can call back.
     */
    private View root;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load shows a loader through the navigator, which can't run inside this transaction.
        new Handler(Looper.getMainLooper()).post(presenter::onInit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_my_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        root = view;
        // Attached after root is stored, because a result may arrive at once.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onUserInfoLoaded(@Nullable UserInfoResponse response) {
        // Until the info has loaded the fields stay empty.
        if (response == null) return;
        setText(R.id.my_account_user_name, response.getUserName());
        setText(R.id.my_account_id, response.getId());
        setText(R.id.my_account_shop_name, response.getDescription());
        setText(R.id.my_account_contact, response.getContact());
        setText(R.id.my_account_email, response.getEmail());
        setText(R.id.my_account_level, response.getLevel());
        // The balance is turned into a string and passed into the rp_price format. For a balance
        // of 15000, the argument is "15000".
        setText(R.id.my_account_balance, getString(R.string.rp_price, String.valueOf(response.getBalance())));
    }

    /**
     * Each id must name a TextView in fmt_my_account, or the cast throws.
     */
    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
