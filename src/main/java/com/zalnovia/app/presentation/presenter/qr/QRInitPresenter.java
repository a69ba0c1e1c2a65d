/*
 * Declares the QR start presenter: view attach and detach, the scan tap, and the activity result
 * that comes back.
 */
package com.zalnovia.app.presentation.presenter.qr;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.qr.QRInitView;
import com.zalnovia.appold.domain.event.OnActivityResult;

public interface QRInitPresenter {
    void onAttach(@NonNull QRInitView view);

    void onDetach();

    void onScanClicked();

    void onActivityResult(@NonNull OnActivityResult result);
}
