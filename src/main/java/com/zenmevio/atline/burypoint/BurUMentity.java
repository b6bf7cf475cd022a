package com.zenmevio.atline.burypoint;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Umeng event parameters: the common BuryBaseEntity fields plus what the event is about. Fields
 * left null are not sent.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class BurUMentity extends BuryBaseEntity {

    /**
     * Page of a page-in/page-out record (sent by RN).
     */
    private String pageId;
    /**
     * Coupon or payment amount, goods name and order number of the preset Umeng events.
     */
    private String amount;
    private String item;
    private String orderid;

    private String bannerUrl;
    private String blockUrl;
    private String adUrl;
    private String menuUrl;
    private String storeId;
    private String spuId;
    private String productId;
    private String cateId;

    /**
     * value is what was tapped; type says what it is: 1 banner, 2 home or mall block, 3 store,
     * 4 and 8 mall goods, 5 service product, 6 advert, 7 mall menu, 9 order.
     */
    public BurUMentity(String value, int type) {
        switch (type) {
            case 1:
                bannerUrl = value;
                break;
            case 2:
                blockUrl = value;
                break;
            case 3:
                storeId = value;
                break;
            case 4:
            case 8:
                spuId = value;
                break;
            case 5:
                productId = value;
                break;
            case 6:
                adUrl = value;
                break;
            case 7:
                menuUrl = value;
                break;
            case 9:
                orderid = value;
                break;
        }
    }

    /**
     * A mall category list: its store and category.
     */
    public BurUMentity(String storeId, String cateId) {
        this.storeId = storeId;
        this.cateId = cateId;
    }

    /**
     * Goods tapped in a mall category list.
     */
    public BurUMentity(String storeId, String cateId, String spuId) {
        this(storeId, cateId);
        this.spuId = spuId;
    }
}
