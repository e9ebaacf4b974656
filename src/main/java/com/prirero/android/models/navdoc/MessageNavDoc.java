/*
 * Maps a messaging navigation document read by Jackson. It holds the chat's name, recipients,
 * message text, user limit, admin pids, nested documents for the participant list and details, and
 * the app scripts of its actions. Nested MessageActions holds those scripts, while
 * ConversationDetails and ParticipantDetails describe what the details source loads and skip
 * unknown keys. Some fields and getters supply defaults, so an absent key gives an empty list, map
 * or script object instead of null; the other fields stay null when their key is missing.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Navigation document of a conversation ("conversation_nav") and of a new message
 * ("newmessage_nav"); each screen reads only its own keys.
 */
public class MessageNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = -2361877104561829873L;

    /**
     * Starts as an empty MessageActions, so getActions is not null when the document has no
     * "actions" key.
     */
    @JsonProperty("actions")
    private MessageActions actions = new MessageActions();

    @JsonProperty("chat_name")
    private String chatName;

    /**
     * A Boolean rather than a boolean, so an absent key stays null and callers can tell it apart
     * from false.
     */
    @JsonProperty("enable_video_calls")
    private Boolean enableVideoCalls;

    /**
     * Each recipient is a loose map of JSON values; this class enforces no shape on it.
     */
    @JsonProperty("recipients")
    private List<Map<String, Object>> recipients;

    @JsonProperty("message")
    private String message;

    /**
     * An Integer, so an absent limit reads as null rather than 0.
     */
    @JsonProperty("max_users")
    private Integer maxUsers;

    @JsonProperty("admin_pids")
    private List<String> adminPidList;

    @JsonProperty("participants_list")
    private NavDoc participantList;

    @JsonProperty("details")
    private NavDoc details;

    public MessageActions getActions() {
        return actions;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public Boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    /**
     * A missing "admin_pids" gives an empty list, so nobody is an admin.
     */
    public List<String> getAdminPidList() {
        // When the key is absent, each call returns a new empty list, so adding to it does not
        // change this document.
        return adminPidList == null ? new ArrayList<>() : adminPidList;
    }

    public NavDoc getParticipantList() {
        return participantList;
    }

    public NavDoc getDetails() {
        return details;
    }

    public static class MessageActions implements Serializable {
        private static final long serialVersionUID = 6280946137302684110L;

        /**
         * Defaults to an empty AppScriptInfo, so the send button has a script object even when the
         * document gives none; the other three actions stay null when absent.
         */
        @JsonProperty("send_button")
        private AppScriptInfo sendButton = new AppScriptInfo();

        @JsonProperty("participant_interactions")
        private AppScriptInfo participantInteractions;

        @JsonProperty("rename_chat_room")
        private AppScriptInfo renameChatRoom;

        @JsonProperty("on_message_sent")
        private AppScriptInfo onMessageSent;

        public AppScriptInfo getSendButton() {
            return sendButton;
        }

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }

        public AppScriptInfo getOnMessageSent() {
            return onMessageSent;
        }
    }

    /**
     * What the details data source of a conversation loads: its participants keyed by pid.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = -4470125935096183260L;

        /**
         * Keys are participant pids. Keys in the loaded data that this class does not know are
         * skipped by the class annotation and do not fail the read.
         */
        @JsonProperty("participants")
        private Map<String, ParticipantDetails> participants = new HashMap<>();

        public Map<String, ParticipantDetails> getParticipants() {
            // If the field is null, a new empty map is returned, so callers get a map in every
            // case.
            return participants == null ? new HashMap<>() : participants;
        }
    }

    /**
     * One participant's display data, read as leniently as ConversationDetails.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParticipantDetails implements Serializable {
        private static final long serialVersionUID = 3192006412278810361L;

        /**
         * Defaults to the empty string, so a participant without "full_name" still has a non-null
         * name.
         */
        @JsonProperty("full_name")
        private String fullName = "";

        @JsonProperty("description")
        private String description;

        @JsonProperty("image_url")
        private String imageUrl;

        public String getFullName() {
            return fullName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
