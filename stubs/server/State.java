package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's stored state: accounts, issued tokens, mails it "sent", and the events and
 * activation info read from the data file. Handlers change it under the state's lock.
 */
public class State {
    /** email (lower case) -> account: password, events (codes), verified */
    public final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** activation code (upper case) -> event: eid, name, instanceurl, app_manifest */
    public final Map<String, Map<String, Object>> events = new LinkedHashMap<>();
    /** invitation token -> email of the account it signs in */
    public final Map<String, String> invitationTokens = new LinkedHashMap<>();
    /** password reset token -> email */
    public final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** temporary email-activation token -> {email, pin} */
    public final Map<String, Map<String, String>> pinTokens = new LinkedHashMap<>();
    /** mails the server sent, newest last: {to, kind, token|pin} (the stand-in's outbox) */
    public final List<Map<String, String>> outbox = new ArrayList<>();
    /** third-party login users: username -> {password, email} */
    public final Map<String, Map<String, Object>> tplUsers = new LinkedHashMap<>();
    /** What the analytics endpoints received, in order (AnalyticsHandler). */
    public final List<Map<String, Object>> analytics = java.util.Collections.synchronizedList(new ArrayList<>());
    public Map<String, Object> activationInfo = new LinkedHashMap<>();
    /** the app's own brand (its activation info is activationInfo), and the other brands a universal app may switch
     *  to: brand -> {activation_info, public_event (the event code a public app of the brand activates)} */
    public String brand = "";
    public final Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
    /** the app's own brand's branding (served at /branding/{brand}) */
    public Map<String, Object> branding = new LinkedHashMap<>();
    /** {domains, fields}: a new account of one of these email domains is asked these fields before its PIN is mailed */
    public Map<String, Object> emailSignupForm = new LinkedHashMap<>();
    /** files the app uploaded, by the name they are served under (see MediaHandler) */
    public final Map<String, byte[]> media = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    public static State load(Path file) throws IOException {
        State s = new State();
        Map<String, Object> data = Json.object(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.getOrDefault("accounts", Map.of())).entrySet()) {
            s.accounts.put(e.getKey().toLowerCase(), new LinkedHashMap<>((Map<String, Object>) e.getValue()));
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.getOrDefault("events", Map.of())).entrySet()) {
            s.events.put(e.getKey().toUpperCase(), (Map<String, Object>) e.getValue());
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.getOrDefault("tpl_users", Map.of())).entrySet()) {
            s.tplUsers.put(e.getKey(), (Map<String, Object>) e.getValue());
        }
        s.activationInfo = (Map<String, Object>) data.getOrDefault("activation_info", new LinkedHashMap<>());
        s.brand = String.valueOf(data.getOrDefault("brand", ""));
        s.branding = (Map<String, Object>) data.getOrDefault("branding", new LinkedHashMap<>());
        s.emailSignupForm = (Map<String, Object>) data.getOrDefault("email_signup_form", new LinkedHashMap<>());
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.getOrDefault("brands", Map.of())).entrySet()) {
            s.brands.put(e.getKey().toLowerCase(), (Map<String, Object>) e.getValue());
        }
        return s;
    }

    /** The event with this eid (events are keyed by activation code), or null. */
    public Map<String, Object> eventById(String eid) {
        for (Map<String, Object> event : events.values()) {
            if (eid.equals(event.get("eid"))) return event;
        }
        return null;
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String newPin() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    public void send(String to, String kind, String key, String value) {
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("to", to);
        mail.put("kind", kind);
        mail.put(key, value);
        outbox.add(mail);
    }

    /** The last mail of a kind sent to an address, or null. */
    public synchronized Map<String, String> lastMail(String to, String kind) {
        for (int k = outbox.size() - 1; k >= 0; k--) {
            Map<String, String> m = outbox.get(k);
            if (m.get("to").equalsIgnoreCase(to) && m.get("kind").equals(kind)) return m;
        }
        return null;
    }

    /** Invitations of an account: one per event code it holds. */
    @SuppressWarnings("unchecked")
    public List<Object> invitationsOf(String email) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> account = accounts.get(email);
        if (account == null) return out;
        for (Object code : (List<Object>) account.getOrDefault("events", List.of())) {
            Map<String, Object> event = events.get(code.toString().toUpperCase());
            if (event == null) continue;
            Map<String, Object> inv = new LinkedHashMap<>();
            inv.put("code", code.toString().toUpperCase());
            inv.put("actcode", code.toString().toUpperCase());
            inv.put("eid", event.get("eid"));
            inv.put("name", event.get("name"));
            // The event list shows an invitation by its title, for its participant and dates
            inv.put("title", event.get("name"));
            inv.put("pid", account.getOrDefault("pid", email));
            inv.put("start_date", event.getOrDefault("start_date", 0));
            inv.put("end_date", event.getOrDefault("end_date", 0));
            out.add(inv);
        }
        return out;
    }
}
