package com.zalnovia.appold.net.deposit;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.net.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a deposit command: the deposit(s) made and their kind (0 bank transfer, 3 card...).
 */
public class DepositResponse extends BaseResponse {
    @SerializedName("kind")
    private Integer kind;
    @SerializedName("deposits")
    private List<DepositJSONElement> deposits;

    public DepositJSONElement get(int index) {
        return deposits.get(index);
    }

    public boolean isEmpty() {
        return deposits == null || deposits.isEmpty();
    }

    public Integer getKind() {
        return kind == null ? 0 : kind;
    }

    /** Takes the deposits of a parsed answer. */
    public void setDeposits(DepositResponse answer) {
        this.kind = answer.kind;
        this.deposits = new ArrayList<>(answer.deposits);
    }
}
