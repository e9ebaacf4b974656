package o

internal class FloatSetterLambda(
    private val holder: ValueHolder<Float>,
) : (Float, Float) -> Unit {

    /**
     * Only the first argument is stored; the second is ignored.
     */
    override fun invoke(value: Float, other: Float) {
        RefreshIndicator.updateValue(holder, value)
    }
}
