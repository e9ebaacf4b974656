/*
 * Carries a server error with a text ("error") and an optional numeric code ("error_code"). Field
 * detection is off, so Jackson reads and writes only through the getters and setters.
 * fromErrorResponse parses a JSON body with the shared mapper and falls back to one shared empty
 * instance when there is no body or it cannot be parsed.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.Logger;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE
)
public class ServiceErrorInfo implements Serializable {

    private static final long serialVersionUID = 8864845309405215121L;
    /**
     * Because this same instance is returned for every null or unparseable response, calling its
     * setters changes what all of those callers see.
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();
    protected String errorText = null;
    protected Integer errorCode = null;

    /**
     * Deserialize a ServiceErrorInfo instance from a JSON string.
     */
    public static ServiceErrorInfo fromErrorResponse(String errorText) {
        if (errorText == null) {
            return nullStateObject;
        }
        try {
            ObjectMapper mapper = ObjectMapperFactory.getMapper();
            // Malformed or mismatched JSON raises IOException, which is logged and mapped to the
            // shared empty instance below.
            return mapper.readValue(errorText, ServiceErrorInfo.class);
        } catch (IOException e) {
            Logger.logError("Unable to parse server error response", e);
            return nullStateObject;
        }
    }

    /**
     * Kept out of the JSON so that serializing does not add a derived property.
     */
    @JsonIgnore
    public boolean isErrorCodePresent() {
        return this.errorCode != null;
    }

    @JsonProperty(value = "error_code")
    public Integer getErrorCode() {
        return this.errorCode;
    }

    /**
     * Takes a primitive, so once this setter has been called, isErrorCodePresent() returns true.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty(value = "error")
    public String getErrorText() {
        return this.errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + this.errorText + '\'' +
                ", errorCode=" + this.errorCode +
                '}';
    }
}
