package lock

import android.content.SharedPreferences
import app.AppLockManager
import app.MainApplication
import o.ServiceLocator

/** What the app lock's presenter works with: its repository, the app lock manager, the app's scope and HTTP client. */
object LockModule {
    @JvmStatic
    fun repository(): LockRepository = LockRepository()

    @JvmStatic
    fun utils(): AppLockManager = AppLockManager.getInstance()

    val scope get() = ServiceLocator.scope

    val httpClient get() = ServiceLocator.httpClient

    @JvmStatic
    fun preferences(name: String): SharedPreferences = MainApplication.getInstance().getSharedPreferences(name, 0)
}
