package common;

import android.net.Uri;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Map;

/**
 * A function call, parsed from a "prirero://<host>?<json params>" url or built from an app script
 * event ("method" and "params").
 */
public class ActionUri {

    /** Schemes the app's own pages and card blocks use for function urls; they all run functions. */
    private static final String[] FUNCTION_SCHEMES = {"prirero", "spotme", "eventapp"};

    public final Uri url;
    public final String scheme;
    public final String host;
    public final String method;
    public final Map<String, Object> params;
    public final String encodedParams;
    public boolean beforeStart;
    public boolean isOrganizer;

    private ActionUri(Uri url, String scheme, String host, Map<String, Object> params, String encodedParams) {
        this.url = url;
        this.scheme = scheme;
        this.host = host;
        this.method = host;
        this.params = params;
        this.encodedParams = encodedParams;
    }

    /**
     * The text after the first '?' is kept as the encoded params; a url without "://" (tel:, mailto:)
     * has no host and is handed on as is.
     */
    public static ActionUri parse(String uriString) {
        Uri url = Uri.parse(uriString);
        int colon = uriString.indexOf(':');
        String scheme = colon > 0 ? uriString.substring(0, colon) : null;
        String host = null;
        String encodedParams = null;
        int query = uriString.indexOf('?');
        if (query >= 0) {
            encodedParams = uriString.substring(query + 1);
        }
        if (scheme != null && uriString.startsWith("://", colon)) {
            int end = query >= 0 ? query : uriString.length();
            host = uriString.substring(colon + 3, end);
            if (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            for (String functionScheme : FUNCTION_SCHEMES) {
                if (functionScheme.equalsIgnoreCase(scheme)) {
                    scheme = "prirero";
                }
            }
        }
        if (encodedParams != null && encodedParams.isEmpty()) {
            encodedParams = null;
        }
        return new ActionUri(url, scheme, host, null, encodedParams);
    }

    /** An app script event: {"method": "openNav", "params": {...}}. */
    public static ActionUri fromEvent(String method, Map<String, Object> params) {
        return new ActionUri(Uri.parse("prirero://" + method), "prirero", method, params, null);
    }

    public PrireRoFunction createFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return url != null ? url.toString() : scheme + "://" + host;
    }
}
