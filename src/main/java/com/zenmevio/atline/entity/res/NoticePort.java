/*
 * Carries one change flag; Lombok generates isChange() and setChange().
 */
package com.zenmevio.atline.entity.res;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class NoticePort {
    private boolean isChange;
}
