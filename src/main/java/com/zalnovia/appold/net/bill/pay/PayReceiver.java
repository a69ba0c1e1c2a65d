/*
 * Turns the outcome of a bill payment request into one callback on a PayListener. Each callback
 * carries the product ID, product name and account given at construction, so the listener can tell
 * which payment finished. A failure gets a readable message, and a success gets the text after
 * "MSG|" in the response.
 */
package com.zalnovia.appold.net.bill.pay;

import android.content.Context;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.base.BaseReceiver;
import com.zalnovia.appold.net.bill.BillResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class PayReceiver extends BaseReceiver<BillResponse>
{
      private PayListener mListener;
      private String mProductID;
      private String mProductName;
      private String mAccountID;

      public PayReceiver(@NotNull Context context, PayListener listener, String productID, String productName, String account)
      {
            super(context);
            mListener = listener;
            mProductID = productID;
            mProductName = productName;
            mAccountID = account;
      }

      @Override
      public void onFailure(String errCode, String errDesc)
      {
            super.onFailure(errCode, errDesc);
            if (mListener != null)
            {
                  // A null or empty description falls back to the connection_error string, so the
                  // listener gets that text instead of a blank one.
                  String message = TextUtils.isEmpty(errDesc) ? getContext().getResources().getString(R.string.connection_error) : errDesc;
                  mListener.onPaymentResult(false, message, mProductID, mProductName, mAccountID);
            }
      }

      @Override
      public void onSuccess(BillResponse response)
      {
            super.onSuccess(response);
            if (mListener != null)
            {
                  // Extracts the text after the MSG field: content "SUCCESS|42|MSG|Paid" gives
                  // "Paid". If the pattern is not found, the message stays empty but the callback
                  // still reports success.
                  Pattern p = Pattern.compile("SUCCESS\\|(\\d+)\\|MSG\\|(.+)");
                  Matcher m = p.matcher(response.getContent());
                  String message = "";
                  if (m.find() && m.groupCount() >= 2) message = m.group(2);
                  mListener.onPaymentResult(true, message, mProductID, mProductName, mAccountID);
            }
      }

      public interface PayListener
      {
            void onPaymentResult(boolean result, String message, String productID, String productName, String account);
      }
}
