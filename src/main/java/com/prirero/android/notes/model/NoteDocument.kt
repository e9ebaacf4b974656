/*
 * Holds a note that Jackson serializes through annotated getters. The backing fields stay
 * nullable, but the getters emit defaults when they are null: the current event's user as owner,
 * NOTE_FP_TYPE as type, and the current time for timestamps. Rich-text content is a polymorphic
 * list of NoteElement subclasses chosen by the "type" property. toString prints the raw fields, so
 * these defaults never appear there.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import o.ServiceLocator
import org.joda.time.DateTime
import java.io.Serializable

open class NoteDocument : PrireRoDocument() {

    companion object {
        private const val serialVersionUID: Long = 809690689462935876
        /**
         * Mutable and exposed as a static field, so reassigning it changes the fp_type reported by
         * every note whose own fpType is null.
         */
        @JvmField
        var NOTE_FP_TYPE = "note"
    }

    /**
     * Null here makes fp_owner fall back to the event user id, looked up again at each
     * serialization.
     */
    @JvmField
    protected var fpOwner: String? = null

    @JvmField
    protected var fpType: String? = null

    @get:JsonProperty("body")
    var content: String? = null

    @get:JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    @JvmField
    protected var timestamp: Long? = null

    @JvmField
    protected var timestampEdited: Long? = null

    @field:JsonProperty("rich_text_body")
    var noteElements: List<NoteElement>? = null

    /** Falls back to the current event's user id when no owner is set. */
    @get:JsonProperty("fp_owner")
    val fpOwnerPersistent: String?
        get() = if (fpOwner == null) {
            // Read on every call, so an unowned note reports whichever event's user is current
            // when it is serialized.
            ServiceLocator.miscUtils.event.userId
        } else {
            fpOwner
        }

    fun setDocumentOwnerPersistent(ownerId: String?) {
        fpOwner = ownerId
    }

    @get:JsonProperty("fp_type")
    var fpTypePersistent: String?
        get() = if (fpType == null) NOTE_FP_TYPE else fpType
        set(fpType) {
            this.fpType = fpType
        }

    @JsonProperty("timestamp")
    fun getTimestampPersistent(): Long {
        // An unset timestamp yields the current time on each call, so two serializations of the
        // same note can differ while the field itself stays null.
        return if (timestamp != null) timestamp!! else DateTime.now().millis
    }

    fun setTimestampPersistent(timestamp: Long?) {
        this.timestamp = timestamp
    }

    @JsonProperty("timestamp_edited")
    fun getTimestampEdited(): Long {
        // Same fallback as the creation timestamp: now, evaluated per call, with the field left
        // null.
        return if (timestampEdited != null) timestampEdited!! else DateTime.now().millis
    }

    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    override fun toString(): String {
        return "NoteDocument{" +
                "fpOwner='" + fpOwner + '\''.toString() +
                ", fpType='" + fpType + '\''.toString() +
                ", content='" + content + '\''.toString() +
                ", parentDocId='" + parentDocId + '\''.toString() +
                ", timestamp=" + timestamp +
                ", timestampEdited=" + timestampEdited +
                ", noteElements=" + noteElements +
                ", id='" + id + '\''.toString() +
                ", revision='" + revision + '\''.toString() +
                '}'.toString()
    }

    /**
     * Jackson picks the subclass from "type", so {"type":"image"} becomes an ImageNoteElement;
     * visible = true also copies that value into the type field.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
    @JsonSubTypes(
            JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
            JsonSubTypes.Type(value = ImageNoteElement::class, name = "image"))
    abstract class NoteElement : Serializable {
        @field:JsonProperty("type")
        var type: Type? = null

        enum class Type constructor(private var value: String) {
            TEXT("text"),

            IMAGE("image");

            /**
             * Serializes each constant as its lowercase value, which matches the subtype names
             * registered above.
             */
            @JsonValue
            override fun toString(): String {
                return value
            }
        }

        companion object {
            private const val serialVersionUID: Long = -2430624648327160822
        }
    }

    class TextNoteElement : NoteElement() {

        @field:JsonProperty("text")
        var text: String? = null

        companion object {
            private const val serialVersionUID: Long = -1724605849334832075
        }
    }

    class ImageNoteElement : NoteElement() {

        @field:JsonProperty("url")
        var url: String? = null

        /**
         * Stays 0 when the JSON has no timestamp, unlike the note's own timestamps, which fall
         * back to now.
         */
        @field:JsonProperty("timestamp")
        var timestamp: Long = 0

        @field:JsonProperty("image_data")
        var imageData: HashMap<String, Any>? = null

        companion object {
            private const val serialVersionUID: Long = -863052782545920317
        }
    }
}
