/*
 * Records activation timing as a document. fpXrepl and fpType start as "nodev" and "actstats",
 * while callers fill in the event, owner, durations, network type and backgrounded flag.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.io.Serializable;

public class ActivationStats extends PrireRoDocument {

    @JsonProperty("fp_xrepl") public String fpXrepl = "nodev";
    @JsonProperty("fp_type") public String fpType = "actstats";

    @JsonProperty("event_uuid") public String eventUuid;
    @JsonProperty("fp_owner") public String fpOwner;
    @JsonProperty("durations") public Durations durations;
    @JsonProperty("app_was_backgrounded") public boolean appWasBackgrounded;
    @JsonProperty("network_type") public String networkType;

    /**
     * Always replaces the whole Durations object. Any of the three Integers may be null and is
     * stored as given.
     */
    public void setDurations(Integer kickbacks, Integer replication, Integer viewsCalculation) {
        this.durations = new Durations(kickbacks, replication, viewsCalculation);
    }

    /**
     * An inner class, not a static one, so each Durations holds a reference to its ActivationStats
     * and is built through setDurations.
     */
    public class Durations implements Serializable {
        @JsonProperty("kickbacks") public Integer kickbacks;
        @JsonProperty("replication") public Integer replication;
        @JsonProperty("views_calculation") public Integer viewsCalculation;

        public Durations(Integer kickbacks, Integer replication, Integer viewsCalculation) {
            this.kickbacks = kickbacks;
            this.replication = replication;
            this.viewsCalculation = viewsCalculation;
        }
    }

}
