/*
 * Plain holder pairing a floor label with a checked flag, with Lombok-generated accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResMapFloor {

	private String floor;
	private boolean checked;

}
