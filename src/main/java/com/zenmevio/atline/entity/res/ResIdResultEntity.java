/*
 * Holds five identity-result string fields, with Lombok-generated accessors, equals and toString.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResIdResultEntity {

    private String address;
    private String idNo;
    private String expiredDate;
    private String identityId;
    private String idName;
}
