/*
 * Response holder with two lists of the same nested bean, one per navigation tier. Each bean
 * carries the display, link and ordering fields for one entry.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResMenu {
	private List<NavigationsBean> firstLevelNavigations;
	private List<NavigationsBean> secondLevelNavigations;

	@Data
	public static class NavigationsBean {
		public NavigationsBean() {
		}

		private String navigationIcon;
		private int iconRes;
		private String navigationName;
		private String navigationUrl;
		private String navigationLevel;
		private String orderNum;
		private int relationFlag;
		private int openFlg;
		private String disMsg;
	}
}
