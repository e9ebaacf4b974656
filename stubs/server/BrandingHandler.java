package stubs.server;

import java.util.Map;

/** /branding/{brand}: the branding of the app's own brand (data.json's branding). */
public class BrandingHandler extends StandInServer.JsonHandler {

    public BrandingHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!path.substring("/branding/".length()).equalsIgnoreCase(state.brand)) return null;
        return StandInServer.Reply.ok(state.branding);
    }
}
