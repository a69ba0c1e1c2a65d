package com.zalnovia.appold.net.changepwd;

import android.content.Context;

import com.zalnovia.appold.net.base.BaseReceiver;

/**
 * Receiver of a legacy password change; the caller says what success and failure do.
 */
public abstract class ChangePasswordReceiver extends BaseReceiver<ChangePasswordResponse> {

    public ChangePasswordReceiver(Context context) {
        super(context);
    }

    @Override
    public abstract void onSuccess(ChangePasswordResponse result);

    /**
     * @param message the server's error code
     * @param status  the server's message for the user
     */
    @Override
    public abstract void onFailure(String message, String status);
}
