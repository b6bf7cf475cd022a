/*
 * Pairs a payload with a header; only the one-argument constructor creates a fresh SetHeader.
 */
package com.zenmevio.atlib.util.http.entity.base;

import lombok.Data;

@Data
public class SetRequest<T> {
    private SetHeader header;
    private T request;

    public SetRequest() {
    }

    public SetRequest(T request) {
        header = new SetHeader();
        this.request = request;
    }
}
