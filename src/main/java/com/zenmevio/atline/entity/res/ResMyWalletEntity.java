/*
 * Holds a wallet response: balance and units, setup flags, the default bank card as a nested
 * object, and further account and card fields.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, including the
 * nested card reference.
 */
@Data
public class ResMyWalletEntity {
	//钱包账户id
	private String bankAccountId;
	//余额
	private String money;
	//金额单位
	private String title;
	//单位名称
	private String unit;
	//是否开通了钱包
	private int openWallet;
	//是否开通了快捷支付
	private int fastPaymentOpen;
	//是否设置过钱包密码
	private int setPayPsw;
	//默认银行卡信息
	private DefaultCardBean defaultCard;
	private String accountNo;
	private String accountCardNum;
	private String name;
	private String cardNo;
	private int cardType;
	private String expiredDate;
	private String openId;
	private String mobile;

	@Data
	public static class DefaultCardBean {
		//银行信息id
		private String bankRelationId;
		//银行卡图标
		private String bankIcon;
		//银行卡背景
		private String bankBackground;
		/**
		 * Typed as Object, like signDate below, so callers must check or cast the value before
		 * use.
		 */
		private Object cardDesc;
		//银行预留手机
		private String bankNum;
		//银行卡卡号
		private String bankNo;
		//银行名称
		private String bankName;
		private String mobile;
		private String serialNo;
		private int bankAccountType;
		private int cardTypeNum;
		private String bankAccountTypeStr;
		private Object signDate;
		//是否默认
		private int isDefault;
	}
}
