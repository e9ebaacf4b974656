/*
 * Declares time and value scaling, interpolation and millisecond conversion, and nests two view
 * contracts: one for branding input, description, hint and image, and one that only accepts text.
 */
package o

interface UnitConverter {
    fun scale(time: Long, scale: Float): Float
    fun scale(value: Float, scale: Float): Float
    fun interpolate(time: Long, min: Float, max: Float): Float
    fun toMillis(time: Float): Long

    interface BrandingView : ViewContract.ScreenView {
        fun getBrandingInputValue(): String
        fun displayBrandingDescription(description: String)
        fun displayBrandingInputHint(brandingHint: String)
        fun displayImage()
    }

    interface TextSink : ViewContract.BaseView {
        fun setText(text: String)
    }
}
