/*
 * Maps the server's reply to an invitation request: the invitations, their categories, and the
 * account, token and URL fields. The lists start empty and url starts as an empty string, so a
 * reply that omits them still leaves non-null values.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.Localizer;

public class InvitationResponse {

    @JsonProperty("invitations")
    public List<Invitation> invitations = new ArrayList<>();

    @JsonProperty("categories")
    public List<Category> categories = new ArrayList<>();

    @JsonProperty("landing_event")
    public String landingEvent;

    @JsonProperty("account")
    public String account;

    @JsonProperty("sso_token")
    public String ssoToken;

    @JsonProperty("url")
    public String url = "";

    /**
     * Categories sort by their numeric order and compare equal by id.
     */
    public static class Category implements Comparable<Category> {

        @JsonProperty("id")
        public String id;

        @JsonProperty("name")
        public Object name;

        @JsonProperty("order")
        public int order;

        public String getName() {

            // A string name is passed through CouchTyper.asString. A map name is turned into a key
            // and translated by the shared Localizer. Any other value, including null, yields an
            // empty string.
            if (name instanceof String) {
                return CouchTyper.asString(name);
            } else if (name instanceof Map) {
                Localizer translator = Localizer.getInstance();
                return translator.translate(CouchTyper.toKey(name), false);
            }
            return "";
        }

        @Override
        public boolean equals(Object o) {

            if (null == o) return false;

            return o instanceof Category ? this.id.equals(((Category) o).id) : super.equals(o);
        }

        @Override
        public int compareTo(Category another) {

            return Integer.compare(this.order, another.order);
        }
    }
}
