/*
 * Runs one step; a factory builds each runner from an action and a StepRegistry.
 */
package o

interface StepRunner {
    interface Factory<Action> {
        fun create(action: Action, registry: StepRegistry): StepRunner
    }

    suspend fun run(): StepResult
}
