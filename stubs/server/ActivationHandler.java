package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /activation/info?scheme= (activation pages of the app's brand or of another brand), /activation/public/{brand} (the
 * event code of a brand's public app), /activation/email (sends an email PIN, returns its temporary
 * token), /activation/node?code= (node info of an event by activation code).
 */
public class ActivationHandler extends StandInServer.JsonHandler {

    public ActivationHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        switch (path) {
            case "/activation/info": {
                String scheme = query.getOrDefault("scheme", "").toLowerCase();
                Map<String, Object> brand = state.brands.get(scheme);
                if (brand != null) return StandInServer.Reply.ok(brand.get("activation_info"));
                if (scheme.isEmpty() || state.brand.isEmpty() || scheme.equals(state.brand)) return StandInServer.Reply.ok(state.activationInfo);
                return StandInServer.Reply.error(404, 404, "unknown brand");
            }
            case "/activation/email": {
                String email = str(body, "email").toLowerCase();
                if (!email.contains("@")) return StandInServer.Reply.error(400, 400, "email missing");
                String token = state.newToken();
                String pin = state.newPin();
                state.pinTokens.put(token, Map.of("email", email, "pin", pin));
                state.send(email, "pin", "pin", pin);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("status", "ok");
                out.put("token", token);
                out.put("create_account", !state.accounts.containsKey(email));
                // a new account of a domain that has a sign-up form is asked its fields (sent again with the PIN)
                String domain = email.substring(email.indexOf('@') + 1);
                boolean signupForm = !state.accounts.containsKey(email)
                    && ((List<Object>) state.emailSignupForm.getOrDefault("domains", List.of())).contains(domain);
                out.put("form", signupForm ? state.emailSignupForm.get("fields") : new LinkedHashMap<>());
                return StandInServer.Reply.ok(out);
            }
            case "/activation/node": {
                String code = query.getOrDefault("code", str(body, "code")).trim().toUpperCase();
                if (code.length() <= 4) return StandInServer.Reply.error(400, 2101, "invalid activation code");
                Map<String, Object> event = state.events.get(code);
                if (event == null) return StandInServer.Reply.error(400, 2100, "unknown activation code");
                if (Boolean.FALSE.equals(event.get("ready"))) return StandInServer.Reply.error(400, 2106, "event not ready");
                String token = query.getOrDefault("invitationToken", str(body, "token"));
                String email = state.invitationTokens.get(token);
                if (email != null) {
                    List<Object> held = (List<Object>) state.accounts.get(email).computeIfAbsent("events", k -> new ArrayList<>());
                    if (!held.contains(code)) held.add(code);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("eid", event.get("eid"));
                out.put("code", code);
                out.put("nodes", List.of(Map.of("instanceurl", event.get("instanceurl"))));
                out.put("app_manifest", event.getOrDefault("app_manifest", Map.of()));
                out.put("revoke_app_access", false);
                return StandInServer.Reply.ok(out);
            }
            default: {
                // /activation/public/{brand}: the event code of the brand's public app
                Map<String, Object> brand = path.startsWith("/activation/public/")
                    ? state.brands.get(path.substring("/activation/public/".length()).toLowerCase()) : null;
                if (brand == null || brand.get("public_event") == null) return null;
                return StandInServer.Reply.ok(Map.of("code", brand.get("public_event")));
            }
        }
    }
}
