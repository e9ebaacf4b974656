/* Part of the OpenTok SDK stand-in (see Session.java): an error the session or a subscriber reports. */
package com.opentok.android;

public class OpentokError {
    private final String message;

    public OpentokError(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return message; }
}
