/*
 * ListLoadingErrorAction calls showProgress(false) to stop progress when loading fails.
 */
package com.zalnovia.appold.tools.view;

public interface IProgressView {
    void showProgress(boolean show);
}
