/*
 * Pairs the first step's subject and total with the second step's shares and comment, so both
 * travel as one value. Both parts are required and fixed once built.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

/**
 * Both steps of a new split bill together, to be sent.
 */
public class SBCreateData {

    @NonNull
    private final SBCreateMainData mMainData;
    @NonNull
    private final SBCreateNewUI mNewUI;

    public SBCreateData(@NonNull SBCreateMainData mainData, @NonNull SBCreateNewUI newUI) {
        mMainData = mainData;
        mNewUI = newUI;
    }

    @NonNull
    public SBCreateMainData getMainData() {
        return mMainData;
    }

    @NonNull
    public SBCreateNewUI getNewUI() {
        return mNewUI;
    }
}
