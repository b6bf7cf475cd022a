/*
 * Bind result; msg is filled only when hasBindSuccess is false.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResBindThreeEntity {

    private boolean hasBindSuccess;//是否绑定成功

    private String nickname;//昵称

    private String msg;//成功的话没有,否则有

}
