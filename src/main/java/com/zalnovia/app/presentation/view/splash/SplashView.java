/*
 * Marker interface the splash presenter attaches to; it declares no callbacks.
 */
package com.zalnovia.app.presentation.view.splash;

public interface SplashView {
}
