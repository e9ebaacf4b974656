package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** /account/exists, /account/signin, /account/signup, /account/password/reset|change|check */
public class AccountHandler extends StandInServer.JsonHandler {

    public AccountHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        switch (path) {
            case "/account/exists": {
                String email = query.getOrDefault("email", str(body, "email")).trim().toLowerCase();
                if (email.isEmpty()) return StandInServer.Reply.error(400, 400, "email missing");
                return StandInServer.Reply.ok(Map.of("exists", state.accounts.containsKey(email)));
            }
            case "/account/signup": {
                String email = str(body, "email").toLowerCase();
                String password = str(body, "password");
                if (!email.contains("@") || password.isEmpty()) return StandInServer.Reply.error(400, 400, "email and password required");
                if (state.accounts.containsKey(email)) return StandInServer.Reply.error(409, 409, "account exists");
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("password", password);
                account.put("events", new ArrayList<>());
                account.put("branding", str(body, "branding"));
                state.accounts.put(email, account);
                state.send(email, "signup", "email", email);
                return StandInServer.Reply.ok(Map.of("ok", true));
            }
            case "/account/signin": {
                String email = str(body, "email").toLowerCase();
                Map<String, Object> account = state.accounts.get(email);
                if (account == null) return StandInServer.Reply.error(404, 404, "no account for this email");
                if (!String.valueOf(account.get("password")).equals(str(body, "password"))) {
                    return StandInServer.Reply.error(401, 401, "wrong password");
                }
                String token = state.newToken();
                state.invitationTokens.put(token, email);
                return StandInServer.Reply.ok(Map.of("token", token));
            }
            case "/account/password/reset": {
                String email = str(body, "email").toLowerCase();
                if (!state.accounts.containsKey(email)) return StandInServer.Reply.ok(Map.of("ok", false));
                String token = state.newToken();
                state.resetTokens.put(token, email);
                state.send(email, "password-reset", "resetPasswordToken", token);
                return StandInServer.Reply.ok(Map.of("ok", true));
            }
            case "/account/password/change": {
                String email = state.resetTokens.get(str(body, "token"));
                String password = str(body, "newPassword");
                Map<String, Object> out = new LinkedHashMap<>();
                if (email == null || !state.accounts.containsKey(email)) {
                    out.put("ok", false);
                    out.put("error", "invalid or used token");
                } else if (score(password) < 2) {
                    out.put("ok", false);
                    out.put("error", "password too weak");
                } else {
                    state.accounts.get(email).put("password", password);
                    state.resetTokens.remove(str(body, "token"));
                    out.put("ok", true);
                }
                return StandInServer.Reply.ok(out);
            }
            case "/account/password/check":
                return StandInServer.Reply.ok(Map.of("score", score(str(body, "password"))));
            default:
                return null;
        }
    }

    /** Strength 0..4: one point each for length >= 8, mixed case, a digit, a symbol; under 6 chars is 0. */
    static int score(String p) {
        if (p.length() < 6) return 0;
        int s = 0;
        if (p.length() >= 8) s++;
        if (!p.equals(p.toLowerCase()) && !p.equals(p.toUpperCase())) s++;
        if (p.chars().anyMatch(Character::isDigit)) s++;
        if (p.chars().anyMatch(c -> !Character.isLetterOrDigit(c))) s++;
        return s;
    }
}
