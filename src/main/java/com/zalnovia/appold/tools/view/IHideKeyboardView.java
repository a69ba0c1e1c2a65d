/*
 * Single-method contract for a view that callers ask to hide the keyboard.
 */
package com.zalnovia.appold.tools.view;

public interface IHideKeyboardView {
    void hideKeyboard();
}
