/*
 * PlayerSession forwards its ExoPlayer's events to these callbacks. sendStatistics is sent once
 * per media session, when the media is replaced, stopped or ended.
 */
package o;

import java.util.List;
import java.util.Map;

/**
 * Receives what a {@link PlayerSession} reports about its playback.
 */
public interface PlaybackEventListener {

    void onRenderedFirstFrame();

    void onMetaData(Map metadata);

    /**
     * PlayerSession passes null for playlistId and the media uri as both uri and playlistUri (""
     * if there is none). Buffer durations are in milliseconds.
     */
    void sendStatistics(String sessionId, String playlistId, String uri, String type, String codec, String resolution,
                        int bitrate, int bufferCount, int bufferDuration, long currentPosition, String playlistUri);

    void onMutedStateChanged(boolean muted);

    void onLoadingChanged(boolean isLoading);

    void onSubtitlesTracksInfoChanged(List tracksInfo);
}
