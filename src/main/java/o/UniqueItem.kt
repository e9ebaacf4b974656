/*
 * Abstract base whose public constructor passes a random UUID string to the private one.
 */
package o

import java.util.UUID

abstract class UniqueItem private constructor(id: String) {
    constructor() : this(UUID.randomUUID().toString())
}
