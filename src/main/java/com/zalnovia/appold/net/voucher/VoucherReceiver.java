package com.zalnovia.appold.net.voucher;

import android.content.Context;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.base.BaseReceiver;
import com.zalnovia.appold.settings.PreferenceSettings;

/**
 * Keeps the balance a redeemed voucher code raised and tells the user; a refused code is shown.
 */
public class VoucherReceiver extends BaseReceiver<VoucherResponse> {

    public VoucherReceiver(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(VoucherResponse result) {
        super.onSuccess(result);
        PreferenceSettings.from(getContext()).setBalance(result.getNewBalance());
        showAlertDialog(getContext().getString(R.string.voucher_redeemed_title), result.getMessage());
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        super.onFailure(errCode, errDesc);
        showErrorDialog(errDesc);
    }
}
