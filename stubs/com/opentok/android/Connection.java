/* Part of the OpenTok SDK stand-in (see Session.java): one connection to a session, with its token's data. */
package com.opentok.android;

public final class Connection {
    private final String connectionId;
    private final String data;

    Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() { return connectionId; }

    public String getData() { return data; }
}
