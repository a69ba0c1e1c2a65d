/*
 * On a successful deposit request, shows the user how much to transfer and where, then saves the
 * first returned element locally so it can be confirmed later. A failure only shows the error text
 * in a dialog.
 */
package com.zalnovia.appold.net.deposit;

import android.content.Context;

import com.zalnovia.appold.db.DepositDBFacade;
import com.zalnovia.appold.net.base.BaseReceiver;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.jetbrains.annotations.NotNull;

public class DepositReceiver extends BaseReceiver<DepositResponse>
{
      public DepositReceiver(@NotNull Context context)
      {
            super(context);
      }

      @Override
      public void onFailure(String errCode, String errDesc)
      {
            super.onFailure(errCode, errDesc);
            showErrorDialog(errDesc);
      }

      @Override
      public void onSuccess(DepositResponse result)
      {
            super.onSuccess(result);
            PreferenceSettings ps = new PreferenceSettings(getContext());
            String bankInfo = ps.getBankInfo();
            DepositJSONElement depositElement = result.get(0);
            // Uses the stored bank info; an amount of 50000 gives "Please transfer Rp. 50000 to",
            // then a blank line and the bank details.
            String instruction = String.format("Please transfer Rp. %d to\n\n%s", result.get(0).getAmount(), bankInfo);
            depositElement.setFullDescription(instruction);
            // The description and kind are set before insertObject so the saved row carries them.
            depositElement.setKind(result.getKind());
            showAlertDialog("Transfer amount", instruction);
            DepositDBFacade dbFacade = new DepositDBFacade();
            try
            {
                  dbFacade.insertObject(depositElement);
            }
            catch (Exception e)
            {
                  // An insert failure is only printed; the dialog has already been shown and
                  // nothing is retried.
                  e.printStackTrace();
            }
      }
}
