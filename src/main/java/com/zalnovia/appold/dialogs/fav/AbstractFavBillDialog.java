/*
 * Fills in the billing variant of the favorite dialog: billing product prices, template type 1,
 * account-id hint and error texts, and the operator prompt. It guesses no operator from a number,
 * so the operator comes only from the template or the spinner.
 */
package com.zalnovia.appold.dialogs.fav;

import android.support.annotation.NonNull;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.productprice.RealmProductPrice;

public abstract class AbstractFavBillDialog extends AbstractAddEditFavDialog {

    @Override
    @NonNull
    protected RealmProductPrice.Type getProductType() {
        return RealmProductPrice.Type.BILLING;
    }

    @Override
    protected String getOperatorNameByNumber(String number) {
        return null;
    }

    @Override
    protected int getFavoriteType() {
        return 1;
    }

    @Override
    protected int getNumberHintResID() {
        return R.string.bill_account_id;
    }

    @Override
    protected int getNumberIsEmptyErrorResID() {
        return R.string.account_id_is_empty;
    }

    @Override
    protected int getOperatorPromptID() {
        return R.string.operator;
    }
}
