/*
 * Clears the resumed flag on the given resume state each time it is invoked.
 */
package o

internal class PreviewViewStreamStateClosure3x1(private val resume: ResumeState) : () -> Unit {
    override fun invoke() {
        resume.isResumed = false
    }
}
