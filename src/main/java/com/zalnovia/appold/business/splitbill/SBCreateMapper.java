package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBillCreate;
import com.zalnovia.appold.network.Mapper;
import com.zalnovia.appold.screens.splitbill.model.SBCreateData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;
import com.zalnovia.appold.tools.ObjectTool;

/**
 * The two steps of a new split bill into the bill sent to the server; a sent bill is never read
 * back into the form.
 */
public class SBCreateMapper implements Mapper<SplitBillCreate, SBCreateData> {

    @NonNull
    @Override
    public SBCreateData mapFrom(@NonNull SplitBillCreate from) {
        throw new UnsupportedOperationException("A sent split bill is not edited");
    }

    @NonNull
    @Override
    public SplitBillCreate mapTo(@NonNull SBCreateData data) {
        SplitBillCreate bill = new SplitBillCreate(data.getMainData().getSubject().trim(),
                data.getMainData().getTotalAmount(), data.getNewUI().getComment());
        for (SBCreateNewUI.FriendItem friend : data.getNewUI().getFriendItems()) {
            bill.getItems().add(new SplitBillCreate.Item(friend.getLogin(), friend.getName(),
                    ObjectTool.convertStrToInt(friend.getAmount())));
        }
        return bill;
    }
}
