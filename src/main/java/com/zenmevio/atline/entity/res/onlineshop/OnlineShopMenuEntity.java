package com.zenmevio.atline.entity.res.onlineshop;

import com.zenmevio.atline.entity.online.OnlineSourseEntity;

import java.util.List;

import lombok.Data;

/**
 * Category menu of the online mall home: its items are the mall promotion entries that
 * AdapterShopHomeMenu shows.
 */
@Data
public class OnlineShopMenuEntity {

    private List<OnlineSourseEntity.MallPromotionResDTOListBean> categoryList;
}
