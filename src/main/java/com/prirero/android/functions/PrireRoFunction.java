/*
 * Base for actions triggered by an ActionUri. create maps the URI's scheme and host to a handler
 * class through PrireRoFunctionType, instantiates it and stores the URI; callers then invoke
 * execute with the hosting fragment. Subclasses read their inputs through getParameters, which
 * returns the URI's parsed params map or decodes its encoded JSON. addParams merges extra
 * key/value pairs into a parameters map under a nested "params" key, one level deeper for
 * runscript. If the handler cannot be instantiated, the caller gets an EmptyFunction instead of an
 * exception.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ActionUri;
import o.Logger;
import o.PendingSelection;

public abstract class PrireRoFunction {
    protected static final String TAG = "PrireRoFunction";
    /**
     * Set by create before execute runs, and null until setUri is called.
     */
    protected ActionUri mUri;

    public abstract void execute(Fragment frg);

    //class to initially look up where to send the request based on the uri
    //returns an instance of the class specified by the PrireroFunctionType

    /**
     * Creates a PrireRoFunction based on the ActionUri provided. If no match for the function is found, it returns
     * an EmptyFunction
     *
     * @return PrireRoFunction
     */
    public static PrireRoFunction create(ActionUri executor) {
        try {
            // fromUri returns a constant even for a null URI, so failures here come from
            // newInstance, for example a handler class without an accessible no-argument
            // constructor.
            PrireRoFunctionType functionType = PrireRoFunctionType.fromUri(executor);
            PrireRoFunction f = functionType.handlerClass.newInstance();
            f.setUri(executor);
            return f;
        } catch (Exception e) {
            Logger.logWarning(TAG, "Unable to instantiate class from the uri: " + executor);
        }
        return new EmptyFunction();
    }

    /**
     * Wraps the single pair in a one-element list and delegates to addParams.
     */
    public static Map<String, Object> addParam(Map<String, Object> params, PendingSelection<String, Object> pair) {
        return addParams(params, Collections.singletonList(pair));
    }

    public static Map<String, Object> addParams(Map<String, Object> params, List<PendingSelection<String, Object>> entries) {

        // Null or empty input returns the map unchanged, and a null map comes back as null.
        if (params == null || entries == null || entries.isEmpty()) {
            return params;
        }

        boolean isRunScriptMethod = false;

        // Example: with method "runScript", adding the pair a=1 gives
        // params["params"]["params"]["a"] = 1; with any other method it gives
        // params["params"]["a"] = 1.
        if (params.get("method") != null && ((String) params.get("method")).equalsIgnoreCase("runscript")) {
            //make sure we've got the nested params key
            //if it is not already defined
            if (params.get("params") == null) {
                params.put("params", new HashMap<String, Object>());
            }
            // The casts require an existing nested "params" value to be a HashMap; any other Map
            // type fails with ClassCastException.
            if (((HashMap<String, Object>) params.get("params")).get("params") != null) {
                //do nothing
            } else {
                ((HashMap<String, Object>) params.get("params")).put("params", new HashMap<>());
            }

            isRunScriptMethod = true;
        } else {
            if (params.get("params") == null) {
                params.put("params", new HashMap<String, Object>());
            }
        }

        // Pairs are applied in list order, so a later pair overwrites an earlier pair or an
        // existing entry with the same key.
        for (PendingSelection<String, Object> pair : entries) {
            if (isRunScriptMethod) {
                ((HashMap<String, Object>) ((HashMap<String, Object>) params.get("params")).get("params")).put(pair.key, pair.value);
            } else {
                ((HashMap<String, Object>) params.get("params")).put(pair.key, pair.value);
            }
        }

        // The same map instance that was passed in is mutated and returned.
        return params;
    }

    /**
     * Prefers the already-parsed params and converts them to type a; otherwise it URL-decodes
     * encodedParams and parses the result as JSON. On any failure it logs and falls back to a new
     * instance of a. It returns null when there is no URI or neither field is set.
     */
    public <T> T getParameters(Class<T> a) {
        T parameters = null;
        if (mUri != null && (mUri.params != null || mUri.encodedParams != null)) {
            try {
                ObjectMapper mapper = ObjectMapperFactory.getMapper();
                if (mUri.params != null) {
                    parameters = mapper.convertValue(mUri.params, a);
                } else {
                    // Escapes every '%' not followed by two hex digits as "%25" so that URLDecoder
                    // accepts it: "50%" becomes "50%25" and decodes back to "50%", while "%7B"
                    // still decodes to "{".
                    String json = URLDecoder.decode(
                            mUri.encodedParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25"),
                            "UTF-8"
                    );

                    parameters = mapper.readValue(json, a);
                }
            } catch (Exception e) {
                showWarningLog("Failed to parse: " + mUri.encodedParams + e.getMessage());
                try {
                    // For a = Map.class this throws InstantiationException, because Map is an
                    // interface, so null is returned.
                    parameters = a.newInstance();
                } catch (InstantiationException | IllegalAccessException ignored) {
                }
            }
        }
        return parameters;
    }

    public Map<String, Object> getParameters() {
        // The parsed map is returned directly, so a caller that modifies it changes the URI's
        // params.
        if (mUri != null && mUri.params != null) {
            return mUri.params;
        }

        return getParameters(Map.class);
    }

    public ActionUri getUri() {
        return mUri;
    }

    protected void setUri(ActionUri uri) {
        mUri = uri;
    }

    /**
     * Checks if it is a "before start" function - a type of function that is performed before the app is ready
     * to display anything. It checks for the presence of ui-related functions like OpenNav and Alert, non of which
     * should be executed before the app is ready to display anything.
     * <p/>
     * All other functions should be performed if such an action is allowed
     *
     * @return true if it is ok to execute
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        // True only when the URI is marked beforeStart and the function is neither an OpenNav nor
        // an Alert; a null URI gives false.
        return !((this instanceof OpenNavFunction) || (this instanceof AlertFunction)) &&
                (mUri != null && mUri.beforeStart);
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }

    /**
     * Maps URI hosts to handler classes. fromUri walks the constants in declaration order and
     * returns the first whose stringValue matches.
     */
    public enum PrireRoFunctionType implements java.io.Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        /**
         * Chosen directly for schemes other than prirero; because it comes before UnknownFunction,
         * a prirero URI with an empty host also resolves to it.
         */
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        BlockUser("blockuser", BlockUserFunction.class),
        ShowInAppMessage("showinappmessage", ShowInAppMessageFunction.class),
        UnknownFunction("", EmptyFunction.class),;

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        protected static PrireRoFunctionType fromUri(ActionUri uri) {

            if (uri == null || uri.scheme == null) {
                // no scheme defined in this case, we can't really decide so we assume unknown
                return UnknownFunction;
            }

            // The scheme check ignores case; for example, "tel:" or "mailto:" URIs go to
            // SystemFunction.
            if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            String f = uri.host;
            for (PrireRoFunctionType prireRoFunctionType : PrireRoFunctionType.values()) {
                // Host matching ignores case, so "HttpReq" and "httpreq" both select HttpReq, and
                // a null host matches nothing.
                if (prireRoFunctionType.stringValue.equalsIgnoreCase(f)) {
                    return prireRoFunctionType;
                }
            }

            return UnknownFunction;
        }


        public final String getStringValue() {
            return stringValue;
        }
    }
}
