/*
 * Value key over fourteen constructor fields: equals compares each field in turn, and hashCode
 * folds the same fields with the usual multiplier of 31.
 */
package o

/**
 * An exact class match is required, so an instance never equals one of a different subclass.
 */
class SimpleLayoutMeasureKey(@JvmField val label:String,@JvmField val items:List<PathNode>,val index:CursorIndex,@JvmField val pathA:VectorPath?,@JvmField val x:Float,@JvmField val pathB:VectorPath?,@JvmField val y:Float,@JvmField val width:Float,val flags:ImageVectorBuilder,val mode:DensityValue,@JvmField val height:Float,@JvmField val rotation:Float,@JvmField val pivotX:Float,@JvmField val pivotY:Float):AnimatedSelectionMagnifierState(){override fun equals(other:Any?):Boolean{if(this===other)return true
if(other===null||this::class!=other::class)return false
other as SimpleLayoutMeasureKey
if(this.label!=other.label)return false
if(this.pathA!=other.pathA)return false
if(this.x!=other.x)return false
if(this.pathB!=other.pathB)return false
if(this.y!=other.y)return false
if(this.width!=other.width)return false
if(this.flags!=other.flags)return false
if(this.mode!=other.mode)return false
if(this.height!=other.height)return false
if(this.rotation!=other.rotation)return false
if(this.pivotX!=other.pivotX)return false
if(this.pivotY!=other.pivotY)return false
if(this.index!=other.index)return false
if(this.items!=other.items)return false
// The hash starts from label and multiplies by 31 before adding each further field; a null pathA
// or pathB adds 0.
return true}override fun hashCode():Int{var result=this.label.hashCode()
result=31*result+this.items.hashCode()
result=31*result+(this.pathA?.hashCode()?:0)
// toBits turns the float's bit pattern into an Int, so each float field adds an integer term to
// the hash.
result=31*result+this.x.toBits()
result=31*result+(this.pathB?.hashCode()?:0)
result=31*result+this.y.toBits()
result=31*result+this.width.toBits()
result=31*result+this.flags.hashCode()
result=31*result+this.mode.hashCode()
result=31*result+this.height.toBits()
result=31*result+this.rotation.toBits()
result=31*result+this.pivotX.toBits()
result=31*result+this.pivotY.toBits()
result=31*result+this.index.hashCode()
return result}}
