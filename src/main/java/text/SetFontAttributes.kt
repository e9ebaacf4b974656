package text

/** A font attributes setting; [value] is the setting it stands for, itself unless another is given. */
class SetFontAttributes(value: SetFontAttributes? = null) {
    val value: SetFontAttributes = value ?: this
}
