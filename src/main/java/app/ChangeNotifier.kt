package app

/** Tells a registered listener when a watched value changes, with its previous and current value. */
object ChangeNotifier {
    fun interface Listener {
        fun onChanged(previous: Int, current: Int)
    }
}
