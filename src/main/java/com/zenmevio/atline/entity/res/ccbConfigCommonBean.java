/*
 * Six string settings without a platform suffix; Lombok @Data supplies accessors, and unset fields
 * stay null.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ccbConfigCommonBean {
    private String bpublicUrl;
    private String prtn_Chnl_ID;
    private String land_TpCd ;
    private String ctfn_TpCd ;
    private String faceSDK_chnlId ;
    private String chnlTxnCd ;
}
