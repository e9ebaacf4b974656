package common

import android.content.Context
import android.content.SharedPreferences
import app.MainApplication

/**
 * The app's private preferences file of the given name.
 */
fun openNamedPreferences(name: String): SharedPreferences =
    MainApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)
