package o

/** A screen that names itself for view tracking. */
interface ViewNameProvider {
    fun getViewName(): String
}
