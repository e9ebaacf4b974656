/*
 * Builds a payload that gets a new random UUID string as its id and an empty sequence as its
 * content.
 */
package o

import java.util.UUID
import o.DataPayload as BaseTextBlock

class EmptyTextBlock :
    BaseTextBlock(UUID.randomUUID().toString(), emptySequence())
