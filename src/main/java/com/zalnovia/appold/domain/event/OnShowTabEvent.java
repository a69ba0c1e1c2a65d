package com.zalnovia.appold.domain.event;

import de.greenrobot.event.EventBus;

/**
 * Posted on EventBus to bring a tab screen to its history tab (after a payment, to show it there).
 */
public class OnShowTabEvent {

    private final int screenId;

    public OnShowTabEvent(int screenId) {
        this.screenId = screenId;
    }

    /** The tab screen whose history tab is asked for. */
    public int getScreenId() {
        return screenId;
    }

    public static void showHistoryTab(int screenId) {
        EventBus.getDefault().post(new OnShowTabEvent(screenId));
    }
}
