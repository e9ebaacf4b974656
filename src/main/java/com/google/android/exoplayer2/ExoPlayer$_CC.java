/*
 * Forwards getPlayerError on the given player straight to that player's own getPlayerError and
 * returns its result unchanged.
 */
package com.google.android.exoplayer2;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "")
public final class ExoPlayer$_CC {
    public static PlaybackException $default$getPlayerError(ExoPlayer player) {
        return player.getPlayerError();
    }
}
