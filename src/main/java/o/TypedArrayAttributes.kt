/*
 * Reads vector-drawable attributes by name through androidx.core's TypedArrayUtils. Each call
 * passes the parser, the attribute's name and its styleable index. The given default comes back
 * when the parser has no attribute of that name.
 */
package o

import android.content.res.Resources
import android.content.res.TypedArray
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Another name for androidx's ComplexColorCompat, which getComplex returns.
 */
typealias ComplexAttributeValue = ComplexColorCompat

/** Named-attribute reads used by AndroidVectorParser, done by androidx.core's TypedArrayUtils. */
object TypedArrayAttributes {
    fun getInt(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Int): Int =
        TypedArrayUtils.getNamedInt(a, parser, name, index, defaultValue)

    fun getFloat(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Float): Float =
        TypedArrayUtils.getNamedFloat(a, parser, name, index, defaultValue)

    /**
     * Here defaultValue is a colour int, not a resource id.
     */
    fun getComplex(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, index: Int, defaultValue: Int): ComplexColorCompat =
        TypedArrayUtils.getNamedComplexColor(a, parser, theme, name, index, defaultValue)
}
