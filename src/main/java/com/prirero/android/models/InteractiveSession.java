/*
 * Holds a session's voting and comment settings as deserialized maps. Each feature counts as on
 * only when its map exists and its "enabled" entry reads as true through CouchTyper; otherwise it
 * defaults to false.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.io.Serializable;
import java.util.Map;

public class InteractiveSession implements Serializable{
	private static final long serialVersionUID = 6492884930026962588L;
	@JsonProperty("_id") protected String id;
	@JsonProperty("voting") private Map<String, Object> mVoteInfo;
	@JsonProperty("comments") private Map<String, Object> comments;
	public String getId(){
		// Never returns null: a missing id becomes an empty string.
		return id != null ? id : "";
	}
	public Map<String, Object> getVoteInfo(){
		return mVoteInfo;
	}
	public Map<String, Object> getComments(){
		return comments;
	}

	public boolean hasVotes() {
		return mVoteInfo != null && CouchTyper.asBoolean(mVoteInfo.get("enabled"), false);
	}

	public boolean hasComments() {
		return comments != null && CouchTyper.asBoolean(comments.get("enabled"), false);
	}
}
