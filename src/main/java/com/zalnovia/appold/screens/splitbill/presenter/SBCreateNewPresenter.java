/*
 * Drives the screen where a new split bill's total is divided among the chosen friends. The
 * interactor builds the UI model once from the main data and the friend list. Each user edit
 * replaces that model with the one the interactor returns, then redraws the friend rows and
 * rechecks the submit button. Submitting sends the model and the main data to the interactor on
 * the io scheduler and gets the result back on the main thread. A shared observer handles that
 * result: on success it returns the bill and closes the screen, and on failure it shows an alert.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;

import com.zalnovia.appold.business.splitbill.ISBCreateNewInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;
import com.zalnovia.appold.screens.splitbill.model.SBFriendData;
import com.zalnovia.appold.screens.splitbill.view.ISBCreateNewView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SBCreateNewPresenter implements IAmountChangeListener {

    @NonNull
    private final ISBCreateNewInteractor mInteractor;
    @NonNull
    private final IRxSchedulers mRxSchedulers;
    @NonNull
    private final SBCreateMainData mMainData;
    @NonNull
    private SBCreateNewUI mNewBillUI;
    /**
     * Holds STUB whenever no view is attached, so calls before onAttachView or after onDetachView
     * reach STUB rather than null.
     */
    @NonNull
    private ISBCreateNewView mView = ISBCreateNewView.STUB;

    public SBCreateNewPresenter(@NonNull SBCreateMainData mainData,
                                @NonNull SBFriendData.ListContainer friendData,
                                @NonNull ISBCreateNewInteractor interactor,
                                @NonNull IRxSchedulers rxSchedulers) {
        mInteractor = interactor;
        mRxSchedulers = rxSchedulers;
        // The model is built only here; every later change stores the model the interactor returns
        // instead of rebuilding it from mainData and friendData.
        mNewBillUI = mInteractor.createAdditionalUI(mainData, friendData);
        mMainData = mainData;
    }

    public void onAttachView(@NonNull ISBCreateNewView view) {
        mView = view;
        mView.onCreateUI(mNewBillUI);
        mView.enableSubmitBtn(isSubmitEnabled());
        // Each attach subscribes anew with the same observer that submit uses, so a bill emitted
        // here also sets the success result and closes the screen.
        mInteractor.getCreatedSplitBill().subscribe(new CreateNewSBObserver());
    }

    public void onDetachView() {
        mView = ISBCreateNewView.STUB;
    }

    public void onAverageClicked() {
        // The returned model must be stored before the view reads its friend items, or the rows
        // would show the old amounts.
        mNewBillUI = mInteractor.averageTotalAmount(mNewBillUI, mMainData.getTotalAmount());
        mView.onUpdateFriends(mNewBillUI.getFriendItems());
        mView.enableSubmitBtn(isSubmitEnabled());
    }

    @Override
    public void onAmountChangedByUser(@NonNull SBCreateNewUI.FriendItem item, @NonNull String newAmount) {
        // The amount is passed on as the string the user typed, and the interactor's returned
        // model replaces the current one.
        mNewBillUI = mInteractor.splitAmountChanged(mNewBillUI, item, newAmount);
        mView.onUpdateFriends(mNewBillUI.getFriendItems());
        mView.enableSubmitBtn(isSubmitEnabled());
    }

    public void onCancelClicked() {
        mView.setResultCancelledByUser();
        mView.onCloseScreen();
    }

    public void onSubmitClicked(@NonNull String comment) {
        // The comment is written into the model before the request is built, so it is sent with
        // it.
        mNewBillUI.setComment(comment);

        mInteractor
                .createNewSplitBill(mNewBillUI, mMainData)
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showLoaderDialog(false))
                .subscribe(new CreateNewSBObserver());
    }

    private boolean isSubmitEnabled() {
        // Validity is checked against the main data's total after every change to the model, and
        // the result drives the submit button.
        return mInteractor.isDataValid(mNewBillUI, mMainData.getTotalAmount());
    }

    private class CreateNewSBObserver implements Observer<SplitBill> {

        @Override
        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            // ignore
        }

        @Override
        public void onNext(@NonNull SplitBill splitBill) {
            // The success result is set before closing so that the closing screen carries the
            // bill.
            mView.setResultSuccess(splitBill);
            mView.onCloseScreen();
        }

        @Override
        public void onError(Throwable e) {
            mView.hideLoaderDialog();
            mView.showAlertMessage(e.getMessage());
        }

        @Override
        public void onComplete() {
            // Completion only hides the loader; closing on success has already happened in onNext.
            mView.hideLoaderDialog();
        }
    }
}
