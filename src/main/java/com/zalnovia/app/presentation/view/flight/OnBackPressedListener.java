package com.zalnovia.app.presentation.view.flight;

/**
 * A screen that handles the back key itself; the hosting activity hands the key to it.
 */
public interface OnBackPressedListener {
    void onBackPressed();
}
