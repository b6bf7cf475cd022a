/*
 * Flat menu entry with the nested navigation bean's first six fields. Lombok adds a no-arg
 * constructor and an all-field constructor that takes its arguments in declaration order.
 */
package com.zenmevio.atline.entity.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResMenuItem {

	private String navigationIcon;
	private int iconRes;
	private String navigationName;
	private String navigationUrl;
	private String navigationLevel;
	private String orderNum;

}
