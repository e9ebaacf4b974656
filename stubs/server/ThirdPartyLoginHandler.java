package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Third-party login provider stand-in: /tpl/login checks a provider user from the data file and
 * answers with the account it maps to, its invitations and a fresh invitation token (sso_token).
 */
public class ThirdPartyLoginHandler extends StandInServer.JsonHandler {

    public ThirdPartyLoginHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!path.equals("/tpl/login")) return null;
        Map<String, Object> user = state.tplUsers.get(str(body, "username"));
        if (user == null || !String.valueOf(user.get("password")).equals(str(body, "password"))) {
            return StandInServer.Reply.error(401, 401, "wrong username or password");
        }
        String email = String.valueOf(user.get("email")).toLowerCase();
        String token = state.newToken();
        state.invitationTokens.put(token, email);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("account_name", user.getOrDefault("name", email));
        out.put("account", email);
        out.put("sso_token", token);
        out.put("invitations", state.invitationsOf(email));
        return StandInServer.Reply.ok(out);
    }
}
