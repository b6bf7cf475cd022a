/*
 * Connects VideoDecoder to the native layer. Decoded NV21 frames go to NativeLibs as they arrive.
 * The native end-of-video flag is cleared when a path is set or decoding starts, and set when the
 * decoder reports end of stream. It also lists the mov and mp4 files in a folder.
 */
package com.talmezo.vpasplugin;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class VideoManager implements VideoDecoder.VideoDecoderListener {
    private static final String TAG = VideoManager.class.getName();
    private VideoDecoder mVideoDecoder;
    private NativeLibs mNativeLibs;

    public VideoManager() {
        Log.i(TAG, "VideoManager: struct");

        mVideoDecoder = new VideoDecoder(this);

        mNativeLibs = NativeLibs.getInstance();
    }

    public void setVideoPath(String videoPath) {
        mNativeLibs.nativeTellVideoEnd(false);
        mVideoDecoder.setVideoPath(videoPath);
    }

    public boolean initVideoManager() {
        mNativeLibs.nativeTellVideoEnd(false);
        return mVideoDecoder.init();
    }

    public void stopSendFrameThread() {
        Log.i(TAG, "stopSendFrameThread: ");
        mVideoDecoder.stopThread();
    }

    /**
     * Runs on the decoder's frame thread, once for each frame.
     */
    @Override
    public void onPreviewFrame(byte[] frame) {
        mNativeLibs.nativeSendDataToNative(frame);
    }

    @Override
    public void onPreviewFinish() {
        if (ConstantValue.VERBOSE) {
            Log.i(TAG, "onPreviewFinish: Video End");
        }
        mNativeLibs.nativeTellVideoEnd(true);
    }

    /**
     * Returns null for a null path and an empty array for a missing or unreadable folder. A name
     * qualifies when it ends in mov or mp4, case-sensitively and with no dot required.
     */
    public String[] getVideoFilePaths(String folderPath) {
        if (folderPath == null) {
            return null;
        }
        ArrayList<String> filePathList = new ArrayList<String>();
        File fileFolder = new File(folderPath);
        if (fileFolder.exists()) {
            File[] files = fileFolder.listFiles();
            // listFiles returns null when the path is not a readable directory
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if(files[i].isFile())
                    if (files[i].getName().matches(".*mov$") || files[i].getName().matches(".*mp4$")) {
                        filePathList.add(folderPath + File.separator + files[i].getName());
                    }
                }
            }
        }
        return filePathList.toArray(new String[filePathList.size()]);
    }

    public void setPaused(boolean isPause) {
        mVideoDecoder.setPaused(isPause);
    }
}
