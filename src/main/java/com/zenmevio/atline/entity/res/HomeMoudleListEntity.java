/*
 * Lombok @Data generates the accessors for this response shape: a list of home modules, each
 * holding its own content entries. Each module turns its modelType into a numeric item type, so a
 * multi-type list adapter can choose a layout for it.
 */
package com.zenmevio.atline.entity.res;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class HomeMoudleListEntity {

    private List<ModuleListBean> moduleList;

    @Data
    public static class ModuleListBean implements MultiItemEntity {
        /**
         * homeModelId : 26
         * modelName : 快捷导航
         * modelType : half_half
         */

        private int homeModelId;
        private String modelName;
        private String modelType;
        private String position;
        private int required;
        private List<ContentListBean> contentList;

        @Override
        public int getItemType() {
            // Any modelType other than the four cases below leaves this at 0. For example,
            // "half_two" gives 2 but "full" gives 0. modelType must not be null here, because a
            // switch on a null String throws NullPointerException.
            int type = 0;
            switch (modelType) {
                case "half_two"://半屏二行
                    type = 2;
                    break;
                case "half_half"://半屏半屏
                    type = 1;
                    break;
                case "two_two":
                    type = 4;
                    break;
                case "two_half":
                    type = 3;
                    break;
            }
            return type;
        }

        @Data
        public static class ContentListBean {
            /**
             * homeModelContentId : 174
             * orderNum : 1	排序
             * title : 机票查询
             * subTitle : 仅售￥200/月
             * buryPoint : home_category_flight
             */

            private int homeModelContentId;
            private String icon;
            private int orderNum;
            private String title;
            private String subTitle;
            private String url;
            private String buryPoint;

        }
    }
}
