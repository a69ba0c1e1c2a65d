/*
 * Shows one inbox message: onInit fetches it by id, marks it as read and only then keeps it, and
 * setupUI renders the kept message. Rendering is triggered both when loading finishes and in
 * onAttach, so whichever of the two comes last fills the view, and a view attached before loading
 * ends shows nothing until it completes.
 */
package com.zalnovia.app.presentation.presenter.message;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.message.InboxMessageInteractor;
import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.app.presentation.view.message.InboxMessageView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Maybe;

import java.util.Locale;

import javax.inject.Inject;

public class InboxMessagePresenterImpl implements InboxMessagePresenter {

    /**
     * The message content is placed between the body tags through the single %s.
     */
    private static final String HTML_CONTENT = "<html><body>%s</body></html>";

    @NonNull private InboxMessageView view = InboxMessageView.STUB;
    @NonNull private final InboxMessageInteractor interactor;
    @NonNull private final IRxSchedulers rxSchedulers;
    @Nullable private InboxMessage message;

    @Inject
    public InboxMessagePresenterImpl(@NonNull InboxMessageInteractor interactor,
                                     @NonNull IRxSchedulers rxSchedulers) {
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(long messageId) {
        interactor.getMessageById(messageId)
                .flatMap(message -> interactor.markAsRead(message).andThen(Maybe.just(message)))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSuccess(message -> this.message = message)
                .subscribe(message -> setupUI(), Logr::e);
    }

    @Override
    public void onAttach(@NonNull InboxMessageView view) {
        this.view = view;
        setupUI();
    }

    @Override
    public void onDetach() {
        this.view = InboxMessageView.STUB;
    }

    private void setupUI() {
        // Null until onInit's load succeeds, which is why onAttach may call this without effect.
        if (message != null) {
            view.onShowTitle(message.getTitle());
            view.onShowContent(String.format(Locale.ENGLISH, HTML_CONTENT, message.getContent()));
        }
    }

}
