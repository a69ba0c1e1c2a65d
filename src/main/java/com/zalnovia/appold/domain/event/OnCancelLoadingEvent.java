package com.zalnovia.appold.domain.event;

/**
 * The user cancelled a loader; posted on EventBus.
 */
public class OnCancelLoadingEvent {
}
