/*
 * Adapts android.media.MediaPlayer to the AbstractMediaPlayer contract. Control calls pass
 * straight to one wrapped MediaPlayer, and the constructor routes every MediaPlayer callback to
 * the matching notify method. The data source path is kept beside the player so that codec names
 * and the channel layout can still be found when MediaPlayer's track list gives no format. In that
 * case getFormat scans getTrackInfo first, then opens a separate MediaExtractor on the stored
 * path. reset clears that path, so format lookups then return null until a new setDataSource
 * succeeds. Options, frame grabbing and cache durations are no-ops or fixed values.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.view.Surface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The player over Android's own MediaPlayer. It has no player options, frame grabbing or cache
 * figures; codec names and channels come from its track formats.
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer {
    /**
     * The single MediaPlayer that every call goes to. It is final, so after release no new player
     * takes its place.
     */
    private final MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Path from the last accepted setDataSource, read only by getExtractedFormat. It is null
     * before any source and after reset.
     */
    private String mDataSource;

    public AndroidMediaPlayer() {
        mPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        mPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> notifyOnBufferingUpdate(percent));
        mPlayer.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
        // MediaPlayer gives no sample aspect ratio, so 1:1 is passed, the same ratio
        // getVideoSarNum and getVideoSarDen report.
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> notifyOnVideoSizeChanged(width, height, 1, 1));
        // The boolean from notifyOnError goes back to MediaPlayer. When it is false, MediaPlayer
        // also calls its completion listener, which then reaches notifyOnCompletion.
        mPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        mPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
        // The path is stored only after MediaPlayer accepts it; if setDataSource throws, the
        // earlier path stays.
        mDataSource = path;
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void seekTo(long msec) {
        // The position is narrowed to the int that MediaPlayer.seekTo takes, so values above
        // Integer.MAX_VALUE milliseconds do not survive the cast.
        mPlayer.seekTo((int) msec);
    }

    @Override
    public void reset() {
        mPlayer.reset();
        // Clearing the path keeps getExtractedFormat from opening the old source after reset.
        mDataSource = null;
    }

    @Override
    public void release() {
        mPlayer.release();
        resetListeners();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    /**
     * MediaPlayer reports no sample aspect ratio: pixels count as square.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setOption(int category, String name, long value) {
    }

    @Override
    public int getVideoDecoder() {
        return IjkUnityProxy.DECODER_ANDROID_MEDIAPLAYER;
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
        MediaFormat format = getFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        // Returns the track's mime, such as "video/avc", or null when neither the track info nor
        // the extractor finds a video format.
        return format == null ? null : format.getString(MediaFormat.KEY_MIME);
    }

    @Override
    public String getAudioCodecName() {
        MediaFormat format = getFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        return format == null ? null : format.getString(MediaFormat.KEY_MIME);
    }

    /**
     * "mono", "stereo" or "<n> channels" of the first audio track; null when unknown.
     */
    @Override
    public String getChannelLayout() {
        MediaFormat format = getFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        // getInteger fails on a missing key, so a format without a channel count is answered with
        // null before the read.
        if (format == null || !format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            return null;
        }
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // Example: a channel count of 6 gives "6 channels"; a count of 0 likewise gives "0
        // channels".
        return channels == 1 ? "mono" : channels == 2 ? "stereo" : channels + " channels";
    }

    /**
     * Frame grabbing needs the ijk player; this one takes none.
     */
    @Override
    public void setFrameAtTime(String path, int start_msec, int end_msec, int num, int definition) {
    }

    @Override
    public void selectTrack(int track) {
        mPlayer.selectTrack(track);
    }

    /**
     * [{"index": i, "type": MEDIA_TRACK_TYPE_*, "language": "...", "mime": "..."}, ...]
     */
    @Override
    public String getTrackInfoJson() {
        JSONArray tracks = new JSONArray();
        // The index written for each track is its position in this array, the same number that
        // selectTrack takes.
        MediaPlayer.TrackInfo[] infos = mPlayer.getTrackInfo();
        try {
            for (int i = 0; infos != null && i < infos.length; i++) {
                JSONObject track = new JSONObject();
                track.put("index", i);
                track.put("type", infos[i].getTrackType());
                track.put("language", infos[i].getLanguage());
                MediaFormat format = infos[i].getFormat();
                // Tracks without a format, or whose format has no mime, get no "mime" key rather
                // than a null one.
                if (format != null && format.containsKey(MediaFormat.KEY_MIME)) {
                    track.put("mime", format.getString(MediaFormat.KEY_MIME));
                }
                tracks.put(track);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tracks.toString();
    }

    /**
     * Returns the first track of the given type that has a format. If getTrackInfo throws
     * IllegalStateException, it returns null at once without trying the extractor. If no track
     * matches, it falls back to reading the stored file.
     */
    private MediaFormat getFormat(int trackType) {
        MediaPlayer.TrackInfo[] infos;
        try {
            infos = mPlayer.getTrackInfo();
        } catch (IllegalStateException e) {
            return null;
        }
        for (int i = 0; infos != null && i < infos.length; i++) {
            if (infos[i].getTrackType() == trackType && infos[i].getFormat() != null) {
                return infos[i].getFormat();
            }
        }
        // Any type other than video is searched with the "audio/" prefix; the callers above pass
        // only video or audio.
        return getExtractedFormat(trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? "video/" : "audio/");
    }

    /**
     * Opens a fresh MediaExtractor on the stored path on every call and returns the first track
     * whose mime starts with the prefix. The finally block releases the extractor on every path,
     * including the early return inside the loop.
     */
    private MediaFormat getExtractedFormat(String mimePrefix) {
        if (mDataSource == null) {
            return null;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mDataSource);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(mimePrefix)) {
                    return format;
                }
            }
        } catch (IOException e) {
            // A source the extractor cannot open gives null, the same as no matching track.
            return null;
        } finally {
            extractor.release();
        }
        return null;
    }
}
