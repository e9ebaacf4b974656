/*
 * Pairs an event id with a person id. Jackson fills it through the package-private setters mapped
 * to eid and pid; callers can also build it from explicit ids or from a PrireRoEvent.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.domain.data.model.PrireRoEvent;

public class TargetEventInfo {

    private String eventId;
    private String personId;

    public TargetEventInfo() {

    }

    public TargetEventInfo(String eventId, String personId) {

        this.eventId = eventId;
        this.personId = personId;
    }

    @JsonProperty("eid")
    void setEventId(String eventId) {

        this.eventId = eventId;
    }

    @JsonProperty("pid")
    void setPersonId(String personId) {

        this.personId = personId;
    }

    public String getEventId() {

        return eventId;
    }

    public String getPersonId() {

        return personId;
    }

    /**
     * Copies the event's eid and pid; event must not be null.
     */
    public TargetEventInfo(PrireRoEvent event) {
        this(event.getEid(), event.getPid());
    }

}
