package o

/** What the video call dialogs reach: their texts, translated for the event. */
object CallSupport {
    @JvmStatic
    fun stringProvider(): StringProvider = StringProvider

    /** The one call manager of the app's video calls. */
    @JvmStatic
    fun callManager(): RumViewManagerScope = ServiceLocator.callManager

    object StringProvider {
        fun text(key: String): String = Localizer.translate(key)
    }
}
