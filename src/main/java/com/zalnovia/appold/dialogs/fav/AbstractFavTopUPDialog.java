/*
 * Fills in the top-up variant: top-up product prices, template type 0, phone-number texts, and an
 * operator looked up from a phone number by the general activity. While resumed, a text watcher on
 * the number field reruns that lookup on every edit and selects the matching operator.
 */
package com.zalnovia.appold.dialogs.fav;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.productprice.RealmProductPrice;

public abstract class AbstractFavTopUPDialog extends AbstractAddEditFavDialog {

    private PhoneNumberWatcher mNumberWatcher = new PhoneNumberWatcher();

    @Override
    @NonNull
    protected RealmProductPrice.Type getProductType() {
        return RealmProductPrice.Type.TOP_UP;
    }

    @Override
    protected String getOperatorNameByNumber(String number) {
        return getGeneralActivity().getOperatorByPhoneNumber(number);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added in onResume and removed in onPause; the pre-fill done in onViewCreated runs before
        // this, so it does not trigger the watcher.
        getNumber().addTextChangedListener(mNumberWatcher);
    }

    @Override
    public void onPause() {
        getNumber().removeTextChangedListener(mNumberWatcher);
        super.onPause();
    }

    @Override
    protected int getFavoriteType() {
        return 0;
    }

    @Override
    protected int getNumberHintResID() {
        return R.string.phone_Number;
    }

    @Override
    protected int getNumberIsEmptyErrorResID() {
        return R.string.phone_number_is_empty;
    }

    @Override
    protected int getOperatorPromptID() {
        return R.string.network_operator;
    }

    private class PhoneNumberWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // A lookup that returns an empty or unmatched name is ignored by selectOperatorByName,
            // leaving the current selection.
            selectOperatorByName(getGeneralActivity().getOperatorByPhoneNumber(sequence));
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
