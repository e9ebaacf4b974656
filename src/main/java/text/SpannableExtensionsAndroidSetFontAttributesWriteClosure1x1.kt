/*
 * Singleton function object mapping a SetFontAttributes to its own value property.
 */
package text

object SpannableExtensionsAndroidSetFontAttributesWriteClosure1x1 : (SetFontAttributes) -> SetFontAttributes {
    override operator fun invoke(o: SetFontAttributes): SetFontAttributes = o.value
}
