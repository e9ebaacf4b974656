package common

import app.MainApplication
import o.ServiceLocator

/** A job can start before anything else of the app has run in its process: the app's services are set up first. */
object JobBootstrap {
    fun initialize() {
        if (ServiceLocator.databaseOrNull == null) {
            ServiceLocator.initialize(MainApplication.getInstance())
        }
    }
}
