/*
 * Declares the events a player reports, with one setter per event and a single-method listener
 * type for each. Every listener receives the player itself first, so one listener can serve
 * several players. Error and info carry two codes and return a boolean.
 */
package tv.danmaku.ijk.media.player;

/**
 * A media player and the listeners it reports to.
 */
public interface IMediaPlayer {

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnGetImgListener(OnGetImgListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        /**
         * For AndroidMediaPlayer, this is MediaPlayer's own buffering percentage passed on
         * unchanged.
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        /**
         * sarNum over sarDen is the pixel aspect ratio. Here 1 and 1 mean square pixels, which is
         * what AndroidMediaPlayer always sends.
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /**
     * Returns true when the error was handled; otherwise completion follows.
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * One frame image taken by setFrameAtTime, saved under path.
     */
    interface OnGetImgListener {
        void onGetImg(IMediaPlayer mp, String path);
    }
}
