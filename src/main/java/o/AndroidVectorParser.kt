/*
 * Reads vector attributes from an XML parser and keeps config as a running bitwise OR of the
 * changingConfigurations of every TypedArray it touches. Once all reads are done, config holds
 * every configuration bit that any read attribute depends on. obtainAttributes supplies the
 * TypedArray that the typed getters take, so it is called first.
 */
package o

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * Wraps an [XmlPullParser] and accumulates the changing configurations of all
 * attribute arrays obtained through it in [config].
 */
data class AndroidVectorParser private constructor(@JvmField val xmlParser:XmlPullParser,
                                  @JvmField var config:Int) {

    constructor(xmlParser:XmlPullParser):this(xmlParser,0)

    // Each call below ORs the array's changing configurations into [config].
    fun obtainAttributes(
        res:Resources,
        theme:Resources.Theme?,
        set:AttributeSet,
        attrs:IntArray):TypedArray{
        // Without a theme, values resolve from resources alone; with one, styled lookup uses 0 for
        // both default style attribute and default style resource.
        val a=if(theme==null)res.obtainAttributes(set,attrs) else theme.obtainStyledAttributes(set,attrs,0,0)
        config=config or a.changingConfigurations
        return a}

    fun getIntAttribute(a:TypedArray,name:String,index:Int,defaultValue:Int):Int{
        val value=TypedArrayAttributes.getInt(a,xmlParser,name,index,defaultValue)
        config=config or a.changingConfigurations
        return value}

    fun getFloatAttribute(
        a:TypedArray,
        name:String,
        index:Int,
        defaultValue:Float):Float{
        val value=TypedArrayAttributes.getFloat(a,xmlParser,name,index,defaultValue)
        config=config or a.changingConfigurations
        return value}

    /**
     * The default passed to getComplex is fixed at 0.
     */
    fun getComplexAttribute(a:TypedArray,theme:Resources.Theme?,name:String,index:Int,):ComplexAttributeValue{
        val value=TypedArrayAttributes.getComplex(a,xmlParser,theme,name,index,0)
        config=config or a.changingConfigurations
        return value}

}
