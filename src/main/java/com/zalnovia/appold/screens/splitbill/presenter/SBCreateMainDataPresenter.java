/*
 * Keeps the split-bill creation form in a single SBCreateMainData and recomputes the total from
 * amount, tips and donation. Submit is enabled only when the subject is not blank and the total is
 * above zero. On submit, the interactor supplies the friend-selection screen, and the view starts
 * it for a result.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.appold.business.splitbill.ISBOpenFriendsInteractor;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.view.ISBCreateTabView;
import com.zalnovia.appold.tools.ObjectTool;

import io.reactivex.Observable;

public class SBCreateMainDataPresenter {

    private final SBCreateMainData mCreateData = new SBCreateMainData();

    @NonNull
    private final ISBCreateTabView mView;

    @NonNull
    private ISBOpenFriendsInteractor mOpenFriendsInteractor;

    public SBCreateMainDataPresenter(@NonNull ISBCreateTabView view,
                                     @NonNull ISBOpenFriendsInteractor openFriendsInteractor) {
        mView = view;
        mOpenFriendsInteractor = openFriendsInteractor;
    }

    public void onInit() {
        // Sets the submit button's state before any input arrives.
        onValueUpdated();
    }

    public void onAmountUpdated(@NonNull String amountStr,
                                @NonNull String tipsStr,
                                @NonNull String donationStr) {
        // Negative values are clamped to 0; for example, "100", "-5" and "20" give a total of 120.
        // The raw strings are stored unchanged.
        int amount = Math.max(0, ObjectTool.convertStrToInt(amountStr));
        int tips = Math.max(0, ObjectTool.convertStrToInt(tipsStr));
        int donation = Math.max(0, ObjectTool.convertStrToInt(donationStr));

        mCreateData.setAmountValue(amountStr)
                .setTipsValue(tipsStr)
                .setDonationValue(donationStr)
                .setTotalAmount(amount + tips + donation);

        mView.onUpdateTotal(String.valueOf(mCreateData.getTotalAmount()));
        onValueUpdated();
    }

    public void onSubjectUpdated(@NonNull String subject) {
        mCreateData.setSubject(subject);
        onValueUpdated();
    }

    public void onSubmitClicked() {
        // Repeats the validity check, so a click reaching here with invalid data starts nothing.
        if (!isScreenDataValid()) {
            return;
        }

        mOpenFriendsInteractor.getSelectFriendScreen(mCreateData)
                .doOnNext(result -> mView.onStartActivityForResult(result.getIntent(), result.getRequestId()))
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    private void onValueUpdated() {
        mView.onSubmitEnable(isScreenDataValid());
    }

    private boolean isScreenDataValid() {
        // The subject is trimmed first, so "  " with a total of 50 still keeps submit disabled.
        return !TextUtils.isEmpty(mCreateData.getSubject().trim()) && mCreateData.getTotalAmount() > 0;
    }

}
