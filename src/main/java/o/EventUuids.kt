/*
 * Pairs an appEidPid with a string-to-string map named uuids.
 */
package o

class EventUuids(val appEidPid: String, val uuids: Map<String, String>)
