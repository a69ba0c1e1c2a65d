/*
 * Lists the split-bill filter choices, each pairing a title string resource with a status string.
 * A constant's ordinal is also its list position, so the titles from getTitles line up with
 * getFilterByPosition. ALL carries an empty status.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.content.Context;
import android.support.annotation.NonNull;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.splitbill.SBFinalStatus;

import java.util.ArrayList;
import java.util.List;

public enum SBStatusFilter {

    /**
     * Declaration order sets the positions, ALL 0, OPEN 1 and CLOSED 2, so reordering changes what
     * a stored position maps to.
     */
    ALL(R.string.sb_filer_show_all, ""),
    OPEN(R.string.sb_filer_open, "Open"),
    CLOSED(R.string.sb_filer_closed, "Closed");

    private int mTitle;
    @NonNull
    @SBFinalStatus
    private String mStatus;

    SBStatusFilter(int title, @NonNull @SBFinalStatus String status) {
        mTitle = title;
        mStatus = status;
    }

    @NonNull
    @SBFinalStatus
    public String getStatus() {
        return mStatus;
    }

    public int getPosition() {
        return ordinal();
    }

    @NonNull
    public static List<String> getTitles(@NonNull Context context) {
        // Titles are added in values() order, which matches the positions that getPosition
        // returns.
        List<String> result = new ArrayList<>(values().length);
        for (SBStatusFilter sbStatusFilter : values()) {
            result.add(context.getResources().getString(sbStatusFilter.mTitle));
        }
        return result;
    }

    @NonNull
    public static SBStatusFilter getFilterByPosition(int position) {
        // Out-of-range positions such as -1 or 3 fall back to ALL instead of throwing.
        if (position >= 0 && position < values().length) {
            return values()[position];
        } else {
            return ALL;
        }
    }

}
