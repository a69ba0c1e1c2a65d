/*
 * View callback that receives loaded user info, which may be null; STUB ignores it.
 */
package com.zalnovia.app.presentation.view.myaccount;

import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.dto.UserInfoResponse;

public interface MyAccountView {

  MyAccountView STUB = response -> {};

  void onUserInfoLoaded(@Nullable UserInfoResponse response);
}
