package com.zalnovia.appold.domain.splitbill;

import android.support.annotation.StringRes;

import app.ediva.bmb.R;

/**
 * What the bill's owner can do with a friend's share: bill it again (after a denial) or mark it
 * paid.
 */
public enum SBAction {

    RE_BILL(R.string.sb_action_re_bill),
    PAID(R.string.sb_action_paid);

    @StringRes
    private final int mTitle;

    SBAction(@StringRes int title) {
        mTitle = title;
    }

    @StringRes
    public int getTitle() {
        return mTitle;
    }
}
