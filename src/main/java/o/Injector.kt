package o

import com.prirero.android.contentupdates.ContentUpdateManager

/**
 * Hands the menu its collaborators: the sync status, the current event, the item subtitles, the connectivity and the
 * content updates.
 */
object Injector {
    fun syncStatus(): SyncStatus = SyncStatus

    fun eventSession(): EventSession = EventSession(ServiceLocator.repository)

    fun itemSubtitleProvider(): ItemSubtitleProvider = ItemSubtitleProvider(ServiceLocator.repository)

    fun networkStateMonitor(): NetworkStateMonitor = NetworkStateMonitor(AppState.getInstance(), ServiceLocator.repository)

    fun contentUpdateManager(): ContentUpdateManager = ServiceLocator.contentUpdateManager

    fun taskExecutor(): app.TaskExecutor = java.util.concurrent.Executors.newCachedThreadPool()

    fun legalRequirementsManager(): com.prirero.android.legalrequirements.LegalRequirementsManager = ServiceLocator.legalRequirementsManager
}
