package com.zalnovia.appold.tools;

/**
 * The event bus presenters listen on (confirmation answers).
 */
public interface IEventBus {

    void register(Object subscriber);

    void unregister(Object subscriber);
}
