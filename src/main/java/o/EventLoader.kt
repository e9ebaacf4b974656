package o

/** The first commit's names of [EventActivator] as its sync step ([SessionBootstrapLambda], [SessionSyncTask]) and the agenda's loads use it. */
typealias EventLoader = EventActivator
typealias EventSessionManager = EventActivator
typealias AgendaStore = EventActivator
