/*
 * Keyboard height and status, with an empty constructor and an all-fields constructor taking
 * height then status.
 */
package com.zenmevio.atline.entity.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 键盘高度与状态
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReqBridgeKeyBoard {
    private int height;
    private int status;
}
