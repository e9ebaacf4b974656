package o

/** What the video call dialogs reach: their texts, translated for the event. */
object CallSupport {
    @JvmStatic
    fun stringProvider(): StringProvider = StringProvider

    object StringProvider {
        fun text(key: String): String = Localizer.translate(key)
    }
}
