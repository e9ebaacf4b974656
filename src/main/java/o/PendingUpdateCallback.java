/*
 * Receives a Uri and, unless it equals Uri.EMPTY, writes is_pending = 0 to that row through the
 * holder's content resolver.
 */
package o;

import android.content.ContentValues;
import android.net.Uri;

public final class PendingUpdateCallback implements UriCallback {
    public final PendingMediaOutput holder;

    @Override
    public final void accept(Object obj) {
        PendingMediaOutput holder = this.holder;
        Uri uri = (Uri) obj;
        // Uri.EMPTY never reaches the resolver, and a null obj would throw NullPointerException on
        // equals.
        if (!uri.equals(Uri.EMPTY)) {
            // Clears the pending flag of the written entry
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_pending", Integer.valueOf(0));
            holder.resolverProvider.getContentResolver().update(uri, contentValues, null, null);
        }
    }

    public PendingUpdateCallback(PendingMediaOutput holder) {
        this.holder = holder;
    }
}
