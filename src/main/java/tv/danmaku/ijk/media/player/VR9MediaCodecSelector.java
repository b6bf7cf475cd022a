/*
 * Scans every codec the device lists, skipping encoders and codecs that do not declare the mime
 * type. The first non-software match, in list order, is returned at once; otherwise the first
 * software match is kept and returned after the scan. Profile and level are not looked at, and
 * software is told apart by name alone.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

/**
 * Picks the MediaCodec decoder for IjkMediaPlayer: a hardware decoder of the mime type when the
 * device has one, else a software one; null when none decodes it.
 */
public class VR9MediaCodecSelector implements IjkMediaPlayer.OnMediaCodecSelectListener {
    private static final String TAG = "VR9MediaCodecSelector";

    @Override
    public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
        String software = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder() || !supports(info, mimeType)) {
                continue;
            }
            String name = info.getName();
            if (isSoftware(name)) {
                if (software == null) {
                    software = name;
                }
            } else {
                Log.i(TAG, "decoder for " + mimeType + ": " + name);
                return name;
            }
        }
        Log.i(TAG, "decoder for " + mimeType + ": " + software);
        return software;
    }

    private static boolean supports(MediaCodecInfo info, String mimeType) {
        for (String type : info.getSupportedTypes()) {
            // The match ignores case, so a declared "VIDEO/AVC" matches a requested "video/avc".
            if (type.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSoftware(String name) {
        String lower = name.toLowerCase();
        // Example: "OMX.google.h264.decoder" and "c2.android.avc.decoder" count as software, while
        // "OMX.vendor.avc.decoder" does not.
        return lower.startsWith("omx.google.") || lower.startsWith("c2.android.") || lower.contains(".sw.");
    }
}
