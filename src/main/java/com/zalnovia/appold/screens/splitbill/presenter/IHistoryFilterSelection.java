/*
 * Reports the filter the user picked, given only by its position.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

public interface IHistoryFilterSelection {

    void onApplyFilter(int position);
}
