/*
 * Wraps the list under the requirements key, starting empty rather than null; the class extends
 * org.json.JSONObject while its list is mapped through Jackson annotations.
 */
package com.prirero.android.legalrequirements.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LegalRequirements extends JSONObject {
    @JsonProperty("requirements")
    public List<LegalRequirement> legalRequirements = new ArrayList<>();

    public List<LegalRequirement> getLegalRequirements() {
        return legalRequirements;
    }
}
