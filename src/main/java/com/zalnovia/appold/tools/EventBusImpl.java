/*
 * Passes subscriber registration to the process-wide default greenrobot EventBus, so every
 * instance shares one bus.
 */
package com.zalnovia.appold.tools;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * The app's default EventBus.
 */
public class EventBusImpl implements IEventBus {

    @Inject
    public EventBusImpl() {
    }

    @Override
    public void register(Object subscriber) {
        // The check makes repeated register calls harmless, because EventBus throws when a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
