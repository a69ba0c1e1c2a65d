/*
 * Navigator that turns a "PAYMENT" screen key with PaymentInitialData into one of four payment
 * fragments. Billing data is checked first. Otherwise the operator of the first product price
 * picks between the Grab, PLN Prepaid and general operator fragments. Every fragment is built from
 * the same prices, product id and product data.
 */
package com.zalnovia.app.presentation.view.providers;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.payment.PaymentGrabFragment;
import com.zalnovia.appold.screens.payment.PaymentOperatorFragment;
import com.zalnovia.appold.screens.payment.PaymentPlnPrepaidFragment;
import com.zalnovia.appold.screens.payment.PaymentProductFragment;

public class PaymentNavigator extends CAppNavigator {

  public PaymentNavigator(@NonNull FragmentActivity activity, int containerId) {
    super(activity, containerId);
  }

  @Override
  protected Fragment createFragment(final String screenKey, final Object data) {
    if ("PAYMENT".equals(screenKey) && data instanceof PaymentInitialData) {
      final PaymentInitialData paymentData = (PaymentInitialData) data;

      if (paymentData.isBilling()) {
        return PaymentProductFragment.getInstance(
            paymentData.getProductPrices(),
            paymentData.getProductId(),
            paymentData.getProductData()
        );
      }

      // With no prices the name stays empty and matches neither check below, so the operator
      // fragment is used.
      String distributorName = "";

      if (!paymentData.getProductPrices().isEmpty()) {
        // Only the first price's operator decides the fragment.
        distributorName = paymentData.getProductPrices().get(0).getOperator();
      }

      // Matching ignores case, so an operator of "grab driver" also opens the Grab fragment, while
      // a null operator matches nothing.
      if ("GRAB DRIVER".equalsIgnoreCase(distributorName)) {
        return PaymentGrabFragment.getInstance(
            paymentData.getProductPrices(),
            paymentData.getProductId(),
            paymentData.getProductData()
        );
      }

      if ("PLN Prepaid".equalsIgnoreCase(distributorName)) {
        return PaymentPlnPrepaidFragment.getInstance(
            paymentData.getProductPrices(),
            paymentData.getProductId(),
            paymentData.getProductData()
        );
      }

      return PaymentOperatorFragment.getInstance(
          paymentData.getProductPrices(),
          paymentData.getProductId(),
          paymentData.getProductData()
      );
    }

    // Any other key, or data of another type, yields null.
    return null;
  }
}
