package o

import java.util.UUID

/**
 * The id takes the top 64 bits of a random UUID, so collisions are unlikely but not impossible.
 */
abstract class PendingAction private constructor(@JvmField val id: Long) {

    // Every instance gets a random identifier
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
