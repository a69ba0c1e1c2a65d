package com.zalnovia.appold.di;

import io.reactivex.Scheduler;

/**
 * Schedulers the presenters and interactors run their chains on.
 */
public interface IRxSchedulers {
    Scheduler io();

    Scheduler mainThread();

    Scheduler newThread();
}
