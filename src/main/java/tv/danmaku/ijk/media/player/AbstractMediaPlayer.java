/*
 * Base class for player implementations. It declares the playback, option, track and frame-capture
 * operations as abstract and holds one listener for each event type. A subclass calls the
 * protected final notify methods when its engine reports an event, and each of them does nothing
 * when no listener is set. There is one field for each listener type, so setting a listener
 * replaces the earlier one, and resetListeners clears them all.
 */
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

/**
 * Keeps the listeners and hands events to them; subclasses drive a concrete player.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    /**
     * Each field holds at most one listener; while it is null that event is dropped.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnGetImgListener mOnGetImgListener;

    public abstract void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    public abstract void prepareAsync() throws IllegalStateException;

    public abstract void start() throws IllegalStateException;

    public abstract void pause() throws IllegalStateException;

    public abstract void stop() throws IllegalStateException;

    public abstract void seekTo(long msec) throws IllegalStateException;

    public abstract void reset();

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract int getVideoSarNum();

    public abstract int getVideoSarDen();

    public abstract void setSurface(Surface surface);

    /**
     * Two overloads let an option be given as text or as a number under the same category and
     * name.
     */
    public abstract void setOption(int category, String name, String value);

    public abstract void setOption(int category, String name, long value);

    /**
     * One of IjkUnityProxy's DECODER_* codes.
     */
    public abstract int getVideoDecoder();

    public abstract long getVideoCachedDuration();

    public abstract long getAudioCachedDuration();

    public abstract String getVideoCodecName();

    public abstract String getAudioCodecName();

    public abstract String getChannelLayout();

    /**
     * Takes num frame images between start_msec and end_msec of path; each is reported to the
     * OnGetImgListener.
     */
    public abstract void setFrameAtTime(String path, int start_msec, int end_msec, int num, int definition) throws IllegalStateException;

    public abstract void selectTrack(int track);

    /**
     * Track details come back as a JSON string; selectTrack takes a track index.
     */
    public abstract String getTrackInfoJson();

    /**
     * Each setter replaces any earlier listener of its type; passing null turns that event off.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnGetImgListener(OnGetImgListener listener) {
        mOnGetImgListener = listener;
    }

    /**
     * After this call every void notify method returns without calling anything, and notifyOnError
     * and notifyOnInfo return false.
     */
    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnGetImgListener = null;
    }

    /**
     * The notify methods are final, so every subclass goes through the same null check; each
     * passes this player as the source, so one listener can serve several players.
     */
    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * percent is passed on unchanged; no range check is made here.
     */
    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    /**
     * The size and the sample aspect ratio pair are passed on in one call, so the listener gets
     * them together.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /**
     * The && short-circuit skips the call when no listener is set and gives false; otherwise the
     * result is the listener's own answer on whether it handled the error.
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    /**
     * Same rule as notifyOnError: false without a listener, otherwise whatever the listener
     * returns.
     */
    protected final boolean notifyOnInfo(int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }

    /**
     * Passes on the path of each captured frame image to the listener set with
     * setOnGetImgListener.
     */
    protected final void notifyOnGetImg(String path) {
        if (mOnGetImgListener != null) {
            mOnGetImgListener.onGetImg(this, path);
        }
    }
}
