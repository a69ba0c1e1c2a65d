package com.zalnovia.appold.screens.history;

import android.support.annotation.NonNull;

import com.zalnovia.appold.popupmenu.PopupMenu;

/**
 * The row menu of one history entry.
 */
public interface HistoryOverflow {

    @NonNull
    PopupMenu build();
}
