/*
 * A contract with one serialize call that takes no arguments and returns nothing.
 */
package o

interface ActionEventSerializer {
  fun serialize()
}
