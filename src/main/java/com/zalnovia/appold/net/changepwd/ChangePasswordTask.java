/*
 * Sends a password change for the given MSISDN in the background and passes the parsed
 * ChangePasswordResponse to the ChangePasswordReceiver. The constructor builds the connection
 * once. doInBackground ignores its arguments and runs doTask with a ChangePasswordReader and an
 * empty response object. A non-cancelable progress dialog shows the loading message meanwhile.
 */
package com.zalnovia.appold.net.changepwd;

import android.content.Context;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.base.BaseTask;
import com.lid.android.commons.auth.Params;

@Deprecated
public class ChangePasswordTask extends BaseTask<ChangePasswordResponse>
{
      private ChangePasswordServerConnection changePasswordServerConnection;

      public ChangePasswordTask(Context context, ChangePasswordReceiver resultReceiver, String MSISDN, String password, String newPassword)
      {
            super(context, resultReceiver, R.string.loading_msg);
            changePasswordServerConnection = new ChangePasswordServerConnection(MSISDN, password, newPassword);
      }

      @Override
      protected void onPreExecute()
      {
            super.onPreExecute();
            setProgressDialogNonCancelable();
      }

      @Override
      protected ChangePasswordResponse doInBackground(Params... nameValuePairs)
      {
            return doTask(new ChangePasswordReader(), changePasswordServerConnection, new ChangePasswordResponse());
      }
}
