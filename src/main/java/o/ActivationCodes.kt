package o

import java.util.Locale

/** Activation codes as the legal requirements and the event list name them. */
object ActivationCodes {
    /** The short code of an activation code: its part before the first '-', trimmed and upper-cased. */
    @JvmStatic
    fun shortCodeFor(code: String): String = code.trim().substringBefore('-').uppercase(Locale.ROOT)
}
