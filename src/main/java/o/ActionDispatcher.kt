package o

/**
 * Runs a row action, an app script event {"method": ..., "params": {...}}, as the function it
 * names: the executor sends it on as an EXECUTE_PRIRERO_FUNCTION broadcast.
 */
object ActionDispatcher {

    @JvmStatic
    fun dispatch(action: Map<String, Any?>) {
        ServiceLocator.appScriptsExecutor.handleEvents(mapOf("events" to listOf(action)))
    }
}
