package com.zalnovia.app.presentation.view.downline;

/**
 * The downline registration screen; its presenter reports through the router only.
 */
public interface DownLineView {
}
