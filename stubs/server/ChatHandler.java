package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chats/* app scripts of an event, POSTed to {server}/node/appscripts/{eid}/chats/{script} with
 * the script's params as the body (the app builds a script's URL through a hidden helper; this is
 * the stand-in's form of it). Messages are kept per event and conversation, oldest first:
 * chats/send-message {message: {_id, body, conversation_id, participants, previous_message_id}}
 * stores the message with the server's timestamp and answers {"response": the stored message};
 * an empty body or a missing conversation_id is refused (400). chats/messages {conversation_id}
 * answers the conversation's messages as a list.
 */
public class ChatHandler extends StandInServer.JsonHandler {
    private static final String PREFIX = "/node/appscripts/";

    /** eid -> (conversation_id -> messages, oldest first) */
    private final Map<String, Map<String, List<Map<String, Object>>>> conversations = new LinkedHashMap<>();

    public ChatHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("POST") || !path.startsWith(PREFIX)) return null;
        String[] parts = path.substring(PREFIX.length()).split("/", 2);
        if (parts.length < 2 || !parts[1].startsWith("chats/")) return null;
        if (!hasEvent(parts[0])) return StandInServer.Reply.error(404, 404, "unknown event: " + parts[0]);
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
            default:
                return StandInServer.Reply.error(404, 404, "no script " + parts[1]);
        }
    }

    private boolean hasEvent(String eid) {
        for (Map<String, Object> event : state.events.values()) {
            if (eid.equals(event.get("eid"))) return true;
        }
        return false;
    }
}
