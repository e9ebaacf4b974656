package o

import app.MainApplication
import com.vattenfall.prirero.R

/**
 * Base URL of the app's backend, read from the string resource base_url (res/values/config.xml).
 */
fun baseUrl(): String = MainApplication.getInstance().getString(R.string.base_url)
