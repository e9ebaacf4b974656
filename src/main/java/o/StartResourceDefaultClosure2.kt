/*
 * A function object that passes each TextFieldContent to IndicatorLineDrawer.process.
 */
package o

object StartResourceDefaultClosure2 : (TextFieldContent) -> Unit {
  override fun invoke(content: TextFieldContent) {
    IndicatorLineDrawer.process(content)
  }
}
