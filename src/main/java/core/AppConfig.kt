package core

import o.Injector

/**
 * The settings of the event the app shows, as the analytics sender reads them: its eid names the event's analytics
 * endpoint on its node; null while no event is shown.
 */
class AppConfig(val appEid: String?) {
    companion object {
        @JvmStatic
        fun current(): AppConfig = AppConfig(Injector.eventSession().event?.eid)
    }
}
