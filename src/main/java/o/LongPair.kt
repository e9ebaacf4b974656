/*
 * Holds two mutable Long values, accessible within the module.
 */
package o

class LongPair(internal var first:Long,internal var second:Long){
}
