/*
 * Abstract base that subclasses can only construct through the Byte constructor, which ignores its
 * argument.
 */
package o

abstract class RestrictedBase private constructor() {
    constructor(marker: Byte) : this()
}
