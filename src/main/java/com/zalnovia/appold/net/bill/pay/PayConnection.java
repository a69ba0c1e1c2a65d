/*
 * Builds the request parameters for a bill payment: it reuses the check request's parameter set
 * under the fixed action "PAY" and adds the amount, the debt flag and the receiver. The
 * constructor captures these values, and getParams reads them only when it runs.
 */
package com.zalnovia.appold.net.bill.pay;

import android.content.Context;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.net.bill.check.CheckConnection;
import com.lid.android.commons.auth.Params;

import org.jetbrains.annotations.NotNull;

public class PayConnection extends CheckConnection implements Constants
{
      private String mAmount;
      private boolean mIsDebt;
      private String mDebtUser;

      public PayConnection(@NotNull Context context, @NotNull String login, @NotNull String password, @NotNull String phone, @NotNull String nominal,
                           @NotNull String amount, boolean isDebt, String debtUser)
      {
            super(context, login, password, phone, nominal);
            mAmount = amount;
            mIsDebt = isDebt;
            mDebtUser = debtUser;
      }

      @Override
      protected Params getParams(String imei)
      {
            // The argument is not forwarded; the superclass always receives the literal "PAY"
            // here, so every request built by this class carries that value.
            Params params = super.getParams("PAY");
            params.set("amount", mAmount);
            // The flag is sent as the TRUE or FALSE constant from Constants, not as a Java
            // boolean.
            params.set("debt", mIsDebt ? TRUE : FALSE);
            params.set("receiver", mDebtUser);
            return params;
      }
}
