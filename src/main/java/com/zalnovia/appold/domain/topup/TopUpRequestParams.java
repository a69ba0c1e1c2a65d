/*
 * Collects the inputs of one top-up through its Builder. The product is fixed when the Builder is
 * made, and msisdn, debt and receiver can be set in any order before build. The private
 * constructor means the Builder is the only way to create one. build returns the Builder's single
 * instance, not a copy, so further setter calls on the same Builder change an object that was
 * already handed out.
 */
package com.zalnovia.appold.domain.topup;

import android.support.annotation.NonNull;

import com.zalnovia.appold.net.productprice.ProductPrice;

import java.io.Serializable;

/**
 * One top-up as the form filled it: the product, the number to top up, and the debt receiver when
 * it is paid as a debt.
 */
public class TopUpRequestParams implements Serializable {

    @NonNull
    private final ProductPrice product;
    /**
     * Starts as an empty string, not null, so getMsisdn keeps its NonNull promise when setMsisdn
     * is never called.
     */
    @NonNull
    private String msisdn = "";
    /**
     * False unless setIsDebt(true) is called.
     */
    private boolean debt;
    /**
     * Empty until setReceiver is called; nothing here ties it to debt being true.
     */
    @NonNull
    private String receiver = "";

    private TopUpRequestParams(@NonNull ProductPrice product) {
        this.product = product;
    }

    @NonNull
    public ProductPrice getProduct() {
        return product;
    }

    /**
     * Reads through to the product on every call rather than keeping its own copy.
     */
    public String getProductName() {
        return product.getDescription();
    }

    @NonNull
    public String getMsisdn() {
        return msisdn;
    }

    public boolean isDebt() {
        return debt;
    }

    @NonNull
    public String getReceiver() {
        return receiver;
    }

    public static class Builder {
        @NonNull
        private final TopUpRequestParams params;

        public Builder(@NonNull ProductPrice product) {
            params = new TopUpRequestParams(product);
        }

        @NonNull
        public Builder setMsisdn(@NonNull String msisdn) {
            params.msisdn = msisdn;
            return this;
        }

        @NonNull
        public Builder setIsDebt(boolean debt) {
            params.debt = debt;
            return this;
        }

        @NonNull
        public Builder setReceiver(@NonNull String receiver) {
            params.receiver = receiver;
            return this;
        }

        @NonNull
        public TopUpRequestParams build() {
            return params;
        }
    }
}
