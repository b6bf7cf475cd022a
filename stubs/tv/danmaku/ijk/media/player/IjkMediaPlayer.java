// Stand-in for ijkplayer's IjkMediaPlayer (its native FFmpeg library is not served by any registry here): nothing can be decoded, so preparing reports an unsupported-media error to the OnErrorListener and the player never plays.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void prepareAsync() {
        // The error listener runs here, inside prepareAsync and on its caller's thread; in
        // ijkplayer, prepareAsync returns first and errors arrive later through the player's event
        // handler.
        notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        resetListeners();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setOption(int category, String name, long value) {
    }

    @Override
    public int getVideoDecoder() {
        return IjkUnityProxy.DECODER_UNKNOWN;
    }

    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public long getAudioCachedDuration() {
        return 0;
    }

    @Override
    public String getVideoCodecName() {
        return null;
    }

    @Override
    public String getAudioCodecName() {
        return null;
    }

    @Override
    public String getChannelLayout() {
        return null;
    }

    @Override
    public void setFrameAtTime(String path, int start_msec, int end_msec, int num, int definition) {
    }

    @Override
    public void selectTrack(int track) {
    }

    @Override
    public String getTrackInfoJson() {
        return "[]";
    }
}
