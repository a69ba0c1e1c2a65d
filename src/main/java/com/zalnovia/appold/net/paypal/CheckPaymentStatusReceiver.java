/*
 * Handles the outcome of a PayPal payment status check for a MainTabsActivity. On success it saves
 * any returned balance, records a confirmed deposit in the local database and stops the balance
 * spinner. On failure it asks the activity to start a new check with the same pay key after 1.5
 * seconds and an incremented attempt count. Once the count reaches 3, it instead stops the spinner
 * and shows a pending-payment dialog. Neither path does anything once the activity is finishing.
 */
package com.zalnovia.appold.net.paypal;

import android.app.AlertDialog;
import android.os.Handler;

import app.ediva.bmb.R;

import com.zalnovia.appold.db.DepositDBFacade;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.lid.android.commons.async.CommonResultReceiver;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CheckPaymentStatusReceiver extends CommonResultReceiver<CheckPaymentStatusResponse> {
    private String payKey;
    private MainTabsActivity activity;
    /**
     * Position of this check in the retry chain; onFailure compares it against 3.
     */
    private int attempt;

    public CheckPaymentStatusReceiver(@NotNull MainTabsActivity activity, String payKey, int attempt) {
        super(activity);
        this.payKey = payKey;
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(CheckPaymentStatusResponse response) {
        if ((activity != null) && !activity.isFinishing()) {
            PreferenceSettings settings = new PreferenceSettings(activity);
            if (response.getBalance() != null) {
                settings.setBalance(response.getBalance());
            }

            DepositJSONElement depositElement = new DepositJSONElement();
            // Stays 0 when the stored PayPal product setting is not an integer, and that value
            // becomes the deposit amount.
            Integer productId = 0;
            try {
                productId = Integer.parseInt(settings.getPayPalProduct());
            } catch (NumberFormatException e) {
            }
            depositElement.setAmount(productId);
            depositElement.setRsId(settings.getRsId());
            depositElement.setKind(2);
            depositElement.setPayment_date(new Date());
            depositElement.setStatus("Confirm");
            DepositDBFacade facade = new DepositDBFacade();
            // Insert errors are only printed, so the spinner is stopped even when the record is
            // not saved.
            try {
                facade.insertObject(depositElement);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.stopBalanceLoading();
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // For example, a failure with attempt 2 schedules a check with attempt 3, and a failure at
        // attempt 3 shows the dialog instead.
        if (attempt < 3) {
            // retry the status check after a short delay
            Handler handler = new Handler();
            // The activity is checked again when the delayed code runs, because it may have
            // finished during the delay; Handler() posts to the current thread's looper.
            handler.postDelayed(() -> {
                        if ((activity != null) && !activity.isFinishing()) {
                            activity.startCheckPaymentStatusTask(payKey, attempt + 1);
                        }
                    }
                    , 1500);
        } else if ((activity != null) && !activity.isFinishing()) {
            activity.stopBalanceLoading();
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.info_title)
                    .setMessage(R.string.paypal_pending_msg)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }
}
