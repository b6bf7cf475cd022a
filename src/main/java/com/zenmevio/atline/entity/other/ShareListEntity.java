/*
 * Holds a list of share entries plus a ubtParams string, with no logic beyond field access. Each
 * ListBean pairs a platformKey with up to three payload objects for image, link and mini-program
 * sharing; each payload stays null unless set. Lombok's @Data supplies getters, equals, hashCode
 * and toString. The hand-written setters take the place of the generated ones and do the same
 * simple assignment.
 */
package com.zenmevio.atline.entity.other;

import java.util.List;

import lombok.Data;

@Data
public class ShareListEntity {
    /**
     * Starts out null, not empty, so callers must check it before iterating.
     */
    private List<ListBean> shareList;
    private String         ubtParams;

    @Data
    public static class ListBean {
        private String            platformKey;
        /**
         * The nested type names start lowercase and are referenced by these exact names, so
         * renaming a nested class means updating its field here too.
         */
        private shareImageBean    shareImage;
        private shareURLBean      shareURL;
        private shareMiniProgramBean shareMiniProgram;

        public void setPlatformKey(String platformKey) {
            this.platformKey = platformKey;
        }

        public void setShareImage(shareImageBean shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareMiniProgram(shareMiniProgramBean shareMiniProgram) {
            this.shareMiniProgram = shareMiniProgram;
        }

        public void setShareURL(shareURLBean shareURL) {
            this.shareURL = shareURL;
        }

        @Data
        public static class shareImageBean {
            /**
             * Two separate strings are kept here; nothing links image to imageData or requires
             * either one to be set.
             */
            private String image;
            private String imageData;

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageData(String imageData) {
                this.imageData = imageData;
            }

        }

        @Data
        public static class shareURLBean {
            private String title;
            /**
             * The thumImage and thumImageData pair is stored independently, like image and
             * imageData.
             */
            private String thumImage;
            private String webpageUrl;
            private String description;
            private String thumImageData;

            public void setDescription(String description) {
                this.description = description;
            }

            public void setThumImage(String thumImage) {
                this.thumImage = thumImage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebpageUrl(String webpageUrl) {
                this.webpageUrl = webpageUrl;
            }

            public void setThumImageData(String thumImageData) {
                this.thumImageData = thumImageData;
            }

        }

        @Data
        public static class shareMiniProgramBean {
            private String page;
            /**
             * Has the same title, thumImage, webpageUrl and thumImageData fields as shareURLBean,
             * plus page and appid, but no description.
             */
            private String appid;
            private String title;
            private String thumImage;
            private String webpageUrl;
            private String thumImageData;

            public void setPage(String page) {
                this.page = page;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setThumImage(String thumImage) {
                this.thumImage = thumImage;
            }

            public void setWebpageUrl(String webpageUrl) {
                this.webpageUrl = webpageUrl;
            }

            public void setThumImageData(String thumImageData) {
                this.thumImageData = thumImageData;
            }

        }
    }
}
