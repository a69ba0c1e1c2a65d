package com.zalnovia.appold.screens.topup.tabs.first;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.net.deposit.DepositJSONElement;

/**
 * What a card or e-money payment screen pays: a deposit for the web card page or the e-money
 * device, or an IxviLin deposit for the card library.
 */
public class CreditCardPreparedData {
    @Nullable
    private final DepositJSONElement depositJSONElement;
    @Nullable
    private final DepositIxviLinModel ixviLinModel;

    public CreditCardPreparedData(@NonNull DepositJSONElement depositJSONElement) {
        this.depositJSONElement = depositJSONElement;
        this.ixviLinModel = null;
    }

    public CreditCardPreparedData(@NonNull DepositIxviLinModel ixviLinModel) {
        this.depositJSONElement = null;
        this.ixviLinModel = ixviLinModel;
    }

    @Nullable
    public DepositJSONElement getDepositJSONElement() {
        return depositJSONElement;
    }

    @Nullable
    public DepositIxviLinModel getIxviLinModel() {
        return ixviLinModel;
    }
}
