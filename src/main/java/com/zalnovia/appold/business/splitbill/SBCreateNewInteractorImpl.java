/*
 * Builds and checks the per-person amounts of a new split bill, then submits it.
 * createAdditionalUI lays out rows with the current user first, averageTotalAmount fills in equal
 * shares, and splitAmountChanged edits one row in place. isDataValid checks that the rows sum to
 * the total; createNewSplitBill repeats that check before mapping and sending the bill, then keeps
 * the created bill for getCreatedSplitBill.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.domain.splitbill.SplitBillCreate;
import com.zalnovia.appold.network.Mapper;
import com.zalnovia.appold.screens.splitbill.model.SBCreateData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;
import com.zalnovia.appold.screens.splitbill.model.SBFriendData;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.ObjectTool;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SBCreateNewInteractorImpl implements ISBCreateNewInteractor {

    @NonNull
    private PreferenceSettings mSettings;

    @NonNull
    private ISplitBillRepository mRepository;

    /**
     * Last bill created by this instance. It stays null until createNewSplitBill succeeds and is
     * replaced by each later success.
     */
    @Nullable
    private SplitBill mCachedSB;

    @NonNull
    private Mapper<SplitBillCreate, SBCreateData> mCreateUIMapper;

    public SBCreateNewInteractorImpl(@NonNull final PreferenceSettings settings,
                                     @NonNull final ISplitBillRepository repository,
                                     @NonNull final Mapper<SplitBillCreate, SBCreateData> createUIMapper) {
        mSettings = settings;
        mRepository = repository;
        mCreateUIMapper = createUIMapper;
    }

    @NonNull
    @Override
    public SBCreateNewUI createAdditionalUI(@NonNull SBCreateMainData mainData,
                                            @NonNull SBFriendData.ListContainer friends) {

        SBCreateNewUI data = new SBCreateNewUI()
                .setTotalAmount(String.valueOf(mainData.getTotalAmount()))
                .setDescription(mainData.getSubject());

        // friends display
        ArrayList<String> displayNames = new ArrayList<>();

        // place me always first row
        data.getFriendItems().add(new SBCreateNewUI.FriendItem(mSettings.getLogin(), mSettings.getContact()));
        // The current user's contact also goes first in the joined names, so the text and the rows
        // keep the same order.
        displayNames.add(mSettings.getContact());

        // add other friends
        for (SBFriendData friend : friends.getItems()) {
            SBCreateNewUI.FriendItem item = new SBCreateNewUI.FriendItem(friend.getUserLogin(), friend.getUserName());
            data.getFriendItems().add(item);
            displayNames.add(friend.getUserName());
        }
        // Rows and names are added in the same loop, so the row count is always the friend count
        // plus one.
        data.setFriends(TextUtils.join(", ", displayNames));

        return data;
    }

    @NonNull
    @Override
    public SBCreateNewUI averageTotalAmount(@NonNull SBCreateNewUI data, int totalAmount) {
        // An empty row list would divide by zero below, so it is returned unchanged.
        if (data.getFriendItems().isEmpty()) {
            return data;
        }

        // Example: a total of 10 over 3 rows gives 3 each with a remainder of 1, so the rows get
        // 3, 3 and 4. For a non-negative total the amounts add back to it.
        int amountForEach = totalAmount / data.getFriendItems().size();
        int rest = totalAmount % data.getFriendItems().size();
        for (int i = 0; i < data.getFriendItems().size(); i++) {
            int amount = amountForEach;
            // the last items take the remainder, one unit each
            if (i >= data.getFriendItems().size() - rest) {
                amount++;
            }
            data.getFriendItems().get(i).setAmount(String.valueOf(amount));
        }

        return data;
    }

    @NonNull
    @Override
    public SBCreateNewUI splitAmountChanged(@NonNull SBCreateNewUI oldData, @NonNull SBCreateNewUI.FriendItem item,
                                            @NonNull String newAmount) {

        // find out item and update old object
        for (SBCreateNewUI.FriendItem friendItem : oldData.getFriendItems()) {
            // Rows are matched with equals, and only the first match is changed. The same object
            // is returned, so callers holding oldData already see the edit.
            if (item.equals(friendItem)) {
                friendItem.setAmount(newAmount);
                break;
            }
        }

        return oldData;
    }

    @Override
    public boolean isDataValid(@NonNull SBCreateNewUI amountData, int totalAmount) {

        // No rows is never valid, even for a total of zero.
        if (amountData.getFriendItems().isEmpty()) {
            return false;
        }

        int sum = 0;

        for (SBCreateNewUI.FriendItem item : amountData.getFriendItems()) {
            sum += ObjectTool.convertStrToInt(item.getAmount());
        }

        // Valid only when the row amounts, each converted with ObjectTool, sum exactly to the
        // total.
        return sum == totalAmount;
    }

    @NonNull
    @Override
    public Observable<SplitBill> createNewSplitBill(@NonNull SBCreateNewUI amountData,
                                                    @NonNull SBCreateMainData mainData) {

        // Invalid amounts make the filter drop the value, so the stream completes without emitting
        // and the repository is never called.
        return Observable.just(isDataValid(amountData, mainData.getTotalAmount()))
                .filter(res -> res)
                .flatMap(b -> Observable.just(mCreateUIMapper.mapTo(new SBCreateData(mainData, amountData))))
                .flatMap(mRepository::createSplitBill)
                .doOnNext(sb -> mCachedSB = sb);
    }

    @NonNull
    @Override
    public Observable<SplitBill> getCreatedSplitBill() {
        // Emits nothing, rather than an error, when no bill has been created yet.
        if (mCachedSB == null) {
            return Observable.empty();
        } else {
            return Observable.just(mCachedSB);
        }
    }


}
