/*
 * Builds round letter avatars and picks each one's text and background color. The text comes from
 * a name's initials, or from a hash. The color comes from a hash, or for themed text from the
 * current theme's navigation bar background. Hash-based picks index fixed tables with abs(hash)
 * modulo the table size, so equal ids give the same letter and color on every call.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlin.math.abs

object AvatarFactory {

    private val greekLetters = arrayOf("α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ", "ω")
    /**
     * Holds fifty entries, so a hash modulo 50 selects one of them.
     */
    private val colors = arrayOf(
        "#6F1E00", "#705000", "#886F65", "#74564A", "#3B2823",
        "#B04021", "#CC3E20", "#80762C", "#457A3B", "#305C28",
        "#36685D", "#10828F", "#C4281B", "#C73461", "#B22F5B",
        "#7D1F4E", "#B52C61", "#9E50B6", "#8232A4", "#612794",
        "#431E87", "#9B2EF5", "#A60064", "#700041", "#775BBC",
        "#6041B1", "#7355F6", "#5823E1", "#5E6CBB", "#3466F6",
        "#2F65B9", "#1E499C", "#1A2679", "#001082", "#001082",
        "#00185A", "#DA1F77", "#965635", "#6162A9", "#7CA00D",
        "#529AA3", "#296FB4", "#264C41", "#596D79", "#495A63",
        "#757575", "#616161", "#212121", "#E46C51", "#D08015"
    )

    fun fromQuestion(question: Question): LetterAvatarDrawable {
        // With no participant, the text is drawn from the question id's hash; otherwise the
        // participant string is reduced to its initials.
        val initials = when (val participant = question.participant) {
            null -> letterFor(question.id.hashCode())
            else -> initials(participant)
        }

        // The color is keyed on pid when present, so questions sharing a pid share a color;
        // without one the id's hash is used.
        val color = colorFor(when (question.pid) {
            null -> question.id.hashCode()
            else -> question.pid.hashCode()
        })

        return LetterAvatarDrawable.builder()
            .buildRound(initials, color)
    }

    fun fromText(text: String, color: Int): LetterAvatarDrawable {
        return LetterAvatarDrawable.builder()
            .buildRound(text, color)
    }

    fun fromThemedText(text: String): LetterAvatarDrawable {
        return LetterAvatarDrawable.builder()
            .buildRound(
                text,
                ThemeHelper.getInstance().parseColorOr(
                    ThemeHelper.getInstance().currentTheme()
                        .default
                        .path("navigation_bar").path("background_color").asText(),
                    Color.WHITE
                )
            )
    }

    fun colorFor(hash: Int): Int {
        // Example: hash -7 gives abs 7, and 7 % 50 = 7, which selects "#80762C".
        return Color.parseColor(colors[abs(hash) % colors.size])
    }

    fun letterFor(hash: Int): String {
        // Combines a letter chosen modulo 25 with a digit chosen modulo 10. For example, hash 123
        // gives 123 % 25 = 23, which is "ψ", and 123 % 10 = 3, so the result is "ψ3".
        return "${greekLetters[abs(hash) % greekLetters.size]}${abs(hash) % 10}"
    }

    /**
     * Takes the first character of the first space-separated part and, when there are several
     * parts, of the last part, then upper-cases them: "ada lovelace" gives "AL" and "ada" gives
     * "A". An empty part, from a trailing space or an empty name, has no character, so it adds
     * nothing; "" yields "".
     */
    fun initials(name: String): String {
        return with(name.split(" ")) {
            buildString {
                append(this@with.firstOrNull()?.getOrNull(0) ?: "")
                if (size > 1) {
                    append(this@with.lastOrNull()?.getOrNull(0) ?: "")
                }
            }.uppercase()
        }
    }
}
