package stubs.server;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed-ui/* app scripts of one event, POSTed to {server}/node/appscripts/{eid}/feed-ui/{script} with the script's
 * params as the body (the stand-in's form of the URL the app builds through a hidden helper). Posts are kept in memory
 * per event, newest first, each with its comments, oldest first; they start with the event's "feed" in the data file:
 * feed-ui/compose-post {is_reply?} answers the composer's blocks: one text input whose input key is "message", then the
 * attachment block that picks an image (its input key is "_media_meta").
 * feed-ui/create-post {message, author_name?, avatar_url?, image_url?, _media_meta?, parent_id?} stores a post, or with parent_id
 * a comment on that post, its time the hour and minute it was sent, and answers {"response": the stored block, "events": the
 * closeLastNav that closes the composer}; an empty message or an unknown parent is refused (400). A post with a picked image
 * comes as a multipart form (see StandInServer.JsonHandler): the image is kept as media and is the post's image_url.
 * feed-ui/posts answers the posts as feed blocks: block_feed_comment with content {title: author, message,
 * inline_blocks: the comments as block_feed_reply}; each block's links action is feed-ui/open-link (not served here).
 */
public class FeedHandler extends StandInServer.JsonHandler {
    private final String prefix;
    private final List<Map<String, Object>> posts = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public FeedHandler(State state, String eid) {
        super(state);
        this.prefix = "/node/appscripts/" + eid + "/feed-ui/";
        posts.addAll((List<Map<String, Object>>) state.eventById(eid).getOrDefault("feed", List.of()));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("POST") || !path.startsWith(prefix)) return null;
        switch (path.substring(prefix.length())) {
            case "posts":
                return StandInServer.Reply.ok(new ArrayList<>(posts));
            case "compose-post": {
                // The composer: one text input (input key "message"), hinted for a post or for a reply.
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("hint", Boolean.TRUE.equals(body.get("is_reply")) ? "Write a comment" : "Write a post");
                Map<String, Object> input = new LinkedHashMap<>();
                input.put("id", "b-compose-message");
                input.put("block_type", "block_common_edit_text");
                input.put("input_key", "message");
                input.put("layout", Map.of("width", "full", "height", "single"));
                input.put("data", Map.of("content", content));
                Map<String, Object> attachment = new LinkedHashMap<>();
                attachment.put("id", "b-compose-image");
                attachment.put("block_type", "block_common_attach_image_preview");
                attachment.put("layout", Map.of("width", "full", "height", "single"));
                attachment.put("data", Map.of("content", Map.of("label_remove_photo", "Remove photo")));
                return StandInServer.Reply.ok(List.of(input, attachment));
            }
            case "create-post": {
                String message = str(body, "message").trim();
                if (message.isEmpty()) return StandInServer.Reply.error(400, 400, "message is required");
                String parentId = str(body, "parent_id");
                Map<String, Object> parent = null;
                if (!parentId.isEmpty()) {
                    for (Map<String, Object> post : posts) {
                        if (parentId.equals(post.get("id"))) parent = post;
                    }
                    if (parent == null) return StandInServer.Reply.error(400, 400, "no post " + parentId);
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("title", str(body, "author_name"));
                content.put("message", message);
                content.put("avatar_url", str(body, "avatar_url"));
                Object media = body.get("_media_meta");
                String image = media instanceof Map && ((Map<String, Object>) media).get("url") != null
                        ? String.valueOf(((Map<String, Object>) media).get("url")) : str(body, "image_url");
                if (!image.isEmpty()) content.put("image_url", image);
                if (parent != null) content.put("level", 1);
                content.put("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("content", content);
                data.put("theme", new LinkedHashMap<>());
                data.put("actions", Map.of("links", Map.of("path", "feed-ui/open-link"))); // a tapped mention or hashtag
                Map<String, Object> block = new LinkedHashMap<>();
                block.put("id", (parent == null ? "post-" : "comment-") + state.newToken());
                block.put("block_type", parent == null ? "block_feed_comment" : "block_feed_reply");
                block.put("data", data);
                if (parent == null) {
                    content.put("inline_blocks", new ArrayList<>());
                    posts.add(0, block);
                } else {
                    Map<String, Object> parentContent = (Map<String, Object>) ((Map<String, Object>) parent.get("data")).get("content");
                    ((List<Object>) parentContent.get("inline_blocks")).add(block);
                }
                return StandInServer.Reply.ok(Map.of("response", block, "events", List.of(Map.of("method", "closeLastNav"))));
            }
            default:
                return StandInServer.Reply.error(404, 404, "no script feed-ui/" + path.substring(prefix.length()));
        }
    }
}
