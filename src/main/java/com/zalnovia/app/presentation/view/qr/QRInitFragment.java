/*
 * Start screen of the QR flow. The scan button asks the presenter to begin, and the presenter
 * launches another activity through onStartActivityForResult. The returned result is wrapped in an
 * OnActivityResult and passed back to the presenter, which holds this fragment as its view from
 * onViewCreated until onDestroyView.
 */
package com.zalnovia.app.presentation.view.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.qr.QRInitPresenter;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class QRInitFragment extends GeneralFragment implements QRInitView {
    @Inject
    QRInitPresenter presenter;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_init_qr, container, false);
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {

        view.findViewById(R.id.b_scan_qr).setOnClickListener(v -> presenter.onScanClicked());

        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        // Starting from the fragment makes the result come back to this fragment's
        // onActivityResult, not only to the host activity.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is forwarded, whatever its request code, and the presenter is left to match
        // it.
        presenter.onActivityResult(new OnActivityResult(requestCode, resultCode, intent));
    }
}
