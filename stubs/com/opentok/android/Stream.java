/* Part of the OpenTok SDK stand-in (see Session.java): a published stream; audio and video follow its publisher. */
package com.opentok.android;

public final class Stream {
    private final String streamId;
    private final Connection connection;
    private final PublisherKit publisher;
    private final Session session;

    Stream(String streamId, Connection connection, PublisherKit publisher, Session session) {
        this.streamId = streamId;
        this.connection = connection;
        this.publisher = publisher;
        this.session = session;
    }

    public String getStreamId() { return streamId; }

    public Connection getConnection() { return connection; }

    public Session getSession() { return session; }

    public String getName() { return publisher.name; }

    public boolean hasAudio() { return publisher.getPublishAudio(); }

    public boolean hasVideo() { return publisher.getPublishVideo(); }

    /**
     * Always the camera type in this stub; the OpenTok SDK reports the screen type for
     * screen-sharing streams.
     */
    public StreamVideoType getStreamVideoType() { return StreamVideoType.StreamVideoTypeCamera; }

    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }
}
