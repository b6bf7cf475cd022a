package com.baidu.ar.a;

/**
 * A single-method callback that receives a result of type T.
 */
public interface ResultCallback<T> {

    public void onResult(T result);
}
