package com.zalnovia.appold.domain.billing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.net.productprice.ProductPrice;

import java.io.Serializable;

/**
 * One bill payment as the billing form filled it: the bill product, the customer's account, the
 * amount to pay, and the debt receiver when it is paid as a debt.
 */
public class BillRequestParams implements Serializable {

    @NonNull
    private final ProductPrice product;
    @Nullable
    private final String accountId;
    @Nullable
    private final String amountValue;
    private final boolean debt;
    @Nullable
    private final String debtUser;

    public BillRequestParams(@NonNull ProductPrice product, @Nullable String accountId, @Nullable String amountValue,
                             boolean debt, @Nullable String debtUser) {
        this.product = product;
        this.accountId = accountId;
        this.amountValue = amountValue;
        this.debt = debt;
        this.debtUser = debtUser;
    }

    @NonNull
    public ProductPrice getProduct() {
        return product;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getAmountValue() {
        return amountValue;
    }

    public boolean isDebt() {
        return debt;
    }

    @Nullable
    public String getDebtUser() {
        return debtUser;
    }
}
