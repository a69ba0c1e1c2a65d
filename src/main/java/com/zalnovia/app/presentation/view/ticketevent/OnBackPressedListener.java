package com.zalnovia.app.presentation.view.ticketevent;

/**
 * A screen that handles the back key itself; the host activity hands the press to it (as to the
 * flight screens that do).
 */
public interface OnBackPressedListener extends com.zalnovia.app.presentation.view.flight.OnBackPressedListener {
}
