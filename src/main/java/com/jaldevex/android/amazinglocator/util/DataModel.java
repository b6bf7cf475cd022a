/*
 * Wraps a typed payload with a type tag and a timestamp rounded to three decimals, so 1.23456
 * becomes 1.235.
 */
package com.jaldevex.android.amazinglocator.util;

public class DataModel<T> {
    public double timestamp;

    public String type;

    public T res;

    public DataModel(double timestamp) {
        this.timestamp = (double) Math.round(timestamp * 1000) / 1000;
    }
}
