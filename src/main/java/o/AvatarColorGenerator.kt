package o

import kotlin.math.abs

/**
 * Picks a colour for a key from a fixed palette; the same key always gets the same colour.
 */
class AvatarColorGenerator(private val colors: List<Int>) {

    fun colorFor(key: Any?): Int = colors[abs(key.hashCode() % colors.size)]

    companion object {
        @JvmField
        val DEFAULT = AvatarColorGenerator(
            listOf(
                0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
                0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DD0E1.toInt(),
                0xFF4DB6AC.toInt(), 0xFF81C784.toInt(), 0xFFAED581.toInt(), 0xFFFF8A65.toInt(),
                0xFFD4E157.toInt(), 0xFFFFD54F.toInt(), 0xFFFFB74D.toInt(), 0xFFA1887F.toInt()
            )
        )
    }
}
