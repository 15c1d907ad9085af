/*
 * Generic callback that hands one result of type T back to the caller.
 */
package com.velverio.common.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T result);
}
