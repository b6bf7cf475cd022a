/*
 * Callback for image compression that receives the resulting file on success, or an error message.
 */
package com.zenmevio.atlib.listener;

import java.io.File;

/**
 * Description:图片压缩监听器
 *
 */
public interface ImageCompressListener {
    void onResult(File file);

    void onError(String msg);

}
