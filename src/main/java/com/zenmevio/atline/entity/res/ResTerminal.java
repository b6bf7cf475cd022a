package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * Coordinates are int fields, so fractional degree values cannot be stored here as-is.
 */
@Data
public class ResTerminal {

	/**机场代码*/
	private String airportCode;
	/**高德纬度*/
	private int amapLat;
	/**高德经度*/
	private int amapLon;
	/**百度纬度*/
	private int baiduLat;
	/**百度经度*/
	private int baiduLon;
	/**谷歌纬度*/
	private int googleLat;
	/**谷歌经度*/
	private int googleLon;
	/**是否删除*/
	private int isDeleted;
	/**更新人*/
	private String lastUpdateBy;
	/**更新时间*/
	private String lastUpdateTime;
	/**航站楼ID*/
	private int terminalId;
	/**航站楼名称*/
	private String terminalName;

}
