package app

/** The label used while [MainApplication.label] is not set: the app's name. */
object DefaultLabelProvider {
    @JvmStatic
    fun getDefaultLabel(): String = MainApplication.application.getString(com.vattenfall.prirero.R.string.app_name)
}
