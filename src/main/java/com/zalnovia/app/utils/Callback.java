/*
 * One-method callback taking a value; the repositories pass in-place changes through it.
 */
package com.zalnovia.app.utils;

public interface Callback<T> {
    void call(T value);
}
