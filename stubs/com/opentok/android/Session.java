/*
 * Stand-in for the OpenTok (Vonage Video) SDK's session, where the SDK's native media engine can't load (the JVM under
 * Robolectric); the served 2.15.3 AAR also lacks members the app calls (SubscriberKit.StreamListener's audio events).
 * This folder holds only the classes and members the app's video call calls. The media server is in this process:
 * sessions that connect with the same session id meet in one room; a published stream reaches every other connected
 * session of the room (onStreamReceived), a subscriber follows its stream's audio/video switches, and signals go to the
 * room. A token's connection data is read as OpenTok tokens carry it ("T1==" + base64 of "...&connection_data=...").
 * Callbacks arrive on the main thread, as the SDK delivers them.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    final Context context;
    private final String apiKey;
    private final String sessionId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;
    private final List<PublisherKit> published = new ArrayList<>();
    private final List<SubscriberKit> subscribed = new ArrayList<>();

    public Session(Context context, String apiKey, String sessionId) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public Connection getConnection() { return connection; }

    public String getSessionId() { return sessionId; }

    public void setSessionListener(SessionListener listener) { sessionListener = listener; }

    public void setSignalListener(SignalListener listener) { signalListener = listener; }

    /** Joins the room of this session id; the others' streams come in after onConnected. */
    public void connect(String token) {
        if (connection != null) return;
        connection = new Connection(UUID.randomUUID().toString(), connectionData(token));
        List<Stream> present = new ArrayList<>();
        synchronized (ROOMS) {
            List<Session> room = ROOMS.computeIfAbsent(sessionId, k -> new ArrayList<>());
            for (Session other : room) for (PublisherKit p : other.published) present.add(p.getStream());
            room.add(this);
        }
        main.post(() -> {
            if (sessionListener != null) sessionListener.onConnected(this);
            for (Stream s : present) if (sessionListener != null) sessionListener.onStreamReceived(this, s);
        });
    }

    /** Leaves the room: its streams drop at the others. */
    public void disconnect() {
        if (connection == null) return;
        for (PublisherKit p : new ArrayList<>(published)) unpublish(p);
        synchronized (ROOMS) { room().remove(this); }
        connection = null;
        main.post(() -> { if (sessionListener != null) sessionListener.onDisconnected(this); });
    }

    public void onPause() { }

    public void onResume() { }

    public void publish(PublisherKit publisher) {
        if (connection == null) throw new IllegalStateException("publish before connect");
        publisher.stream = new Stream(UUID.randomUUID().toString(), connection, publisher, this);
        published.add(publisher);
        for (Session other : others()) other.deliver(l -> l.onStreamReceived(other, publisher.stream));
    }

    public void unpublish(PublisherKit publisher) {
        if (!published.remove(publisher)) return;
        Stream stream = publisher.stream;
        for (Session other : others()) {
            for (SubscriberKit s : new ArrayList<>(other.subscribed)) if (s.getStream() == stream) other.subscribed.remove(s);
            other.deliver(l -> l.onStreamDropped(other, stream));
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        if (connection == null) throw new IllegalStateException("subscribe before connect");
        subscribed.add(subscriber);
    }

    public void unsubscribe(SubscriberKit subscriber) { subscribed.remove(subscriber); }

    /** Sends a signal to every connection of the room, this one included. */
    public void sendSignal(String type, String data) {
        for (Session s : room()) s.signal(type, data, connection);
    }

    /** Sends a signal to one connection of the room. */
    public void sendSignal(String type, String data, Connection to) {
        for (Session s : room()) if (s.connection != null && s.connection.equals(to)) s.signal(type, data, connection);
    }

    private void signal(String type, String data, Connection from) {
        main.post(() -> { if (signalListener != null) signalListener.onSignalReceived(this, type, data, from); });
    }

    /** A stream's audio or video switched: the subscribers to it hear of it. */
    void streamChanged(Stream stream, boolean audio, boolean on) {
        for (Session s : room()) {
            for (SubscriberKit sub : new ArrayList<>(s.subscribed)) {
                if (sub.getStream() == stream) main.post(() -> sub.streamChanged(audio, on));
            }
        }
    }

    private List<Session> room() {
        synchronized (ROOMS) { return new ArrayList<>(ROOMS.getOrDefault(sessionId, new ArrayList<>())); }
    }

    private List<Session> others() {
        List<Session> room = room();
        room.remove(this);
        return room;
    }

    private void deliver(java.util.function.Consumer<SessionListener> call) {
        main.post(() -> { if (sessionListener != null) call.accept(sessionListener); });
    }

    private static String connectionData(String token) {
        if (token == null || !token.startsWith("T1==")) return "";
        String decoded = new String(Base64.getDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
        for (String part : decoded.split("[&:]")) {
            if (part.startsWith("connection_data=")) {
                return URLDecoder.decode(part.substring("connection_data=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() { return new Session(context, apiKey, sessionId); }
    }

    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }
}
