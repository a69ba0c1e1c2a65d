/*
 * Single-method contract that receives downline registration data together with the hasSwift flag.
 */
package com.zalnovia.app.presentation.presenter.downline;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.account.RegisterData;

public interface DownLinePresenter {
    void onRegister(@NonNull RegisterData downlineRegistryData, boolean hasSwift);
}
