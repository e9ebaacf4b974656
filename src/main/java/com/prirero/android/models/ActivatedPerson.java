/*
 * Holds an activated person's document, built from a raw map. The known keys are copied into typed
 * fields with defaults, and the map itself is kept as the full representation. updateInstance
 * writes new values over that map and rebuilds through newInstance. setServerAuthKey and
 * setPrivateKey write only into the map, so their values appear in mapRepresentation but in no
 * typed field. The static getters turn a missing key, a null value or, for booleans and maps, a
 * value of the wrong type into the default, and they log a wrong type.
 */
package com.prirero.android.models;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.IntegrityFlags;
import o.ClassResolver;
import o.Logger;
import o.DirectExecutor;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument {

    @JsonProperty("fname")
    private String fName;

    @JsonProperty("fp_status")
    private String fpStatus;

    @JsonProperty("lname")
    private String lName;

    @JsonProperty("do_not_track")
    private boolean doNotTrack;

    @JsonProperty("email")
    private String email;

    @JsonProperty("_ext")
    private Map<String, Object> activatedPersonExtensionsMap;

    @JsonIgnore
    private Map<String, Object> activatedPersonMap;


    private ActivatedPerson() {
    }

    /**
     * A missing or null key gives "", false or a new HashMap, except _rev, which gives null. The
     * given map is stored by reference, so later writes to it show through mapRepresentation and
     * getVaultEmail.
     */
    public static ActivatedPerson newInstance(Map values) {
        ActivatedPerson activatedPerson = new ActivatedPerson();
        activatedPerson.id = getStringValueOrDefault(values, "_id", "");
        activatedPerson.revision = getStringValueOrDefault(values, "_rev", null);
        activatedPerson.fName = getStringValueOrDefault(values, "fname", "");
        activatedPerson.fpStatus = getStringValueOrDefault(values, "fp_status", "");
        activatedPerson.lName = getStringValueOrDefault(values, "lname", "");
        activatedPerson.doNotTrack = getBooleanValueOrDefault(values, "do_not_track", false);
        activatedPerson.email = getStringValueOrDefault(values, "email", "");
        activatedPerson.activatedPersonExtensionsMap = getMapValueOrDefault(values, "_ext", new HashMap());
        activatedPerson.setActivatedPersonMap(values);

        return activatedPerson;
    }

    /**
     * Any non-null value becomes text through String.valueOf, so a number 5 gives "5". Only an
     * absent key or a null value returns def, and a null map throws at containsKey.
     */
    public static String getStringValueOrDefault(Map map, Object key, String def) {
        if(!map.containsKey(key) || map.get(key) == null){
            return def;
        }

        return String.valueOf(map.get(key));
    }

    /**
     * A value of another type, such as the string "true", fails the cast. The ClassCastException
     * is logged and def is returned.
     */
    public static Boolean getBooleanValueOrDefault(Map map, Object key, Boolean def) {
        try {
            if(!map.containsKey(key) || map.get(key) == null) {
                return def;
            } else {
                return (Boolean) map.get(key);
            }
        } catch(ClassCastException e){
            Logger.logError(e);
        }
        return def;
    }

    /**
     * Like the boolean getter, a non-Map value is logged and replaced by def, so newInstance falls
     * back to a new HashMap for a malformed _ext.
     */
    public static Map getMapValueOrDefault(Map map, Object key, Map def) {
        try {
            if(!map.containsKey(key) || map.get(key) == null) {
                return def;
            } else {
                return (Map) map.get(key);
            }
        } catch(ClassCastException e){
            Logger.logError(e);
        }
        return def;
    }

    /**
     * putAll writes into the map returned by mapRepresentation, which is the old instance's stored
     * map, so the old and new instances end up sharing that same map. Keys in values win: an
     * existing fname "A" merged with {fname: "B"} gives "B".
     */
    public static ActivatedPerson updateInstance(ActivatedPerson documentToUpdate, Map values) throws NullPointerException {
        if(documentToUpdate == null || values == null)
            throw new NullPointerException("documentToUpdate or values are NULL");

        Map<String, Object> updatedMap = documentToUpdate.mapRepresentation();
        updatedMap.putAll(values);
        return newInstance(updatedMap);
    }


    public Map<String, Object> mapRepresentation(){
        return activatedPersonMap;
    }



    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads from the stored map on each call, so it reflects writes made to the map after
     * construction, while getEmail returns the value copied at construction.
     */
    public String getVaultEmail() {
        return getStringValueOrDefault(activatedPersonMap, "email", "");
    }

    public String getFName() {
        return fName;
    }

    public String getFpStatus() {
        return fpStatus;
    }

    public String getLName() {
        return lName;
    }

    public Map<String, Object> getActivatedPersonExtensionsMap() {
        try {
            // Runtime integrity check: the cached state is refreshed when stale, and a mismatch is reported
            Object[] checkState;
            // The labelled blocks choose where checkState comes from. The cached static array is
            // reused unless the stored timestamp is -1 or more than 2044 ms behind
            // elapsedRealtime, and in those cases the refresh path after refreshState runs.
            stateReady: {
                refreshState: {
                    try {
                        long lastCheck = ((Class) ClassResolver.resolve(Color.blue(0) + 29,
                                129 - Color.alpha(0), (char) (-16773940 - Color.rgb(0, 0, 0))))
                                .getField("IconCompatParcelizer").getLong(null);
                        if (lastCheck == -1L) {
                            break refreshState;
                        }
                        if (lastCheck + 2044L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    checkState = (Object[]) ((Class) ClassResolver.resolve(28
                            - TextUtils.lastIndexOf("", '0', 0), View.combineMeasuredStates(0, 0) + 129,
                            (char) (3276 - View.resolveSize(0, 0))))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                    break stateReady;
                }
                // On the refresh path, the check is recomputed for this object's identity hash.
                // The result and the current elapsedRealtime are then stored back in the static
                // fields, so calls within the next 2044 ms reuse them.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] checkArgs = {identityHashCode};
                    checkState = (Object[]) ((Class) ClassResolver.resolve(ImageFormat.getBitsPerPixel(0)
                            + 30, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 129,
                            (char) (3276 - TextUtils.indexOf("", ""))))
                            .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // A reflective invoke wraps failures in InvocationTargetException, so the
                    // underlying cause is rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24) + 29, TextUtils.getOffsetBefore("", 0) + 129,
                        (char) (3276 - TextUtils.indexOf("", "", 0))))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checkState);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int classIndex = TextUtils.lastIndexOf("", '0') + 30;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolve(classIndex,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 128,
                        (char) (3276 - ExpandableListView.getPackedPositionType(0L)))).getField("IconCompatParcelizer")
                        .set(null, checkTime);
            }
            // Each of elements 0 and 1 is read as the first slot of an int array, and element 2 is
            // cast to a String and passed on as detail only when the two values differ.
            int expectedValue = ((int[]) checkState[1])[0];
            int actualValue = ((int[]) checkState[0])[0];
            if (actualValue != expectedValue) {
                List<String> details = new ArrayList<>();
                details.add((String) checkState[2]);
                new DirectExecutor(actualValue, expectedValue, IntegrityFlags.current, details);
                Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show();
            }
            return activatedPersonExtensionsMap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    public void setActivatedPersonExtensionsMap(Map activatedPersonExtensionsMap) {
        this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
    }

    /**
     * The value goes only into the stored map, so it survives updateInstance, which rebuilds from
     * that map, yet no getter exposes it.
     */
    public void setServerAuthKey(String serverAuthKey) {
        activatedPersonMap.put("auth_key", serverAuthKey);
    }

    public void setPrivateKey(String privateKey) {
        activatedPersonMap.put("private_key", privateKey);
    }

    public void setActivatedPersonMap(Map activatedPersonMap) {
        this.activatedPersonMap = activatedPersonMap;
    }

    /**
     * T is erased at runtime, so the unchecked cast does nothing and the throwable is thrown as
     * is, while the compiler treats it as unchecked. The RuntimeException return type lets callers
     * write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
