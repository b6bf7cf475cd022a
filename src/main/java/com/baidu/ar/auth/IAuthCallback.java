package com.baidu.ar.auth;

import com.baidu.ar.a.ResultCallback;

/**
 * Result of the AR licence check: true when granted.
 */
public interface IAuthCallback extends ResultCallback<Boolean> {
}
