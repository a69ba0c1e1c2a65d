/*
 * Sends RemoveIxvilinCard with the card's number and the short login parameters, and returns the
 * first element of the service's answer as the removed card.
 */
package com.zalnovia.appold.network.deposit;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.network.AbstractRequest;

/**
 * Removes a saved card; the answer is the removed card.
 */
public class RemoveIxviLinCardRequest extends AbstractRequest<IxviLinCard, DepositService> {

    @NonNull
    private final IxviLinCard mCard;

    public RemoveIxviLinCardRequest(@NonNull Context context, @NonNull IxviLinCard card) {
        super(context, "RemoveIxvilinCard", IxviLinCard.class, DepositService.class);
        mCard = card;
    }

    @Override
    public IxviLinCard loadDataFromNetwork() throws Exception {
        // The card object itself is not changed; only its number is sent.
        return getService().removeIxviLinCard(mCard.getCardNumber(), getShortLoginParams()).get(0);
    }
}
