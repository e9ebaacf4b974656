package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live-stream node (an event served here has the instanceurl {server}/live): under api/v1/eid/{eid}/ it keeps
 * the streams of data.json's "live_streams" with their questions, votes, poll answers, reactions and viewers.
 * GET live-stream/{id} and live-stream/{id}/initial-state read a stream; POST live-stream/{id}/questions asks a
 * question (a blank one is refused), questions/vote adds and takes back upvotes, poll/{executionId} answers the
 * running poll (a word-cloud poll takes words, up to its answer limit), start-watching/stop-watching join and leave the viewers, log/live-stream/{id}/reactions adds claps,
 * targeting/is-targeted/ tells whether the attendee is among the targets, renew-session renews.
 * This node has no sign-in, so every request counts as the one attendee data.json names for the event.
 * The signals a change causes (liveStream/{id}/questions|interactions, {id}/poll/results/{executionId}) are what
 * the server pushes over its websocket; the JDK server has none, so it lists them at GET live-stream/{id}/signals
 * as websocket frames ({"signal": {"type": ..., ...}}) for a client to relay.
 */
public class LiveStreamHandler extends StandInServer.JsonHandler {
    private static final String EVENTS = "/live/api/v1/eid/";

    /** eid -> {attendee: {pid, name}, streams: {id -> stream with questions, poll, claps, viewers}} */
    private final Map<String, Map<String, Object>> events = new LinkedHashMap<>();
    /** stream id -> frames of the signals sent so far */
    private final Map<String, List<Object>> signals = new LinkedHashMap<>();
    private int nextQuestion = 1;

    @SuppressWarnings("unchecked")
    public LiveStreamHandler(State state) {
        super(state);
        try {
            Map<String, Object> data = Json.object(Files.readString(Path.of("stubs/server/data.json"), StandardCharsets.UTF_8));
            Map<String, Object> live = (Map<String, Object>) data.getOrDefault("live_streams", Map.of());
            for (Map.Entry<String, Object> e : live.entrySet()) events.put(e.getKey(), (Map<String, Object>) e.getValue());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!path.startsWith(EVENTS)) return null;
        String[] parts = path.substring(EVENTS.length()).split("/");
        Map<String, Object> event = events.get(parts[0]);
        if (event == null) return StandInServer.Reply.error(404, 404, "unknown event: " + parts[0]);
        Map<String, Object> attendee = (Map<String, Object>) event.get("attendee");
        String pid = String.valueOf(attendee.get("pid"));
        if (parts.length == 2 && parts[1].equals("renew-session") && method.equals("POST")) {
            return StandInServer.Reply.ok(Map.of("renewed", true));
        }
        if (parts.length == 3 && parts[1].equals("targeting") && parts[2].equals("is-targeted") && method.equals("POST")) {
            List<Object> targets = (List<Object>) body.getOrDefault("targets", List.of());
            List<Object> exceptions = (List<Object>) body.getOrDefault("exceptions", List.of());
            return StandInServer.Reply.ok(Map.of("targeted", (targets.isEmpty() || targets.contains(pid)) && !exceptions.contains(pid)));
        }
        boolean reactions = parts.length == 5 && parts[1].equals("log") && parts[2].equals("live-stream") && parts[4].equals("reactions");
        if (!reactions && (parts.length < 3 || !parts[1].equals("live-stream"))) return null;
        String id = reactions ? parts[3] : parts[2];
        Map<String, Object> stream = (Map<String, Object>) ((Map<String, Object>) event.get("streams")).get(id);
        if (stream == null) return StandInServer.Reply.error(404, 404, "no live stream " + id);
        if (reactions) {
            if (!method.equals("POST")) return null;
            int claps = number(body.get("claps"));
            if (claps <= 0) return StandInServer.Reply.error(400, 400, "claps must be positive");
            stream.put("claps", number(stream.get("claps")) + claps);
            signal(id, "liveStream/" + id + "/interactions", interaction(stream));
            return StandInServer.Reply.ok(Map.of("claps", stream.get("claps")));
        }
        String action = parts.length > 3 ? String.join("/", List.of(parts).subList(3, parts.length)) : "";
        switch (method + " " + action) {
            case "GET ":
                return StandInServer.Reply.ok(streamDoc(stream));
            case "GET signals":
                return StandInServer.Reply.ok(signals.getOrDefault(id, List.of()));
            case "GET initial-state": {
                Map<String, Object> out = new LinkedHashMap<>(interaction(stream));
                out.put("qna", questions(stream, false));
                out.put("qnaSortedByUpvotes", questions(stream, true));
                out.put("qnaUpvotedQuestions", upvotedBy(stream, pid));
                out.put("pollState", pollState(stream, pid));
                return StandInServer.Reply.ok(out);
            }
            case "POST questions": {
                String text = str(body, "question");
                if (text.isEmpty()) return StandInServer.Reply.error(400, 400, "a question needs text");
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", "q" + nextQuestion++);
                boolean anonymous = Boolean.TRUE.equals(body.get("anonymous"));
                question.put("pid", anonymous ? null : pid);
                question.put("participant", anonymous ? null : attendee.get("name"));
                question.put("question", text);
                question.put("upvoters", new ArrayList<>());
                ((List<Object>) stream.computeIfAbsent("questions", k -> new ArrayList<>())).add(question);
                questionsSignal(id, stream);
                return StandInServer.Reply.ok(publicQuestion(question));
            }
            case "POST questions/vote": {
                for (Map<String, Object> q : (List<Map<String, Object>>) stream.getOrDefault("questions", List.of())) {
                    List<Object> upvoters = (List<Object>) q.get("upvoters");
                    if (((List<Object>) body.getOrDefault("upvotes", List.of())).contains(q.get("id")) && !upvoters.contains(pid)) upvoters.add(pid);
                    if (((List<Object>) body.getOrDefault("downvotes", List.of())).contains(q.get("id"))) upvoters.remove(pid);
                }
                questionsSignal(id, stream);
                return StandInServer.Reply.ok(Map.of("upvoted", upvotedBy(stream, pid)));
            }
            case "POST start-watching":
            case "POST stop-watching":
            case "DELETE stop-watching": {
                List<Object> viewers = (List<Object>) stream.computeIfAbsent("viewers", k -> new ArrayList<>());
                viewers.remove(pid);
                if (action.equals("start-watching")) viewers.add(pid);
                Map<String, Object> interaction = interaction(stream);
                signal(id, "liveStream/" + id + "/interactions", interaction);
                return StandInServer.Reply.ok(interaction);
            }
            default:
                if (!method.equals("POST") || !action.startsWith("poll/")) return null;
                return answerPoll(id, stream, action.substring(5), pid, (List<Object>) body.getOrDefault("answers", List.of()));
        }
    }

    @SuppressWarnings("unchecked")
    private StandInServer.Reply answerPoll(String id, Map<String, Object> stream, String executionId, String pid, List<Object> answers) {
        Map<String, Object> execution = (Map<String, Object>) stream.get("poll");
        if (execution == null || !executionId.equals(execution.get("_id"))) return StandInServer.Reply.error(404, 404, "no running poll " + executionId);
        if (Boolean.TRUE.equals(execution.get("voting_closed"))) return StandInServer.Reply.error(400, 400, "voting is closed");
        Map<String, Object> votes = (Map<String, Object>) stream.computeIfAbsent("poll_answers", k -> new LinkedHashMap<>());
        int limit = execution.containsKey("answer_limit") ? number(execution.get("answer_limit")) : 1;
        if (wordCloud(execution)) {
            // Words are sent one by one, up to the answer limit per attendee.
            List<Object> mine = (List<Object>) votes.computeIfAbsent(pid, k -> new ArrayList<>());
            if (answers.isEmpty() || mine.size() + answers.size() > limit || answers.stream().anyMatch(a -> String.valueOf(a).isBlank())) {
                return StandInServer.Reply.error(400, 400, "up to " + limit + " words that are not blank");
            }
            mine.addAll(answers);
            Map<String, Object> out = new LinkedHashMap<>(execution);
            out.put("word_cloud_results", words(stream));
            signal(id, id + "/word-cloud/results/" + executionId, Map.of("results", out.get("word_cloud_results")));
            return StandInServer.Reply.ok(out);
        }
        if (votes.containsKey(pid)) return StandInServer.Reply.error(400, 400, "already answered");
        Set<Object> known = new LinkedHashSet<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) execution.get("answers")) known.add(a.get("id"));
        if (answers.isEmpty() || answers.size() > limit || !known.containsAll(answers)) {
            return StandInServer.Reply.error(400, 400, "answers must be 1 to " + limit + " of the poll's answers");
        }
        votes.put(pid, new ArrayList<>(answers));
        Map<String, Object> out = new LinkedHashMap<>(execution);
        out.put("results", results(stream));
        signal(id, id + "/poll/results/" + executionId, Map.of("results", out.get("results")));
        return StandInServer.Reply.ok(out);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> results(Map<String, Object> stream) {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) ((Map<String, Object>) stream.get("poll")).get("answers")) counts.put(String.valueOf(a.get("id")), 0);
        for (Object chosen : ((Map<String, Object>) stream.getOrDefault("poll_answers", Map.of())).values()) {
            for (Object a : (List<Object>) chosen) counts.put(String.valueOf(a), number(counts.get(String.valueOf(a))) + 1);
        }
        return counts;
    }

    private static boolean wordCloud(Map<String, Object> execution) {
        return "word_cloud".equals(execution.get("poll_type"));
    }

    /** The words of a word-cloud poll with how many sent each, most sent first. */
    @SuppressWarnings("unchecked")
    private List<Object> words(Map<String, Object> stream) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Object sent : ((Map<String, Object>) stream.getOrDefault("poll_answers", Map.of())).values()) {
            for (Object word : (List<Object>) sent) counts.merge(String.valueOf(word).trim(), 1, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(Map.of("text", e.getKey(), "votes", e.getValue())));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> pollState(Map<String, Object> stream, String pid) {
        Map<String, Object> execution = (Map<String, Object>) stream.get("poll");
        if (execution == null) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> withResults = new LinkedHashMap<>(execution);
        withResults.put(wordCloud(execution) ? "word_cloud_results" : "results", wordCloud(execution) ? words(stream) : results(stream));
        out.put("pollExecution", withResults);
        out.put("userAnswers", ((Map<String, Object>) stream.getOrDefault("poll_answers", Map.of())).getOrDefault(pid, List.of()));
        return out;
    }

    private Map<String, Object> streamDoc(Map<String, Object> stream) {
        Map<String, Object> doc = new LinkedHashMap<>(stream);
        for (String key : List.of("questions", "poll", "poll_answers", "claps", "viewers")) doc.remove(key);
        return doc;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> interaction(Map<String, Object> stream) {
        List<Object> viewers = (List<Object>) stream.getOrDefault("viewers", List.of());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("viewers", Map.of("count", viewers.size(), "length", viewers.size(), "participants", List.of()));
        out.put("reactions", Map.of("claps", number(stream.get("claps"))));
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Object> questions(Map<String, Object> stream, boolean byUpvotes) {
        List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) stream.getOrDefault("questions", List.of()));
        if (byUpvotes) all.sort((a, b) -> ((List<?>) b.get("upvoters")).size() - ((List<?>) a.get("upvoters")).size());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : all) out.add(publicQuestion(q));
        return out;
    }

    private static Map<String, Object> publicQuestion(Map<String, Object> q) {
        Map<String, Object> out = new LinkedHashMap<>(q);
        out.put("upvotes", ((Collection<?>) out.remove("upvoters")).size());
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Object> upvotedBy(Map<String, Object> stream, String pid) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> q : (List<Map<String, Object>>) stream.getOrDefault("questions", List.of())) {
            if (((List<Object>) q.get("upvoters")).contains(pid)) ids.add(q.get("id"));
        }
        return ids;
    }

    private void questionsSignal(String id, Map<String, Object> stream) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("questions", questions(stream, false));
        content.put("questionsSortedByUpvotes", questions(stream, true));
        signal(id, "liveStream/" + id + "/questions", content);
    }

    private void signal(String id, String type, Map<String, Object> content) {
        Map<String, Object> signal = new LinkedHashMap<>(content);
        signal.put("type", type);
        signals.computeIfAbsent(id, k -> new ArrayList<>()).add(Map.of("signal", signal));
    }

    private static int number(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }
}
