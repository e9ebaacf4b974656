package o

// Written from their callers (TelemetryScope, ResourceTimingDefaults), which name these types and call no member of them.

/** A scope that holds and sends events; TelemetryScope is one. */
interface Scope

/** The keep-alive settings a TelemetryScope is made with. */
interface KeepAliveConfig

/** An event a TelemetryScope sends and its callbacks receive. */
interface TelemetryEvent

/** Listens to a TelemetryScope for debugging. */
interface DebugListener
