/*
 * Holds the app's shared components in one object. initialize(context) must run first: it clears
 * the external "db" directory once, opens the Room database encrypted with a SQLCipher passphrase
 * kept in preferences, creates the legal managers, registers an AppScriptsSync and sets appConfig.
 * Most other components are built lazily on first read and chain through each other: the OkHttp
 * client uses the shared cache, Retrofit uses that client, and the API services, repository and
 * managers build on Retrofit and the database. A lazy component that reaches database or appConfig
 * fails if it is read before initialize has set them.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.test.espresso.idling.CountingIdlingResource
import app.MainApplication
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.contentupdates.ContentUpdateManagerImpl
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import com.prirero.android.utils.ObjectMapperFactory
import core.PictureInPictureManager
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceLocator {

    @JvmStatic
    fun encryptedPrefs(
        key: String
    ): SharedPreferences {
        val context = MainApplication.getInstance()
        // The preferences file name doubles as the master key alias
        return EncryptedSharedPreferences.create(
            context,
            key,
            MasterKey.Builder(context, key)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns null before initialize. The database getter below throws IllegalStateException in
     * that case instead.
     */
    val databaseOrNull get(): PrireRoDB? = databaseInstance
    val database get() = databaseInstance ?: throw IllegalStateException("Injection#initInjection should be called before accessing components.")
    /**
     * Backed by a lateinit field, so reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    val appConfig : LocalBroadcastManager get() = appConfigInstance
    /**
     * Assigned only by initialize, and reading it earlier throws. The private setter keeps callers
     * from replacing it.
     */
    lateinit var cachedLegalDocumentsStoreManager: CachedLegalDocumentsStoreManager
        private set
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set

    /**
     * Order matters: old files are cleared first, then
     * the database is built, then the legal managers, the app scripts sync, and finally appConfig.
     */
    fun initialize(context: Context) {
        clearDbOnKmsKeyChange(context)

        val sharedPrefs = PrireRoDB.passwordPreferences(context)

        // A missing or empty stored value counts as "no password yet", and the takeIf below then
        // generates one.
        val password = sharedPrefs.getString("db_password_prefs", "")
            ?: ""
        var passwordChars = password.takeIf { it.isNotEmpty() }?.toCharArray()
            ?: run {
                // Builds 20 characters, each picked from the 62-character alphabet. nextInt(62)
                // yields indices 0..61, which matches the alphabet's length, giving about 20 ×
                // 5.95 ≈ 119 bits of randomness.
                val rand = SecureRandom()
                StringBuilder(20).apply {
                    for (i in 0 until 20) {
                        append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[rand.nextInt(62)])
                    }
                }.toString().apply {
                    // commit = true writes the new password to disk synchronously before the
                    // database is created with it. An asynchronous write lost to a crash would
                    // leave a database that no stored password can open.
                    sharedPrefs.edit(commit = true) {
                        putString("db_password_prefs", this@apply)
                    }
                }.toCharArray()
            }

        // The database file is "PrireRoDb". Room needs a migration step for every schema version
        // an installed database may be upgrading from.
        val databaseBuilder = Room.databaseBuilder(
            context,
            PrireRoDB::class.java, "PrireRoDb"
        ).addMigrations(
            PrireRoDB.migration1(),
            PrireRoDB.migration2(),
            PrireRoDB.migration3(),
            PrireRoDB.migration4(),
            PrireRoDB.migration5(),
            PrireRoDB.migration6(),
            PrireRoDB.migration7()
        )
        // Converts the password characters into the byte passphrase that SupportFactory hands to
        // SQLCipher when it opens the database.
        val passphrase =
            SQLiteDatabase.getBytes(passwordChars)
        databaseBuilder.openHelperFactory(
            SupportFactory(
                passphrase
            )
        )
        // From here on, database and databaseOrNull return this instance.
        databaseInstance = databaseBuilder.build()

        cachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
        legalRequirementsManager = LegalRequirementsManagerImpl(cachedLegalDocumentsStoreManager = cachedLegalDocumentsStoreManager)

        // Reading httpClient here forces the lazy OkHttp client and its cache to be built.
        // Registering the sync is what appScriptsExecutor later depends on through
        // AppScriptsSync.instance.
        AppScriptsSync.register(AppScriptsSync(
            okHttpClient = httpClient,
            scope = scope,
            context = context
        ))

        // Assigned last, so appConfig and contentUpdateManager only work after every earlier step
        // has finished without throwing.
        appConfigInstance = LocalBroadcastManager.getInstance(context)
    }

    /**
     * Deletes the contents of the external "db" directory once, then records in [encryptedPrefs]
     * that the cleanup is done so it is not repeated. Failures are reported and retried on the next start.
     */
    private fun clearDbOnKmsKeyChange(context: Context) {
        // The same string serves as both the preferences file name and the boolean flag's key.
        encryptedPrefs(dbCleanedKey).run {
            if (!getBoolean(dbCleanedKey, false)) {
                // getExternalFilesDir can return null when external storage is unavailable. The
                // flag then stays false, and the cleanup is tried again on the next start.
                val dir = context.getExternalFilesDir("db")
                if (dir != null) {
                    try {
                        DbCleaner.clean(dir = dir)
                        // The flag is set only after clean returns. If clean throws, the flag is
                        // not written.
                        this.edit { putBoolean(dbCleanedKey, true) }
                    } catch (ex: Exception) {
                        ErrorReporter.report(ex)
                    }
                }
            }
        }
    }

    /**
     * Written only by initialize.
     */
    private var databaseInstance: PrireRoDB? = null

    private val dbCleanedKey: String = "db_cleaned_key"

    private lateinit var appConfigInstance: LocalBroadcastManager

    /**
     * Runs on the main thread. The SupervisorJob keeps one failing child from cancelling its
     * siblings or the scope, and uncaught exceptions go to ErrorReporter.
     */
    val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            ErrorReporter.report(exception)
        }
    )

    /**
     * Every lazy here uses Kotlin's default synchronized mode, so each component is built at most
     * once even across threads. HttpCacheProvider serves as this lazy's initializer.
     */
    private val httpCacheLazy: kotlin.Lazy<Cache> = lazy(HttpCacheProvider)
    private val httpClientLazy: kotlin.Lazy<OkHttpClient> = lazy { OkHttpClient.Builder().cache(cache).build() }
    /**
     * Retrofit tries converters in the order they were added. The scalars converter therefore
     * handles String and primitive bodies, and Jackson handles the rest.
     */
    private val retrofitLazy: kotlin.Lazy<Retrofit> = lazy {
        Retrofit.Builder().baseUrl(baseUrl()).client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapperFactory.getMapper())).build()
    }
    /**
     * Reads database, so first access before initialize throws. A Kotlin lazy whose initializer
     * throws retries on the next access.
     */
    private val miscUtilsLazy: kotlin.Lazy<MiscUtilsKt> = lazy { MiscUtilsKt(retrofit.create(ApiProvider::class.java), database) }
    private val contrastModeHelperLazy: kotlin.Lazy<ContrastModeHelper> = lazy { ContrastModeHelper() }
    private val ddLogEventLazy: kotlin.Lazy<EventTracker> = lazy { EventTracker(miscUtils) }
    private val appScriptsExecutorLazy: kotlin.Lazy<AppScriptsExecutor> = lazy {
        // checkNotNull throws IllegalStateException when AppScriptsSync.instance is null.
        AppScriptsExecutor(MainApplication.getInstance(), checkNotNull(AppScriptsSync.instance), localAppScriptsExecutor, scope)
    }
    private val localAppScriptsExecutorLazy: kotlin.Lazy<LocalAppScriptsExecutor> = lazy { LocalAppScriptsExecutor(configurationManager, repository, Localizer) }
    private val repositoryLazy: kotlin.Lazy<PrireRoRepository> = lazy { PrireRoRepository(database) }
    private val configurationManagerLazy: kotlin.Lazy<ConfigurationManager> = lazy { ConfigurationManager(MainApplication.getInstance()) }
    private val contentChangeServiceLazy: kotlin.Lazy<ContentChangeService> = lazy { retrofit.create(ContentChangeService::class.java) }
    private val contentUpdateManagerLazy: kotlin.Lazy<ContentUpdateManager> = lazy {
        // Pulls in database and appConfig, so it needs initialize to have completed.
        ContentUpdateManagerImpl(repository, webSocketManager, appConfig, scope, contentChangeService, database, configurationManager, Localizer)
    }
    /**
     * EmailProvider serves as the initializer that yields the DatadogPlugin.
     */
    private val emailProviderLazy: kotlin.Lazy<DatadogPlugin> = lazy(EmailProvider)
    private val espressoIdlingResourceLazy: kotlin.Lazy<CountingIdlingResource> = lazy { CountingIdlingResource("SourceLoader") }
    private val pictureInPictureManagerLazy: kotlin.Lazy<PictureInPictureManager> = lazy { PictureInPictureManager() }
    private val webSocketManagerLazy: kotlin.Lazy<SignalSocketManager> = lazy { SignalSocketManager() }
    private val elementSourceLazy: kotlin.Lazy<ElementSource> = lazy { ElementSource(httpClient) }
    private val pluginSourceLazy: kotlin.Lazy<PluginSource> = lazy { PluginSource(MainApplication.getInstance()) }
    private val hexaSourceLazy: kotlin.Lazy<HexaSource> = lazy { HexaSource() }
    /**
     * Each public getter below just reads its lazy, building the component and its dependencies on
     * first access.
     */
    val cache: Cache get() = httpCacheLazy.value
    val repository: PrireRoRepository get() = repositoryLazy.value
    val configurationManager: ConfigurationManager get() = configurationManagerLazy.value
    val httpClient: OkHttpClient get() = httpClientLazy.value
    val retrofit: Retrofit get() = retrofitLazy.value
    val miscUtils: MiscUtilsKt get() = miscUtilsLazy.value
    val contrastModeHelper: ContrastModeHelper get() = contrastModeHelperLazy.value
    val eventTracker: EventTracker get() = ddLogEventLazy.value
    val appScriptsExecutor: AppScriptsExecutor get() = appScriptsExecutorLazy.value
    val localAppScriptsExecutor: LocalAppScriptsExecutor get() = localAppScriptsExecutorLazy.value
    val contentChangeService: ContentChangeService get() = contentChangeServiceLazy.value
    val contentUpdateManager: ContentUpdateManager get() = contentUpdateManagerLazy.value
    val datadogPlugin: DatadogPlugin get() = emailProviderLazy.value
    val espressoIdlingResource: CountingIdlingResource get() = espressoIdlingResourceLazy.value
    val pictureInPictureManager: PictureInPictureManager get() = pictureInPictureManagerLazy.value
    val webSocketManager: SignalSocketManager get() = webSocketManagerLazy.value
    val elementSource: ElementSource get() = elementSourceLazy.value
    val pluginSource: PluginSource get() = pluginSourceLazy.value
    val hexaSource: HexaSource get() = hexaSourceLazy.value
    /** Renews the current event's session with its node. */
    internal val sessionValidator: SessionValidator by lazy { SessionRenewer(miscUtils, retrofit.create(PrireRoApi::class.java), appConfig) }
    /** The video calls' one call manager. */
    val callManager: RumViewManagerScope by lazy { RumViewManagerScope() }
    /** The feature flags of the event's config, and the API behind offline actions' data. */
    val featureFlags: RemoteConfig by lazy { RemoteConfig() }
    /**
     * Creates a PrireRoApi instance separate from the one built inside sessionValidator.
     */
    val actionDataApi: PrireRoApi by lazy { retrofit.create(PrireRoApi::class.java) }
    /** The analytics sender's event session, client and queue. */
    fun eventConfig(): EventSession = Injector.eventSession()
    /**
     * Builds a new client on every call.
     */
    fun analyticsClient(): core.AnalyticsClient = core.AnalyticsClient(ObjectMapperFactory.getMapper())
    /**
     * Builds a new EventQueue on every read, and needs initialize to have set the database.
     */
    val eventQueue: core.EventQueue get() = core.EventQueue(database.getUploadWorkerDao())
    /** The live stream the app shows: the open live stream screen's state, empty when none is open. */
    val liveStreamState: kotlinx.coroutines.flow.MutableStateFlow<com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject> =
        kotlinx.coroutines.flow.MutableStateFlow(com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject())
}
