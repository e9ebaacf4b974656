/*
 * Wraps one MessagingClientEvent fixed at construction. Builder exposes a public event field that
 * starts as null, and newBuilder returns a fresh one.
 */
package app;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventHolder {
    private final MessagingClientEvent event;

    static {
        // A new Builder's event is always null here, so the holder built and dropped in this
        // initializer wraps null.
        MessagingClientEvent defaultEvent = new Builder().event;
        new ClientEventHolder(defaultEvent);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ClientEventHolder(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }

    public final MessagingClientEvent getEvent() {
        return this.event;
    }

    public static final class Builder {
        public MessagingClientEvent event = null;

        Builder() {
        }
    }
}
