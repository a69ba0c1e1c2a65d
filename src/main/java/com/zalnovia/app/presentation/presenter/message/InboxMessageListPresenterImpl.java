/*
 * Shows the inbox messages of one category: on attach it subscribes to the stored messages for
 * that category and, alongside, asks the interactor to load new messages while a progress
 * indicator is shown. Both subscriptions live in one CompositeDisposable that is cleared on
 * detach, so each attach starts them afresh. Selecting a message opens a dialog keyed by its id.
 */
package com.zalnovia.app.presentation.presenter.message;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.message.InboxMessageInteractor;
import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.app.presentation.view.message.InboxMessageListView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class InboxMessageListPresenterImpl implements InboxMessageListPresenter {

    @NonNull private InboxMessageListView view = InboxMessageListView.STUB;
    @NonNull private final InboxMessageInteractor interactor;
    /**
     * Category used when onInit has not been called; onInit must precede onAttach for another
     * category to reach getCachedMessages.
     */
    @NonNull private String category = "Profile";
    @NonNull private final IRxSchedulers rxSchedulers;
    @NonNull private final CRouter router;
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public InboxMessageListPresenterImpl(@NonNull InboxMessageInteractor interactor,
                                         @NonNull IRxSchedulers rxSchedulers,
                                         @NonNull CRouter router
    ) {
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull String category) {
        this.category = category;
    }

    @Override
    public void onAttach(@NonNull InboxMessageListView view) {
        this.view = view;
        disposables.add(getCachedMessages());
        disposables.add(loadNewMessages());
    }

    @Override
    public void onDetach() {
        // clear rather than dispose keeps the container usable, so subscriptions added on the next
        // onAttach are not disposed at once.
        disposables.clear();
        view = InboxMessageListView.STUB;
    }

    @Override
    public void onMessageSelected(@NonNull InboxMessage message) {
        router.showDialog("INBOX_MESSAGE", message.getId());
    }

    @NonNull
    private Disposable loadNewMessages() {
        // Progress is shown on subscription and hidden in doFinally, whether the load succeeds or
        // fails.
        return interactor.loadNewMessages()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress(true))
                .doFinally(() -> view.showProgress(false))
                .subscribe(ignore -> {}, throwable -> {});
    }

    @NonNull
    private Disposable getCachedMessages() {
        return interactor.getAllMessages(category)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnNext(list -> view.showEmptyState(list.isEmpty()))
                .subscribe(list -> view.showMessages(list), Logr::e);
    }

}
