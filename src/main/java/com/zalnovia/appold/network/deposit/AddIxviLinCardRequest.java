/*
 * Builds a RoboSpice request that registers an IxviLin card and returns the resulting card list.
 * Before sending, loadDataFromNetwork replaces the middle of the card number with a fixed mask,
 * keeping only the leading six and the trailing characters. It then passes that masked number to
 * the service, together with the RSA, session and hash values and the short login parameters.
 */
package com.zalnovia.appold.network.deposit;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.network.AbstractRequest;

public class AddIxviLinCardRequest extends AbstractRequest<IxviLinCard.List, DepositService> {

    private static final int COUNT_OF_FIRST_VISIBLE_DIGITS = 6;
    private static final String CARD_MASK = "******";

    /**
     * Equals 12, six visible digits plus six mask characters, so the tail is taken from the
     * original number where the mask ends.
     */
    private static final int START_INDEX_OF_LAST_VISIBLE_SEGMENT = COUNT_OF_FIRST_VISIBLE_DIGITS + CARD_MASK.length();


    @NonNull
    private String mCardNumber;
    @NonNull
    private String mCardRSA;
    @NonNull
    private String mCardSession;
    @NonNull
    private String mCardHash;

    public AddIxviLinCardRequest(@NonNull Context context,
                               @NonNull String cardNumber,
                               @NonNull String cardRSA,
                               @NonNull String cardSession,
                               @NonNull String cardHash
    ) {
        super(context, "AddIxvilinCard", IxviLinCard.List.class, DepositService.class);
        mCardNumber = cardNumber;
        mCardRSA = cardRSA;
        mCardSession = cardSession;
        mCardHash = cardHash;
    }

    @Override
    public IxviLinCard.List loadDataFromNetwork() throws Exception {
        StringBuilder cardNumber = new StringBuilder();
        // For 1234567890123456 this yields 123456******3456. A number of six characters or fewer
        // yields only the mask, and one of seven to twelve characters gets the prefix and mask but
        // no tail.
        if(mCardNumber.length() > COUNT_OF_FIRST_VISIBLE_DIGITS){
            cardNumber.append(mCardNumber.substring(0, COUNT_OF_FIRST_VISIBLE_DIGITS)); //get first 6 chars
        }

        cardNumber.append(CARD_MASK);

        if(mCardNumber.length() > START_INDEX_OF_LAST_VISIBLE_SEGMENT){
            cardNumber.append(mCardNumber.substring(START_INDEX_OF_LAST_VISIBLE_SEGMENT)); //chars after the masked segment
        }

        return getService().addIxviLinCard(cardNumber.toString(), mCardRSA, mCardSession, mCardHash, getShortLoginParams());
    }
}
