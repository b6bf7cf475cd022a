/*
 * Carries one dictionary entry; Lombok generates accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;
import lombok.ToString;

/**
 * 字典数据
 */
@Data
@ToString
public class ResSysDict {

	/** 编码*/
	private String categoryCode;
	/** 排序*/
	private String sort;
	/** 字典类型*/ 
	private String categoryType;
	/** 字典名称*/
	private String categoryName;
	/** 字典值*/ 
	private String dictValue;
	/** 字典编码*/ 
	private String dictCode;
	/** 字典描述*/ 
	private String remark;
	
	/** 首页推荐标识，默认2*/
	private int clicked = 2;
	/**
	 * Builds the "推荐" entry with code "0" and the given recommendation flag; other fields stay
	 * null.
	 */
	public ResSysDict(int clicked) {
		this.dictValue="推荐";
		this.dictCode = "0";
		this.clicked = clicked;
	}
	public ResSysDict() {
		super();
	}
}
