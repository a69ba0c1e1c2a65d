/*
 * Runs a bill payment in the background behind a non-cancelable progress dialog. The constructor
 * stores the credentials in inherited fields and builds the PayConnection once. doInBackground
 * ignores its arguments and hands that connection, a generic BaseReader and a fresh BillResponse
 * to doTask, whose result goes to the supplied receiver.
 */
package com.zalnovia.appold.net.bill.pay;

import android.content.Context;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.base.BaseReader;
import com.zalnovia.appold.net.base.BaseTask;
import com.zalnovia.appold.net.bill.BillResponse;
import com.lid.android.commons.async.LoadingTask;
import com.lid.android.commons.auth.Params;

@Deprecated
public class PayTask extends BaseTask<BillResponse>
{
      private PayConnection mPayConnection;

      public PayTask(Context context, LoadingTask.ResultReceiver<BillResponse> resultReceiver, String login, String password,
                     String phone, String nominal, String amount, boolean isDebt, String debtUser)
      {
            super(context, resultReceiver, R.string.bill_send_check_msg);
            this.mLogin = login;
            this.mPassword = password;
            mPayConnection = new PayConnection(context, mLogin, mPassword, phone, nominal, amount, isDebt, debtUser);
      }

      @Override
      protected void onPreExecute()
      {
            super.onPreExecute();
            // Making the progress dialog non-cancelable keeps the user from dismissing it while
            // the payment request is running.
            setProgressDialogNonCancelable();
      }

      @Override
      protected BillResponse doInBackground(Params... nameValuePairs)
      {
            return doTask(new BaseReader<BillResponse>(), mPayConnection, new BillResponse());
      }
}
