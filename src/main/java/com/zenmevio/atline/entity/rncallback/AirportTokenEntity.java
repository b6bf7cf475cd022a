/*
 * Pairs a token with a user id, which are passed to the constructor in that order.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class AirportTokenEntity {

    private String               token;

    private String               userId;
}
