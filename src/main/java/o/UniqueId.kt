package o

import java.util.UUID

/**
 * Base class that gives each instance a random id.
 */
abstract class UniqueId private constructor(val id: Long) {
    /**
     * Only the upper 64 bits of a random UUID are kept as the id.
     */
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
