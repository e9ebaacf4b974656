package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * Payload with an id, a lazily evaluated entry sequence and an optional theme.
 */
abstract class DataPayload(
    open val id: String,
    open val data: Sequence<DataEntry>,
    open val theme: JsonNode
) {
    /**
     * With no theme given, the theme is Jackson's MissingNode, so theme is never null.
     */
    constructor(id: String, data: Sequence<DataEntry>) : this(id, data,
        MissingNode.getInstance())

    // The base implementations leave the payload unchanged and return it
    open fun remove(
        user: String
    ): DataPayload {
        return this
    }

    open fun put(
        user: String,
        value: Any
    ): DataPayload {
        return this
    }

    open fun append(
        environment: String,
        value: Any
    ): DataPayload {
        return this
    }

    open fun merge(
        key: String,
        theme: Any?,
        payload: Any?,
        mapper: ObjectMapper
    ): DataPayload {
        return this
    }
}
