package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

/**
 * Product modules of the online mall home: each a titled row of products with a "more" link.
 */
@Data
public class ShopMoldListEntity {

    private List<ModuleListBean> moduleList;

    @Data
    public static class ModuleListBean {
        private String moduleName;
        private String moduleDesc;
        private String moreTitle;
        /**
         * Where "more" leads: an RN path ("/_rn_config?...") or a web URL.
         */
        private String targetUrl;
        private String buryPoint;
        private List<DataListBean> dataList;

        @Data
        public static class DataListBean {
            private String spuId;
            private String spuName;
            /**
             * Product image.
             */
            private String url;
            private String jumpUrl;
            private String price;
            private String unit;
            private String campaignTypeName;
            private List<String> campaignTypeStyle;
            /**
             * Lombok names the accessors isCrossBorderGoods() and setCrossBorderGoods().
             */
            private boolean isCrossBorderGoods;
        }
    }
}
