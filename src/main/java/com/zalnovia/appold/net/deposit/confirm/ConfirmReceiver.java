/*
 * Applies the server's answer to a deposit confirmation to an element the caller already holds.
 * The status of the first returned element is copied onto it, and the optional adapter is told to
 * redraw. A failure shows the error text in a dialog and leaves the element unchanged.
 */
package com.zalnovia.appold.net.deposit.confirm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.zalnovia.appold.net.base.BaseReceiver;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.net.deposit.DepositResponse;

import org.jetbrains.annotations.NotNull;

public class ConfirmReceiver extends BaseReceiver<DepositResponse>
{
      private DepositJSONElement element;
      @Nullable private RecyclerView.Adapter<?> adapter;

      public ConfirmReceiver(@NotNull Context context, DepositJSONElement element, @Nullable RecyclerView.Adapter<?> adapter)
      {
            super(context);
            this.element = element;
            this.adapter = adapter;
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
            // A null or empty response changes nothing, not even the adapter.
            if (result != null && !result.isEmpty())
            {
                  DepositJSONElement response = result.get(0);
                  element.setStatus(response.getStatus());
                  // Without an adapter the status still updates; only the redraw request is
                  // skipped.
                  if (adapter != null) adapter.notifyDataSetChanged();
            }
      }
}
