/*
 * Reads the user's step count from Google Fit and gates that read behind the activity-recognition
 * runtime permission and the Fit account permissions. Callers first check or request both
 * permissions. They may then subscribe the recording client to a data type, and finally read
 * history through readSteps or the suspending getSteps. No fields hold state between calls; each
 * Fit call fetches the last signed-in Google account again, so that account must exist before any
 * subscribe or read. History is read as one-minute aggregated buckets of the derived step stream.
 * The step values are summed into one total, and data points that came from user input are
 * skipped.
 */
package app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import o.Logger as AppLogger

object StepManager: StepSource {

    /**
     * Uses the application instance as context, so it can be called without an Activity; otherwise
     * it is the same check as hasActivityRecognitionPermission.
     */
    @JvmStatic
    fun hasPermission(): Boolean = ContextCompat.checkSelfPermission(MainApplication.getInstance(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

    /**
     * Checks if the ACTIVITY_RECOGNITION permission is granted.
     */
    @JvmStatic
    fun hasActivityRecognitionPermission(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests the ACTIVITY_RECOGNITION permission.
     */
    @JvmStatic
    fun requestActivityRecognitionPermission(activity: Activity) {
            // The user's answer comes back to the activity's onRequestPermissionsResult with
            // request code 1004, which is distinct from the 1003 used for the Fit permission
            // request.
            ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                    1004
            )
    }

    private const val FIT_PACKAGE = "com.google.android.apps.fitness"

    /** Google Fit can be installed where Google Play services are present. */
    @JvmStatic
    fun isFitAvailable(): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainApplication.getInstance()) == ConnectionResult.SUCCESS

    /**
     * getPackageInfo throws when the Fit package is not installed; runCatching turns that throw
     * into false instead of letting it propagate.
     */
    @JvmStatic
    fun isFitInstalled(activity: Activity): Boolean =
            runCatching { activity.packageManager.getPackageInfo(FIT_PACKAGE, 0) }.isSuccess

    /** Opens Google Fit's page in the store. */
    @JvmStatic
    fun installFit(activity: Activity) =
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$FIT_PACKAGE")))

    /**
     * Builds the FitnessOptions to specify which data types the app needs to access.
     */
    @JvmStatic
    fun buildFitnessOptions(): FitnessOptions {
            // The step delta type is added without an access argument, which grants read access;
            // distance is read-only as well.
            return FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                    .build()
    }

    /**
     * Checks if the required Google Fit permissions for the given FitnessOptions are granted.
     */
    @JvmStatic
    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
            // The account may be null if no one has signed in, and in that case the permission
            // check does not pass.
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            return GoogleSignIn.hasPermissions(account, fitnessOptions)
    }

    /**
     * Requests the required Google Fit permissions.
     */
    @JvmStatic
    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            // The outcome is delivered to the activity's onActivityResult under request code 1003,
            // not returned here.
            GoogleSignIn.requestPermissions(
                    activity,
                    1003,
                    account,
                    fitnessOptions
            )
    }

    /**
     * Subscribes the client to a specific DataType (e.g., steps or activity)
     */
    @JvmStatic
    fun subscribe(activity: Activity, dataType: DataType) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            // The !! throws a NullPointerException when there is no signed-in account. The
            // subscription completes asynchronously, and its result is only logged, never
            // returned.
            Fitness.getRecordingClient(activity, account!!)
                    .subscribe(dataType)
                    .addOnCompleteListener { task ->
                            if (task.isSuccessful)
                                    AppLogger.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                            else
                                    AppLogger.error("StepManager - There was a problem subscribing to data type ${dataType.name}: ${task.exception}")
                    }
    }

    /**
     * Reads the total steps between startTime and endTime and reports them to the callback.
     */
    fun readSteps(context: Context, startTime: Long, endTime: Long, read: StepSource.ValueCallback) {
            val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

            // Without an account, no history request is made, and the callback gets an error
            // instead.
            if (account != null)
                    Fitness.getHistoryClient(context, account)
                            .readData(buildReadRequest(startTime, endTime))
                            .addOnSuccessListener {
                                    // A single running total is threaded through every countSteps
                                    // call. For example, buckets holding 10, 0 and 25 steps give
                                    // 35.
                                    var totalSteps = 0

                                    // The aggregated request normally returns buckets. The plain
                                    // dataSets branch is used only when there are no buckets, so
                                    // data is never counted from both.
                                    if (it.buckets.size > 0)
                                            for (bucket in it.buckets)
                                                    for (dataSet in bucket.dataSets)
                                                            totalSteps = countSteps(dataSet.dataPoints, totalSteps)
                                    else if (it.dataSets.size > 0)
                                            for (dataSet in it.dataSets)
                                                    totalSteps = countSteps(dataSet.dataPoints, totalSteps)

                                    // On success the callback fires once, and with 0 when the
                                    // response holds no data.
                                    read.onValueReady(totalSteps)
                            }
                            .addOnFailureListener {
                                    read.onValueError(it.message)
                            }

            else {
                    read.onValueError("GoogleSignInAccount is Null")
                    AppLogger.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
            }
    }

    /**
     * Suspends until StepsCallback resumes the continuation. Each path in readSteps calls the
     * callback at most once, so the continuation is resumed at most once.
     */
    @JvmStatic
    suspend fun getSteps(from: Long, to: Long): Map<String, Any>
            = suspendCoroutine { continuation->
            val context = MainApplication.getInstance() as Context
            readSteps(context, from, to, StepsCallback(continuation, from, to))
    }

    /**
     * Turns the callback results into the coroutine result: a map with the keys from, to and steps
     * on success, or an exception on error.
     */
    class StepsCallback internal constructor(
            private val continuation: Continuation<Map<String, Any>>,
            private val startTime: Long,
            private val endTime: Long
    ): StepSource.ValueCallback {

            override fun onValueReady(steps: Int) {
                    val data = mapOf(
                            "from" to startTime,
                            "to" to endTime,
                            "steps" to steps
                    )

                    continuation.resume(data)
            }

            override fun onValueError(errorMessage: String?) {
                    // A failure with a null message gets a fixed text, so the thrown exception
                    // always carries a message.
                    val errorMessage = errorMessage ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"
                    continuation.resumeWithException(Exception(errorMessage))
            }
    }

    /**
     * Builds a DataReadRequest for fetching step count data from Google Fit.
     * Step data is aggregated into one-minute buckets.
     *
     * @param from The start time in seconds.
     * @param to The end time in seconds.
     * @return A DataReadRequest configured for step data.
     */
    private fun buildReadRequest(
            from: Long,
            to: Long): DataReadRequest  {
            // Reads the derived estimated_steps stream that the Play services package publishes,
            // rather than any single raw sensor.
            val ds = DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build()

            // Both bounds are read as seconds, not milliseconds. For example, from=0 and to=3600
            // cover one hour, which is 60 one-minute buckets.
            val request = DataReadRequest.Builder()
                    .aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.MINUTES)
                    .setTimeRange(from, to, TimeUnit.SECONDS)
                    .build()

            return request
    }

    /**
     * Adds to the total that is passed in and returns the new total, so callers can chain it
     * across data sets. For example, a start of 100 plus a sensor point of 20 and a user_input
     * point of 50 gives 120.
     */
    private fun countSteps(dps: List<DataPoint>, totalSteps: Int): Int {
            var steps = totalSteps
            for (dp in dps) {
                    // Points whose original stream is user_input are skipped, so steps entered by
                    // hand are left out of the total.
                    if (dp.originalDataSource.streamName != "user_input") {
                            for (field in dp.dataType.fields) {
                                    // Every field of the point is added, on the assumption that
                                    // each field holds an integer step count.
                                    val value = dp.getValue(field).asInt()
                                    steps += value
                            }
                    }
            }

            return steps;
    }
}
