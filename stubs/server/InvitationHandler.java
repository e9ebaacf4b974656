package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /tokens/invitations/validate (email PIN), /revoke, /events (the account's invitations) */
public class InvitationHandler extends StandInServer.JsonHandler {

    public InvitationHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        switch (path) {
            case "/tokens/invitations/validate": {
                Map<String, String> pending = state.pinTokens.get(str(body, "token"));
                if (pending == null) return StandInServer.Reply.error(401, 2104, "activation expired, request a new code");
                if (!pending.get("pin").equals(str(body, "code"))) return StandInServer.Reply.error(400, 2100, "wrong code");
                String email = pending.get("email");
                Map<String, Object> account = state.accounts.get(email);
                if (account == null) {
                    account = new LinkedHashMap<>();
                    account.put("events", new ArrayList<>());
                    state.accounts.put(email, account);
                }
                Object form = body.get("form");
                if (form instanceof Map) account.put("form", form);
                state.pinTokens.remove(str(body, "token"));
                String token = state.newToken();
                state.invitationTokens.put(token, email);
                return StandInServer.Reply.ok(Map.of("token", token));
            }
            case "/tokens/invitations/revoke": {
                if (state.invitationTokens.remove(str(body, "token")) == null) return StandInServer.Reply.error(404, 404, "unknown token");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("url", "");
                out.put("fp_ext_id", "");
                return StandInServer.Reply.ok(out);
            }
            case "/tokens/invitations/events": {
                String token = query.getOrDefault("invitationToken", str(body, "token"));
                String email = state.invitationTokens.get(token);
                if (email == null) return StandInServer.Reply.error(401, 401, "unknown token");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("account", email);
                out.put("invitations", state.invitationsOf(email));
                return StandInServer.Reply.ok(out);
            }
            default:
                return null;
        }
    }
}
