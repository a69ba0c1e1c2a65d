/*
 * Copies a split bill's top-level fields into screen data for its details, then adds one details
 * row per bill item, in the bill's order. Mapping the other way always throws
 * UnsupportedOperationException.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.network.Mapper;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;

/**
 * A split bill as its details screen shows it; the screen never writes a bill back.
 */
public class SBHistoryDetailsMapper implements Mapper<SplitBill, SBHistoryDetailsUI> {

    @NonNull
    @Override
    public SBHistoryDetailsUI mapFrom(@NonNull SplitBill bill) {
        SBHistoryDetailsUI details = new SBHistoryDetailsUI(bill.getDescription(), bill.getTotalAmount(),
                bill.getStatus(), bill.getDate(), bill.getComment());
        // Rows go into the list held by the details object, in item order; a bill with no items
        // gives details with no rows.
        for (SplitBill.Item item : bill.getItems()) {
            details.getItems().add(new SBHistoryDetailsUI.Item(item.getId(), item.getName(), item.getAmount(),
                    item.getStatus(), item.getReason()));
        }
        return details;
    }

    @NonNull
    @Override
    public SplitBill mapTo(@NonNull SBHistoryDetailsUI details) {
        throw new UnsupportedOperationException("Split bill details are read only");
    }
}
