package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

/**
 * The chats/* app scripts of an event, POSTed to {server}/node/appscripts/{eid}/chats/{script} with
 * the script's params as the body (the app builds a script's URL through a hidden helper; this is
 * the stand-in's form of it). Messages are kept per event and conversation, oldest first:
 * chats/send-message {message: {_id, body, conversation_id, participants, previous_message_id}}
 * stores the message with the server's timestamp and answers {"response": the stored message};
 * an empty body or a missing conversation_id is refused (400). chats/messages {conversation_id}
 * answers the conversation's messages as a list. chats/participants_search {searchTerm} answers the
 * event's participants (data file's "chats" section) whose name or email holds the term.
 * Meetings: meetings/create-meeting {title, participants, start_ts, duration (minutes), meeting_location,
 * location, externals, notes} stores a meeting (title, a participant and a start are required) and
 * answers it; actions/check-location-availability {timestamp, duration, capacity} answers the rooms
 * big enough and not booked at that time (availableRooms), availableTimeSlots and noLocations.
 * Video calls, per conversation: chats/add-session-id {conversation_id, session_id} keeps the call's
 * session; chats/start-video-call {conversation_id, session_id} makes the call live with the caller in it;
 * chats/join-video-call and chats/part-video-call {conversation_id} add and remove the caller; chats/stop-video-call
 * ends it. Each answers the call {session_id, is_live, participants}; the video itself is the OpenTok stand-in's.
 * Conversation details: a conversation's members are the participants of its messages, then
 * changed through chats/participant-interactions {conversation_id, add_participant: [pid…] | kick_participant: [pid…]
 * | leave_conversation: pid}, which answers the members; chats/conversation-details {conversation_id} (a data source)
 * answers {participants: {pid: {full_name, description}}}, names and emails from the data file's "chats" section.
 */
public class ChatHandler extends StandInServer.JsonHandler {
    private static final String PREFIX = "/node/appscripts/";

    /** eid -> (conversation_id -> messages, oldest first) */
    private final Map<String, Map<String, List<Map<String, Object>>>> conversations = new LinkedHashMap<>();

    /** eid -> (conversation_id -> call: session_id, is_live, participants) */
    private final Map<String, Map<String, Map<String, Object>>> calls = new LinkedHashMap<>();

    /** eid -> (conversation_id -> member pid -> name), once changed through participant-interactions */
    private final Map<String, Map<String, Map<String, String>>> members = new LinkedHashMap<>();

    /** eid -> meetings, in booking order */
    private final Map<String, List<Map<String, Object>>> meetings = new LinkedHashMap<>();
    /** eid -> {participants: [...], rooms: [...]} from the data file's "chats" section */
    private final Map<String, Object> directory;

    @SuppressWarnings("unchecked")
    public ChatHandler(State state) {
        super(state);
        try {
            Map<String, Object> data = Json.object(new String(Files.readAllBytes(Path.of("stubs/server/data.json")), StandardCharsets.UTF_8));
            directory = (Map<String, Object>) data.getOrDefault("chats", new LinkedHashMap<>());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/server/data.json", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("POST") || !path.startsWith(PREFIX)) return null;
        String[] parts = path.substring(PREFIX.length()).split("/", 2);
        boolean meetings = parts.length == 2 && (parts[1].startsWith("meetings/") || parts[1].equals("actions/check-location-availability"));
        if (parts.length < 2 || !meetings && !parts[1].startsWith("chats/")) return null;
        if (!hasEvent(parts[0])) return StandInServer.Reply.error(404, 404, "unknown event: " + parts[0]);
        if (meetings) return meeting(parts[0], parts[1], body);
        Map<String, List<Map<String, Object>>> chats = conversations.computeIfAbsent(parts[0], k -> new LinkedHashMap<>());
        switch (parts[1].substring("chats/".length())) {
            case "messages": {
                List<Map<String, Object>> messages = chats.get(str(body, "conversation_id"));
                return StandInServer.Reply.ok(messages == null ? new ArrayList<>() : new ArrayList<>(messages));
            }
            case "send-message": {
                Object sent = body.get("message");
                if (!(sent instanceof Map)) return StandInServer.Reply.error(400, 400, "message is required");
                Map<String, Object> message = new LinkedHashMap<>((Map<String, Object>) sent);
                String conversationId = str(message, "conversation_id");
                if (conversationId.isEmpty() || str(message, "body").isEmpty()) {
                    return StandInServer.Reply.error(400, 400, "conversation_id and body are required");
                }
                if (str(message, "_id").isEmpty()) message.put("_id", state.newToken());
                message.put("timestamp", System.currentTimeMillis());
                message.put("status", "sent");
                chats.computeIfAbsent(conversationId, k -> new ArrayList<>()).add(message);
                return StandInServer.Reply.ok(Map.of("response", message));
            }
            case "participants_search": {
                String term = str(body, "searchTerm").toLowerCase(Locale.ROOT);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> p : listOf(parts[0], "participants")) {
                    String text = (str(p, "fname") + " " + str(p, "lname") + " " + str(p, "email")).toLowerCase(Locale.ROOT);
                    if (!term.isEmpty() && text.contains(term)) found.add(p);
                }
                return StandInServer.Reply.ok(Map.of("response", found));
            }
            case "conversation-details": {
                Map<String, Object> participants = new LinkedHashMap<>();
                for (Map.Entry<String, String> m : membersOf(parts[0], str(body, "conversation_id")).entrySet()) {
                    Map<String, Object> details = new LinkedHashMap<>();
                    Map<String, Object> known = participant(parts[0], m.getKey());
                    details.put("full_name", known == null ? m.getValue() : str(known, "fname") + " " + str(known, "lname"));
                    details.put("description", known == null ? "" : str(known, "email"));
                    participants.put(m.getKey(), details);
                }
                return StandInServer.Reply.ok(Map.of("participants", participants));
            }
            case "participant-interactions": {
                String conversationId = str(body, "conversation_id");
                if (conversationId.isEmpty()) return StandInServer.Reply.error(400, 400, "conversation_id is required");
                Map<String, String> in = membersOf(parts[0], conversationId);
                if (body.get("add_participant") instanceof List) {
                    for (Object pid : (List<Object>) body.get("add_participant")) {
                        Map<String, Object> known = participant(parts[0], String.valueOf(pid));
                        if (known == null) return StandInServer.Reply.error(404, 404, "unknown participant: " + pid);
                        in.put(String.valueOf(pid), str(known, "fname") + " " + str(known, "lname"));
                    }
                }
                if (body.get("kick_participant") instanceof List) {
                    for (Object pid : (List<Object>) body.get("kick_participant")) in.remove(String.valueOf(pid));
                }
                if (!str(body, "leave_conversation").isEmpty()) in.remove(str(body, "leave_conversation"));
                return StandInServer.Reply.ok(Map.of("response", Map.of("participants", new LinkedHashMap<>(in))));
            }
            case "add-session-id":
            case "start-video-call":
            case "join-video-call":
            case "part-video-call":
            case "stop-video-call":
                return call(parts[0], parts[1].substring("chats/".length()), body, query);
            default:
                return null;
        }
    }

    /** The conversation's members: first the participants of its messages, then as participant-interactions left them. */
    @SuppressWarnings("unchecked")
    private Map<String, String> membersOf(String eid, String conversationId) {
        return members.computeIfAbsent(eid, k -> new LinkedHashMap<>()).computeIfAbsent(conversationId, k -> {
            Map<String, String> in = new LinkedHashMap<>();
            List<Map<String, Object>> messages = conversations.getOrDefault(eid, Map.of()).get(conversationId);
            if (messages != null) {
                for (Map<String, Object> message : messages) {
                    Object participants = message.get("participants");
                    if (participants instanceof Map) {
                        for (Map.Entry<String, Object> p : ((Map<String, Object>) participants).entrySet()) {
                            in.put(p.getKey(), String.valueOf(p.getValue()));
                        }
                    }
                }
            }
            return in;
        });
    }

    private Map<String, Object> participant(String eid, String pid) {
        for (Map<String, Object> p : listOf(eid, "participants")) {
            if (pid.equals(str(p, "id"))) return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private StandInServer.Reply call(String eid, String script, Map<String, Object> body, Map<String, String> query) {
        String conversationId = str(body, "conversation_id");
        if (conversationId.isEmpty()) return StandInServer.Reply.error(400, 400, "conversation_id is required");
        Map<String, Object> call = calls.computeIfAbsent(eid, k -> new LinkedHashMap<>()).computeIfAbsent(conversationId, k -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("session_id", "");
            c.put("is_live", false);
            c.put("participants", new ArrayList<String>());
            return c;
        });
        List<String> in = (List<String>) call.get("participants");
        String caller = query.getOrDefault("pid", str(body, "pid"));
        if (!str(body, "session_id").isEmpty()) call.put("session_id", str(body, "session_id"));
        if (script.equals("start-video-call") || script.equals("join-video-call")) {
            call.put("is_live", true);
            if (!in.contains(caller)) in.add(caller);
        } else if (script.equals("part-video-call")) {
            in.remove(caller);
        } else if (script.equals("stop-video-call")) {
            in.clear();
            call.put("is_live", false);
        }
        return StandInServer.Reply.ok(Map.of("response", new LinkedHashMap<>(call)));
    }

    private StandInServer.Reply meeting(String eid, String script, Map<String, Object> body) {
        List<Map<String, Object>> booked = meetings.computeIfAbsent(eid, k -> new ArrayList<>());
        if (script.equals("meetings/create-meeting")) {
            Object participants = body.get("participants");
            if (str(body, "title").isEmpty() || !(participants instanceof List) || ((List<?>) participants).isEmpty()
                    || num(body, "start_ts") <= 0 || num(body, "duration") <= 0) {
                return StandInServer.Reply.error(400, 400, "title, participants, start_ts and duration are required");
            }
            String room = str(body, "meeting_location");
            if (!room.isEmpty() && !isFree(booked, room, num(body, "start_ts"), num(body, "duration"))) {
                return StandInServer.Reply.error(409, 409, "room is booked at that time");
            }
            Map<String, Object> meeting = new LinkedHashMap<>(body);
            meeting.put("meeting_id", state.newToken());
            booked.add(meeting);
            return StandInServer.Reply.ok(Map.of("response", meeting));
        }
        if (script.equals("actions/check-location-availability")) {
            List<Map<String, Object>> free = new ArrayList<>();
            List<Map<String, Object>> rooms = listOf(eid, "rooms");
            for (Map<String, Object> room : rooms) {
                if (num(room, "capacity") >= num(body, "capacity")
                        && isFree(booked, str(room, "_id"), num(body, "timestamp"), num(body, "duration"))) {
                    free.add(room);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("availableRooms", free);
            answer.put("availableTimeSlots", new ArrayList<>());
            answer.put("noLocations", rooms.isEmpty());
            return StandInServer.Reply.ok(Map.of("response", answer));
        }
        return null;
    }

    /** True when no booked meeting holds the room in [start, start + minutes). */
    private static boolean isFree(List<Map<String, Object>> booked, String room, long start, long minutes) {
        for (Map<String, Object> m : booked) {
            long s = num(m, "start_ts");
            if (room.equals(str(m, "meeting_location")) && s < start + minutes * 60 && start < s + num(m, "duration") * 60) {
                return false;
            }
        }
        return true;
    }

    private static long num(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> listOf(String eid, String key) {
        Object section = ((Map<String, Object>) directory.getOrDefault(eid, Map.of())).get(key);
        return section instanceof List ? (List<Map<String, Object>>) section : new ArrayList<>();
    }

    private boolean hasEvent(String eid) {
        return state.eventById(eid) != null;
    }
}
