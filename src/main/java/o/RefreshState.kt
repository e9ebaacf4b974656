/*
 * Holds the state that OffsetAnimator and ProgressAnimator act on: an animatable float elevation
 * starting at 0 with a 0.01 visibility threshold, plus refreshing and busy flags.
 */
package o

class RefreshState(isRefreshing: Boolean) {
    val elevation: AnimatedValue<Float, FloatVector> = AnimatedValue(
            initialValue = 0f,
            typeConverter = VectorConverters.forFloat(Float.Companion),
            visibilityThreshold = 0.01f,
    )

    val offset: AnimatedEnterExitMeasurePolicyMinIntrinsicHeightClosure = AnimatedEnterExitMeasurePolicyMinIntrinsicHeightClosure()

    val refreshing: BooleanState = StateFactory.stateOf(isRefreshing, null)

    val isBusy: BooleanState = StateFactory.stateOf(false, null)
}
