package o;

import android.content.Context;

/**
 * A media entry being written; resolverProvider gives the ContentResolver that updates it.
 */
public final class PendingMediaOutput {
    public final Context resolverProvider;

    public PendingMediaOutput(Context resolverProvider) {
        this.resolverProvider = resolverProvider;
    }
}
