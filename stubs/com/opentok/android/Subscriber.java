/* Part of the OpenTok SDK stand-in (see Session.java): the subscriber and its builder. */
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    Subscriber(Context context, Stream stream) { super(context, stream); }

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() { return new Subscriber(context, stream); }
    }
}
