/*
 * A feedback request carrying the user's contact details, suggestion text, user id and attached
 * image paths.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

@Data
public class ReqAddSuggest {
    private String contactInfo;         // 用户联系方式
    private String suggestions;         // 建议意见
    private String userId;              // 用户id
    private List<String> imageUrls;     // 图片路径集
}
