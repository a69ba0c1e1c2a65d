/*
 * Declares the form for a new split bill. It builds screen data from the main data and the chosen
 * friends, spreads a total over the friends, applies one friend's edited amount and checks the
 * amounts against the total. Finally it sends the bill and reads back the created one. The form
 * steps return SBCreateNewUI directly, while sending and reading back are Observables.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;
import com.zalnovia.appold.screens.splitbill.model.SBFriendData;

import io.reactivex.Observable;

public interface ISBCreateNewInteractor {

    @NonNull
    SBCreateNewUI createAdditionalUI(@NonNull SBCreateMainData mainData, @NonNull SBFriendData.ListContainer friends);

    @NonNull
    SBCreateNewUI averageTotalAmount(@NonNull SBCreateNewUI data, int totalAmount);

    @NonNull
    SBCreateNewUI splitAmountChanged(@NonNull SBCreateNewUI oldData, @NonNull SBCreateNewUI.FriendItem item,
                                     @NonNull String newAmount);

    boolean isDataValid(@NonNull SBCreateNewUI amountData, int totalAmount);

    @NonNull
    Observable<SplitBill> createNewSplitBill(@NonNull SBCreateNewUI amountData, @NonNull SBCreateMainData mainData);

    @NonNull
    Observable<SplitBill> getCreatedSplitBill();
}
