/*
 * Decodes the AVC video track of a file with MediaCodec on a background thread and turns each
 * decoded frame into an NV21 byte array for a VideoDecoderListener. setVideoPath must come before
 * init, which builds the extractor and codec and then starts the frame thread. That thread feeds
 * samples, drains frames paced to their presentation times, and signals end of stream. The codec,
 * extractor and thread are shared fields, and the decode loop releases the codec and extractor
 * when it ends, so stopThread's join lets a following init rebuild them. setPaused and interrupts
 * both end the loop rather than suspending it.
 */
package com.talmezo.vpasplugin;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoDecoder {
    private static final String TAG = VideoDecoder.class.getName();

    private String mVideoPath;
    private Handler mHandler;
    private Thread mFrameSendThread;

    private MediaExtractor mMediaExtractor;
    private MediaCodec mMediaCodec;
    private ImageReader mImageReader;
    private Surface mSurface;
    private HandlerThread mHandlerThread;

    /**
     * Wall-clock milliseconds when decoding began; output frames are paced against this.
     */
    private long mStartTime;
    private long mCurrentTime;
    private long mTotalDuration;


    /**
     * Written by callers and read by the frame thread on each pass, hence volatile; true ends the
     * decode loop.
     */
    private volatile boolean mPause = false;

    private int mVideoTrackID;
    /**
     * Requested decoder output layout, applied only when the codec lists it among its supported
     * color formats.
     */
    private final int mDecodeColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

    /**
     * A track is chosen when its MIME type starts with this value.
     */
    private static final String VIDEO_MIME_PREFIX = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int mWidth = 1280;
    private static final int mHeight = 720;
    private static final int FRAM_RATE = 30;
    private static final int VIDEO_BIT_RATE = 4608000;

    private static final int MODE_IMAGE = 1;
    
    private static final long WAIT_FOR_IMAGE_TIMEOUT_MS = 1000;

    // for video codec
    private static final int DEFAULT_TIMEOUT_US = 10000;

    /**
     * Selectors for getYUV420SPFromImage's output layout; any other value makes it throw.
     */
    private static final int COLOR_FormatI420 = 1;
    private static final int COLOR_FormatNV21 = 2;

    private VideoDecoderListener mVideoDecoderListener;

    /**
     * Both callbacks run on the frame thread: onPreviewFrame once per non-empty decoded frame, and
     * onPreviewFinish when the decoder reports end of stream.
     */
    interface VideoDecoderListener {
        void onPreviewFrame(byte[] frame);
        void onPreviewFinish();
    }

    public VideoDecoder(VideoDecoderListener listener) {
        mVideoDecoderListener = listener;
    }

    /**
     * Builds the codec only when no extractor is held, and starts a thread only when none is held.
     * The decode loop nulls the extractor on exit and stopThread nulls the thread, so init after
     * stopThread decodes the file afresh from its first sample. Returns false when the path is
     * unset, has no AVC track or no decoder can be created.
     */
    public boolean init() {
        boolean ok = true;
        if (mMediaExtractor == null) {
            ok = initCodec();
            if (ok == false) {
                Log.e("VideoDecoder", "initCodec error!!!");
                return false;
            }
        }

        if (mFrameSendThread == null) {
            initThread();
            mFrameSendThread.start();
        }
        return true;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    /**
     * Opens the path, selects the first AVC track and configures a decoder from that track's
     * format. On failure the extractor is released and nulled so that a later init retries from
     * scratch.
     */
    private boolean initCodec() {
        if (null == mVideoPath) {
            Log.e(TAG, "initCodec: video file is empty!!!");
            return false;
        }
        mMediaExtractor = new MediaExtractor();

        try {
            mMediaExtractor.setDataSource(mVideoPath);
        } catch (IOException e) {
            Log.e(TAG, "mMediaExtractor.setDataSource ERROR!!!");
            e.printStackTrace();
        }
        mVideoTrackID = selectVideoTrack(mMediaExtractor);
        if (mVideoTrackID < 0) {
            mMediaExtractor.release();
            mMediaExtractor = null;
            return  false;
        }
        // After this, readSampleData returns samples of this track only.
        mMediaExtractor.selectTrack(mVideoTrackID);
        MediaFormat mediaFormat = mMediaExtractor.getTrackFormat(mVideoTrackID);
        mediaFormat.setInteger("rotation-degress", 0);
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);

        try {
            mMediaCodec = MediaCodec.createDecoderByType(mime);
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            boolean isfound = isColorFormatSupported(mDecodeColorFormat, mMediaCodec.getCodecInfo().getCapabilitiesForType(mime));
            if (isfound) {
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mDecodeColorFormat);
                if (ConstantValue.VERBOSE) {
                    Log.i(TAG, "initCodec: set mediaFormat success!!");
                }
            }else {
                if (ConstantValue.VERBOSE) {
                    Log.i(TAG, "initCodec: set mediaFormat failed!!");
                }
            }
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAM_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_BIT_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            if (ConstantValue.VERBOSE) {
                Log.i(TAG, "KEY_WIDTH:" + mediaFormat.getInteger(MediaFormat.KEY_WIDTH) + " HEIGHT:" + mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
            }
            // No surface is given, so decoded frames stay in codec buffers and are read as Images
            // by the frame thread; start must follow configure before any buffer is dequeued.
            mMediaCodec.configure(mediaFormat,null,null,0);
            mMediaCodec.start();
            if (ConstantValue.VERBOSE) {
                Log.i(TAG, "initCodec: End");
            }
        } catch (IOException e) {
            e.printStackTrace();
            mMediaExtractor.release();
            mMediaExtractor = null;
            return false;
        }
        return true;
    }

    private void initThread() {
        mFrameSendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                decodeFramesToImage();
            }
        });
    }

    public void stopThread() {
        // The interrupt makes the loop condition fail at its next check. The field is cleared in
        // both branches so init can start a new thread.
        if (mFrameSendThread != null && mFrameSendThread.isAlive()) {
            mFrameSendThread.interrupt();
            // init may follow at once; the loop must have released the codec and extractor first.
            try {
                mFrameSendThread.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status instead of dropping it.
                Thread.currentThread().interrupt();
            }
        } else {
            Log.i(TAG, "stopThread: FrameSendThread is null");
        }
        mFrameSendThread = null;
    }

    /**
     * Each pass feeds at most one sample and drains at most one output buffer, each call waiting
     * up to DEFAULT_TIMEOUT_US (10000 us = 10 ms). The loop ends on output end-of-stream, pause or
     * interrupt. Either way, the codec is then stopped and released, and the extractor released.
     */
    private void decodeFramesToImage() {
        if (ConstantValue.VERBOSE) {
            Log.i(TAG, "decodeFramesToImage: ---------");
        }
        boolean sawInputEOS = false;
        boolean sawOutputEOS = false;

        // Indexed by the value dequeueInputBuffer returns.
        ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        mStartTime = System.currentTimeMillis();

        int count =0;
        while (!sawOutputEOS && !mPause && !Thread.currentThread().isInterrupted()) {
            // Until ConstantValue.MODEL_LOADED is true, the loop spins without touching the codec;
            // pause and interrupt still end it.
            if ((!ConstantValue.MODEL_LOADED)) {
                continue;
            }
            if (ConstantValue.VERBOSE) {
                Log.i(TAG, "decodeFramesToImage: start send frame");
            }
            // Once end of stream has been queued, later passes only drain output.
            if (!sawInputEOS) {
                mCurrentTime = System.currentTimeMillis() - mStartTime;
                int inputBufIndex = mMediaCodec.dequeueInputBuffer(DEFAULT_TIMEOUT_US);

                if (inputBufIndex >= 0) {
                    ByteBuffer dstBuf = inputBuffers[inputBufIndex];
                    int sampleSize = mMediaExtractor.readSampleData(dstBuf, 0 /* offset */);
                    // A negative size means the extractor has no more samples; an empty buffer
                    // flagged END_OF_STREAM tells the decoder to flush its remaining frames.
                    if (sampleSize < 0) {
                        mMediaCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        if (ConstantValue.VERBOSE) {
                            Log.i(TAG, "decodeFramesToImage: read end");
                        }
                        sawInputEOS = true;
                    } else {
                        if (mMediaExtractor.getSampleTrackIndex() != mVideoTrackID) {
                            if (ConstantValue.VERBOSE) {
                                Log.w(TAG, "WEIRD: got sample from track " + mMediaExtractor.getSampleTrackIndex() + ", expected " + mVideoTrackID);
                            }
                        }
                        long presentationTimeUs = mMediaExtractor.getSampleTime();

                        mMediaCodec.queueInputBuffer(inputBufIndex,0,sampleSize,presentationTimeUs,0);
                        // advance runs only after this sample is queued, so no sample is skipped
                        // on passes where no input buffer is free.
                        mMediaExtractor.advance();
                    }
                } else {
                    if (ConstantValue.VERBOSE) {
                        Log.i(TAG, "decodeFramesToImage: input buffer not available!!!");
                    }
                }
            }

            // Negative results are status codes; non-negative ones index a decoded output buffer
            // that must be released.
            int res = mMediaCodec.dequeueOutputBuffer(info, DEFAULT_TIMEOUT_US);

            if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                Log.d(TAG,"no output from decoder available");
            } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = mMediaCodec.getOutputFormat();
                Log.d(TAG, "decoder output format changed: " + newFormat);
            } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Log.e(TAG,"decodeFramesToImage: buffer changed");
            } else if (res < 0) {
                // let's ignore it
                Log.e(TAG,"decodeFramesToImage: unexpected result from decoder.dequeueOutputBuffer");
            } else {
                // The end-of-stream flag can arrive on a buffer that still holds a frame, so that
                // frame is still delivered below before the loop exits.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (ConstantValue.VERBOSE) {
                        Log.i(TAG, "decodeFramesToImage: outputdone");
                    }
                    sawOutputEOS = true;
                }

                // Empty buffers, such as a bare end-of-stream marker, are released without being
                // delivered.
                boolean doRender = (info.size != 0);
                if(doRender) {
                    count++;
                    if (ConstantValue.VERBOSE) {
                        Log.d(TAG, "awaiting decode of frame " + count);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //getOutputImage returns YUV_420_888 format image
                        Image image = mMediaCodec.getOutputImage(res);

                        //Wait to display the difference between media time and system time since starting
                        while (((info.presentationTimeUs / 1000) > (System.currentTimeMillis() - mStartTime))){
                            // Example: a frame stamped 33333 us is due at 33 ms; if 20 ms have
                            // passed, this sleeps in 5 ms steps about three times before delivery.
                            try {
                                Thread.sleep(5);
                                if (ConstantValue.VERBOSE) {
                                    Log.d(TAG,"sleep 10 Millis:"+info.presentationTimeUs);
                                    Log.d(TAG,"presentationTimeUs"+(System.currentTimeMillis() - mStartTime));
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restoring the flag ends the outer loop once this frame has been
                                // delivered and released.
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                        // The frame is copied into a new array, so the Image can be closed once
                        // the listener returns.
                        byte[] nv21 =getYUV420SPFromImage(image, COLOR_FormatNV21);

                        if(ConstantValue.VERBOSE) {
                            Log.d("DEBUG_QA", "Framexx:" + count + "Frameyy");
                        }

                        mVideoDecoderListener.onPreviewFrame(nv21);


                        // The Image is closed before its buffer goes back to the codec.
                        image.close();
                        mMediaCodec.releaseOutputBuffer(res, false);
                    }


                } else {
                    mMediaCodec.releaseOutputBuffer(res, false);
                }
            }

            long currentTimeUs = (System.currentTimeMillis() - mStartTime) * 1000;
            if (ConstantValue.VERBOSE) {
                Log.e(TAG, "total time:" + currentTimeUs);
                Log.e(TAG, "presentationTimeUs:" + info.presentationTimeUs);
            }
            // sawOutputEOS also ends the loop, so this call happens once per run.
            if(sawOutputEOS) {
                mVideoDecoderListener.onPreviewFinish();
            }
        }

        // Reached on end of stream, pause or interrupt; nulling the extractor makes the next init
        // rebuild both objects.
        mMediaCodec.stop();
        mMediaCodec.release();
        mMediaExtractor.release();
        mMediaExtractor = null;
    }


    /**
     * choose video track of media file
     */
    private int selectVideoTrack(MediaExtractor extractor) {
        // Returns the index of the first track whose MIME type starts with the AVC type, or -1
        // when none does.
        int videoTrackIndex = -1;
        int nTracks = extractor.getTrackCount();
        for (int i=0; i<nTracks; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith(VIDEO_MIME_PREFIX)) {
                videoTrackIndex = i;
                break;
            }
        }
        return videoTrackIndex;
    }

    /**
     * check whether the codec supports the color format
     */
    private boolean isColorFormatSupported(int colorFormat, MediaCodecInfo.CodecCapabilities caps) {
        // Linear scan of the formats the codec advertises for this MIME type.
        for (int c : caps.colorFormats) {
            if (c == colorFormat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the image is in YUV_420_888 format.
     */
    private boolean isImageFormatSupported(Image image) {
        if (image == null) {
            Log.e(TAG, "image is null!");
            return false;
        }
        return image.getFormat() == ImageFormat.YUV_420_888;
    }



    /**
     * Supports COLOR_FormatI420 and COLOR_FormatNV21.
     * I420: YYYYYYYY UU VV =>YUV420P
     * NV21: YYYYYYYY VUVU =>YUV420SP
     */
    private byte[] getYUV420SPFromImage(Image image, int yuvType) {
        if(yuvType != COLOR_FormatI420 && yuvType != COLOR_FormatNV21){
            throw new IllegalArgumentException("only support COLOR_FormatI420 "
                    + "and COLOR_FormatNV21");
        }
        if (!isImageFormatSupported(image)) {
            throw new RuntimeException("can't convert Image to byte array, format "
                    + image.getFormat());
        }
        Rect crop = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            crop = image.getCropRect();
        }

        int format = image.getFormat();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        // For YUV_420_888, getBitsPerPixel gives 12, so a 1280x720 crop yields 1280*720*12/8 =
        // 1382400 bytes: 921600 of Y, then 460800 of chroma.
        byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // Scratch space for one row in the strided path, sized from the Y plane's row stride.
        byte[] rowData = new byte[planes[0].getRowStride()];

        if (ConstantValue.VERBOSE) {
            Log.v(TAG, "get data from " + planes.length + " planes");
        }
        int channelOffset = 0;
        int outputStride = 1;

        int klen = planes.length; // 3 yuv
        for (int i = 0; i < klen; i++) {
            switch (i) {
                case 0:
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                // In YUV_420_888, plane 1 is U and plane 2 is V. For NV21, V starts at
                // width*height and U one byte later, each written to every second byte, which
                // gives VUVU; for I420 the two planes are contiguous. For 1280x720, I420 puts U at
                // 921600 and V at 1152000, while NV21 puts V at 921600 and U at 921601.
                case 1:
                    if (yuvType == COLOR_FormatI420) {
                        channelOffset = width * height;
                        outputStride = 1;
                    } else if (yuvType == COLOR_FormatNV21) {
                        channelOffset = width * height + 1;
                        outputStride = 2;
                    }
                    break;
                case 2:
                    if (yuvType == COLOR_FormatI420) {
                        channelOffset = (int) (width * height * 1.25);
                        outputStride = 1;
                    } else if (yuvType == COLOR_FormatNV21) {
                        channelOffset = width * height;
                        outputStride = 2;
                    }
                    break;
            }

            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();

            if (ConstantValue.VERBOSE) {
                Log.v(TAG, "pixelStride " + pixelStride);
                Log.v(TAG, "rowStride " + rowStride);
                Log.v(TAG, "width " + width);
                Log.v(TAG, "height " + height);
                Log.v(TAG, "buffer size " + buffer.remaining());
            }

            // Chroma planes are half width and half height, so a 1280x720 crop reads 640x360
            // chroma samples.
            int shift = (i == 0) ? 0 : 1;
            int w = width >> shift;
            int h = height >> shift;
            // Starts at the crop's top-left sample, with the crop offsets halved for chroma.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < h; row++) {
                int length;
                if (pixelStride == 1 && outputStride == 1) {
                    // Special case: optimized read of the entire row
                    length = w;
                    buffer.get(data, channelOffset, length);
                    channelOffset += length;
                } else {
                    // Generic case: should work for any pixelStride but slower.
                    length = (w - 1) * pixelStride + 1;
                    // Reads only up to the last needed sample rather than a full row stride. With
                    // w = 640 and pixelStride 2 that is 1279 bytes, so a last row shorter than
                    // rowStride is not overrun.
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++) {
                        // Takes every pixelStride-th input byte and writes every outputStride-th
                        // output byte, which interleaves U and V for NV21.
                        data[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }

                // Moves to the next row's start. This is skipped after the last row, where the
                // buffer may end before a full row stride.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }

            if (ConstantValue.VERBOSE) {
                Log.v(TAG, "Finished reading data from plane " + i);
            }
        }
        return data;
    }

    /**
     * Setting true ends the decode loop and releases the codec; setting false afterwards does not
     * resume it.
     */
    public void setPaused(boolean isPause) {
        mPause = isPause;
    }

}
