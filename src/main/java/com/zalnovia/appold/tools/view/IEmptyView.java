/*
 * ListLoadingErrorAction calls showEmpty(false) to hide the empty state on error.
 */
package com.zalnovia.appold.tools.view;

public interface IEmptyView {
    void showEmpty(boolean show);
}
