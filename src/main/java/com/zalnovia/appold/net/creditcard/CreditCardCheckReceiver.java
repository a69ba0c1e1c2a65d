/*
 * Handles the answer to a deposit payment check by updating the locally stored DepositJSONElement.
 * A success, or failure code "134", marks the payment as confirmed in the database. Failure code
 * ERROR_CODE_PAYMENT_FAILED on an element of kind 4 deletes the element instead, and any other
 * failure only shows a toast. The optional listener hears onSuccess or onRemoved only when the
 * database call reports success.
 */
package com.zalnovia.appold.net.creditcard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.zalnovia.appold.db.DepositDBFacade;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.net.login.LoginReceiver;
import com.zalnovia.appold.net.login.LoginResponse;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class CreditCardCheckReceiver extends LoginReceiver
{
      private static final String ERROR_CODE_PAYMENT_FAILED = "133";
      @Nullable
      private OnSuccessListener successListener;
      @NonNull private DepositJSONElement mDepositElement;

      public CreditCardCheckReceiver(@NotNull Context context, @Nullable OnSuccessListener successListener, @NonNull DepositJSONElement element)
      {
            super(context);
            this.successListener = successListener;
            mDepositElement = element;
      }

      @Override
      public void onFailure(String errCode, String errDesc)
      {
            if ("134".equals(errCode))
            {
                  // Passing null makes onSuccess skip the LoginReceiver handling but still confirm
                  // the payment locally.
                  onSuccess(null);
            }
            else if (mDepositElement.getKind() == 4 && ERROR_CODE_PAYMENT_FAILED.equals(errCode))
            {
                  // onRemoved is sent only if the delete succeeded; a failed delete gives no
                  // feedback.
                  if (new DepositDBFacade().deleteObject(mDepositElement) && successListener != null)
                        successListener.onRemoved();
            }
            else
               Toast.makeText(getContext(), errDesc, Toast.LENGTH_LONG).show();
      }

      @Override
      public void onSuccess(LoginResponse response)
      {
            if (response != null)
                  super.onSuccess(response);

            // A false result leaves the listener untouched and shows the payment ID in a toast.
            if (new DepositDBFacade().confirmPayment(mDepositElement.getPaymentId()))
            {
                  if (successListener != null)
                        successListener.onSuccess();
            }
            else Toast.makeText(getContext(), "Unable save new status for " + mDepositElement.getPaymentId() + " transaction.", Toast.LENGTH_LONG).show();
      }

      public interface OnSuccessListener
      {
            void onSuccess();
            void onRemoved();
      }
}
