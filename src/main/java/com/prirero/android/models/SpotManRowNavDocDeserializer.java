/*
 * Wraps another Jackson deserializer and casts its result to SpotManRowNavDoc, leaving the field
 * binding to the wrapped one. IOExceptions during parsing are logged and become a null result
 * instead of propagating. Resolution is passed straight to the wrapped deserializer.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import o.Logger;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {
    private static final long serialVersionUID = 7923585097068641765L;

    protected static final String TAG = "SpotManRowNavDocDeserializer";
    /**
     * Must implement ResolvableDeserializer, since resolve casts it without checking.
     */
    private final JsonDeserializer<?> wrappedDeserializer;

    public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer) {
        super(SpotManRowNavDoc.class);
        this.wrappedDeserializer = wrappedDeserializer;
    }

    @Override
    public SpotManRowNavDoc deserialize(JsonParser jp, DeserializationContext ctxt) {
        try {
            // The cast throws ClassCastException if the wrapped deserializer yields another type.
            return (SpotManRowNavDoc) this.wrappedDeserializer.deserialize(jp, ctxt);
        } catch (IOException e) {
            Logger.logError(e);
        }
        return null;
    }

    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
        ((ResolvableDeserializer) this.wrappedDeserializer).resolve(ctxt);
    }
}
