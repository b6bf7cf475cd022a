/*
 * Holds one page of shop orders as plain data, with Lombok's @Data generating accessors, equals,
 * hashCode and toString. Paging counters sit at the top, each order carries display text, status
 * codes and prices, and each order nests the items it contains.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ResShopOrderEntity {

  private int pageIndex;
  private int pageTotal;
  private int pages;

  /**
   * Starts as null until set, so readers should check it before iterating.
   */
  private List<ListBean> list;

  @Data
  @ToString
  public static class ListBean {
    private String displayContent1;
    private String displayContent2;
    private String displayMsg;
    private String displayNum;
    private String displayTotal;
    private int evaluateStatus;
    private String markData;
    private int orderStatus;
    private String orderStatusDisplayName;
    private int payStatus;
    private String payStatusName;
    private String storeId;
    private String storeName;
    /**
     * Per-item entries of this order, each with its own count and names.
     */
    private List<MallOrderSpuListBean> mallOrderSpuList;
    private long timeLimit;
    private String orderNo;
    /**
     * Prices are kept as strings, so arithmetic needs parsing first.
     */
    private String paymentPrice;
    private int orderPrefix;
    private String paidPrice;
    private String totalDiscount;
    private String totalPrice;
    private int userId;
    private String evaluateMarkData;
    private String bizType;

    @Data
    @ToString
    public static class MallOrderSpuListBean {
      private int count;
      private String headImageUrl;
      private int skuId;
      private String skuName;
      private int spuId;
      private String spuName;
    }
  }
}
