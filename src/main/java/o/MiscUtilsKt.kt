/*
 * Wraps network calls and Room database access for events, accounts and cached responses, all tied
 * to one currently selected event. Each network method hands a small request object to withContext
 * so the work runs on the dispatcher, and request() stores every successful body as a
 * ResponseEntity keyed by endpoint, the event's appEIDPID and a hash of the sent data. selectEvent
 * must run before request() reaches its success path, because that path reads the lateinit event.
 * fetchTplInvitation and postEvent first read or rebuild a shared state array and timestamp
 * through reflection, using the companion's table-based name builders, then send their request.
 * The companion also holds the shared Jackson mapper and the Retrofit converter factory.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.datadog.android.Datadog
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import app.PushRegistration
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds the collaborators every method uses; outside code builds instances through the
 * two-argument constructor, which supplies the rest.
 */
class MiscUtilsKt private constructor(
  internal val api: ApiProvider,
  internal val database: PrireRoDB,
  internal val config: NetworkConfig,
  internal val scope: CoroutineScope,
  internal val plugin: DatadogPlugin,
  internal val dispatcher: CoroutineDispatcher
) {
  /**
   * State here is shared by every instance: the name tables, the mapper and the converter factory.
   */
  companion object {
    /** [path] with its characters URL-encoded, its separators ('/', ':', '?', '&', '=') kept. */
    @JvmStatic
    fun encode(path: String): String = Uri.encode(path, "/:?&=")

    /**
     * Read by decodeClassName; postEvent also indexes it directly to get that function's
     * arguments.
     */
    @JvmField
    val classNameTable: ByteArray = byteArrayOf()
    @JvmField
    val classNameSeed: Int = 214
    /**
     * Read by decodeName; its entries also supply the arguments passed to decodeName in both check
     * blocks.
     */
    @JvmField
    val fieldNameTable: ByteArray = byteArrayOf()
    @JvmField
    val fieldNameSeed: Int = 94
    /**
     * Read by decodeBytes, and indexed directly in postEvent for its arguments.
     */
    private var byteTable: ByteArray = byteArrayOf()
    @JvmField
    val byteTableSeed: Int = 54
    /**
     * Stays null until loadCharTable runs; decodeChars copies from it.
     */
    private var charTable: CharArray? = null

    /**
     * Companion initializers run in declaration order, so charTable is set before mapper and every
     * later member is built.
     */
    init {
      loadCharTable()
    }

    /**
     * With FAIL_ON_UNKNOWN_PROPERTIES off, JSON fields with no matching property are skipped
     * instead of failing. With INFER_PROPERTY_MUTATORS off, a visible getter does not let Jackson
     * deserialize through an otherwise non-visible field or setter.
     */
    val mapper: ObjectMapper = jacksonObjectMapper().apply {
      configure(
        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
        false
      )
      configure(
        MapperFeature.INFER_PROPERTY_MUTATORS,
        false
      )
    }

    // Plain strings are handled by the scalars converter, everything else by Jackson
    val converterFactory: Converter.Factory = object : Converter.Factory() {

      // Both factories are built once, together with the anonymous factory, and every Retrofit
      // instance that uses converterFactory shares them.
      private val jacksonFactory: Converter.Factory =
        JacksonConverterFactory.create(mapper)
      private val scalarsFactory: Converter.Factory = ScalarsConverterFactory.create()

      // The scalars factory returns null for types other than String, primitives and their boxes,
      // so only those fall through to Jackson. Asking Jackson first would make it try to parse
      // plain-text bodies as JSON.
      override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
      ): Converter<ResponseBody, *>? =
        scalarsFactory.responseBodyConverter(type, annotations, retrofit)
          ?: jacksonFactory.responseBodyConverter(type, annotations, retrofit)

      // Same order as for responses: a String body is sent as-is, and any other type is serialized
      // to JSON by the shared mapper.
      override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
      ): Converter<*, RequestBody>? =
        scalarsFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
          ?: jacksonFactory.requestBodyConverter(
            type,
            parameterAnnotations,
            methodAnnotations,
            retrofit
          )
    }

    // Appends the current time as the "_" query parameter; returns the url unchanged on failure
    internal fun withTimestamp(url: String): String = runCatching {
      Uri.parse(url)
        .buildUpon()
        .appendQueryParameter("_", DateTime.now().millis.toString())
        .build()
        .toString()
    }.getOrDefault(url)

    // Merges the nested "value" and "doc" maps of each row into the row itself
    @JvmStatic
    fun flattenRows(rows: List<Any?>): List<Any?> = rows.map { row ->
      if (row is Map<*, *>) {
        // Example: {id:1, value:{a:2}, doc:{a:3, b:4}} becomes {id:1, value:{…}, doc:{…}, a:3,
        // b:4}. doc is merged last, so it wins on shared keys, nested keys overwrite row keys of
        // the same name, and the value and doc entries themselves stay.
        val merged = row.toMutableMap()
        (row["value"] as? Map<*, *>)?.let { merged.putAll(it) }
        (row["doc"] as? Map<*, *>)?.let { merged.putAll(it) }
        merged
      } else {
        row
      }
    }

    /**
     * Loads a class by a name built with decodeChars and calls one of its static no-argument
     * methods. The Long it returns is compared with, and stored as, the timestamp in both check
     * blocks.
     */
    private fun readClock(): Long {
      val clock = Class.forName(decodeChars(false, intArrayOf(), byteArrayOf()))
      return clock.getDeclaredMethod(decodeChars(true, intArrayOf(), byteArrayOf())).invoke(null) as Long
    }

    /**
     * Calls a static no-argument method on a class found by a built name and returns that
     * Context's application context. It returns null when the method returns null, and both check
     * blocks then skip their work.
     */
    private fun applicationContext(): Context? {
      val owner = Class.forName(decodeChars(true, intArrayOf(), null))
      val context = owner.getMethod(decodeChars(true, intArrayOf(), byteArrayOf())).invoke(null) as Context?
      return context?.applicationContext
    }

    // Decodes a string from the obfuscated character table
    private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?): String {
      // params must hold at least four ints: start, length, shift and rotation. The steps run in
      // this order: XOR the whole table, copy the slice, unpack when flags is given, rotate,
      // reverse, then subtract the shift.
      val holder = DecodeState()
      val start = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      var table = charTable
      if (table != null) {
        val decoded = CharArray(table.size)
        for (i in table.indices) {
          // The XOR result is cut to 16 bits by toInt().toChar(), so only the constant's low 16
          // bits affect each char.
          decoded[i] = (table[i].code.toLong() xor 0x11db751d3551b753L).toInt().toChar()
        }
        table = decoded
      }
      var chars = CharArray(length)
      // Requires a non-null table with start + length within its size; otherwise System.arraycopy
      // throws.
      System.arraycopy(table, start, chars, 0, length)
      // Each output char is twice the input char, plus 1 when its flag is 1, minus the previous
      // output char. Example: inputs 3 and 5 with flags 1 and 0 give 6+1-0=7, then 10-7=3. flags
      // must have at least length entries.
      if (flags != null) {
        val unpacked = CharArray(length)
        holder.index = 0
        var previous = '\u0000'
        while (holder.index < length) {
          if (flags[holder.index] == 1.toByte()) {
            unpacked[holder.index] = ((chars[holder.index].code shl 1) + 1 - previous.code).toChar()
          } else {
            unpacked[holder.index] = ((chars[holder.index].code shl 1) - previous.code).toChar()
          }
          previous = unpacked[holder.index]
          holder.index++
        }
        chars = unpacked
      }
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        // Rotates left by rotation, which must not exceed length. Example: "abcde" with rotation 2
        // gives "cdeab", because "ab" is copied to the end and "cde" to the front.
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
      }
      if (reverse) {
        val reversed = CharArray(length)
        holder.index = 0
        while (holder.index < length) {
          reversed[holder.index] = chars[length - holder.index - 1]
          holder.index++
        }
        chars = reversed
      }
      if (shift > 0) {
        holder.index = 0
        while (holder.index < length) {
          // params[2] is the same shift tested above, so every char is lowered by that amount.
          chars[holder.index] = (chars[holder.index].code - params[2]).toChar()
          holder.index++
        }
      }
      return String(chars)
    }

    // Decodes a field name from the field name table
    private fun decodeName(count: Byte, seed: Int, offset: Byte): String {
      // Builds 31 - 3*count bytes. The first byte is 114 - seed, and each next byte is the
      // previous one minus table[offset+5+k] plus 2. Example: seed 10 gives 104 as the first byte,
      // and a delta of 3 makes the next one 103. count above 10 gives a size below 1, so creating
      // the array or writing its first byte throws.
      var index = offset + 4
      var value = 114 - seed
      val table: ByteArray? = fieldNameTable
      val size = 31 - count * 3
      val bytes = ByteArray(size)
      val last = size - 1
      var position = 0
      if (table == null) {
        value = last + -value + 2
      }
      while (true) {
        index++
        bytes[position] = value.toByte()
        if (position == last) {
          // ISO-8859-1 maps each byte to exactly one char, so the string has size characters.
          return String(bytes, Charsets.ISO_8859_1)
        }
        val next = table!![index]
        position++
        value = value + -next + 2
      }
    }

    // Decodes a class or method name from the class name table
    private fun decodeClassName(count: Short, seed: Byte, offset: Short): String {
      // Builds 49 - 18*count bytes, so count 0, 1 and 2 give 49, 31 and 13 bytes. The first byte
      // is 34*seed + 65, and each later byte subtracts table[offset*48 + 4 + k] from the previous
      // one.
      val table: ByteArray? = classNameTable
      var index = offset * 48 + 4
      var value = seed * 34 + 65
      val size = 49 - count * 18
      val bytes = ByteArray(size)
      var position = 0
      if (table == null) {
        index++
        value = -size + value
      }
      while (true) {
        val next = position + 1
        bytes[position] = value.toByte()
        if (next == size) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table!![index]
        index++
        position = next
        value = -delta + value
      }
    }

    // Decodes a name from the byte table
    private fun decodeBytes(count: Short, offset: Int, seed: Byte): String {
      // Builds 7*count + 16 bytes; for example, count 2 gives 30. It starts at 106 - seed and adds
      // table[41 - offset + k] - 4 for each later byte.
      var index = 41 - offset
      val size = count * 7 + 16
      var value = 106 - seed
      val table: ByteArray? = byteTable
      val bytes = ByteArray(size)
      var position = -1
      val last = size - 1
      if (table == null) {
        index++
        value = last + value - 4
      }
      while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == last) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table!![index]
        index++
        value = value + delta - 4
      }
    }

    /**
     * Replaces charTable with a new array. It is internal, so it can run again after the
     * companion's init call.
     */
    internal fun loadCharTable() {
      charTable = charArrayOf()
    }
  }

  /**
   * Both getters return the constructor values unchanged.
   */
  val pages get() = database
  val ioDispatcher get() = dispatcher

  /**
   * Each instance gets its own NetworkConfig, while scope and plugin come from ServiceLocator and
   * blocking work runs on Dispatchers.IO.
   */
  constructor(api: ApiProvider, database: PrireRoDB) : this(
    api = api,
    database = database,
    config = NetworkConfig(),
    scope = ServiceLocator.scope,
    plugin = ServiceLocator.datadogPlugin,
    dispatcher = Dispatchers.IO
  )

  /**
   * Reading this before selectEvent throws UninitializedPropertyAccessException; isEventSelected,
   * shouldShowUserInitials and getCurrentEvent check it first.
   */
  lateinit var event: PrireRoEvent
  /**
   * wrapParams reads the value at call time, so a token set later goes out with the next request.
   */
  val invitationToken = AtomicReference("")
  /**
   * selectEvent posts true here each time an event is chosen.
   */
  val eventChannel = MutableLiveData<Boolean>()

  val isEventSelected: Boolean
    get() = ::event.isInitialized

  /**
   * Returns true until an event is selected, then uses that event's setting.
   */
  val shouldShowUserInitials: Boolean
    get() = if (!::event.isInitialized) true else event.shouldShowUserInitials

  suspend fun request(
    method: String,
    endpoint: String,
    data: Map<String, Any>? = null,
    headers: Map<String, String>,
    isStatic: Boolean
  ): String? {
    // Cache-Control is inserted before the caller's headers, so a Cache-Control from the caller
    // replaces it. LinkedHashMap keeps the insertion order.
    val finalHeaders = LinkedHashMap<String, String>()
    if (!isStatic) {
      finalHeaders["Cache-Control"] = "no-cache"
    }
    finalHeaders.putAll(headers)
    // A null data map hashes to 0, and this number becomes part of the stored response's key.
    val dataHash = data?.hashCode() ?: 0
    // Only POST goes through ParamsRequest and carries data; every other method string goes
    // through RawRequest with the headers alone.
    val response = if (method != "POST") {
      withContext(dispatcher, RawRequest(this, endpoint, finalHeaders))
    } else {
      withContext(dispatcher, ParamsRequest(this, endpoint, data, finalHeaders))
    }

    return when (response) {
      is NetworkResult.Success -> {
        val responseData = response.data
        // This is where the selected event is required; it is read only after the network call has
        // returned.
        val pid = event.appEIDPID
        // The body is converted on the dispatcher, stored, and then returned to the caller.
        val body = withContext(dispatcher, MiscUtilsClosure17(responseData, this))
        saveResponse(ResponseEntity(endpoint, pid, dataHash, body))
        body
      }
      is NetworkResult.Error -> {
        val error = response.exception
        response.httpCode
        // The error is reported and then rethrown, so callers get an exception rather than null on
        // NetworkResult.Error.
        ErrorReporter.report(error)
        throw error
      }
      else -> null
    }
  }

  /**
   * This wrapper and the ones below only move their request object onto the dispatcher; what they
   * send is decided by that object.
   */
  suspend fun fetch(endpoint: String, headers: Map<String, String> = emptyMap()) =
    withContext(dispatcher, MiscUtilsClosure15(this, endpoint, headers))

  suspend fun send(endpoint: String, body: Any, headers: Map<String, String> = emptyMap()) =
    withContext(dispatcher, MiscUtilsClosure25(this, endpoint, body, headers))

  suspend fun load(endpoint: String, headers: Map<String, String> = emptyMap()) =
    withContext(dispatcher, MiscUtilsClosure19(this, endpoint, headers))

  suspend fun retrieve(endpoint: String, headers: Map<String, String> = emptyMap()) =
    withContext(dispatcher, MiscUtilsClosure20(this, endpoint, headers))

  suspend fun requestAgenda(
    endpoint: String,
    params: Map<String, Any> = emptyMap(),
    headers: Map<String, String> = emptyMap()
  ) = withContext(dispatcher, AgendaRequestBlock(this, endpoint, params, headers))

  suspend fun submit(
    endpoint: String,
    params: Map<String, Any>,
    headers: Map<String, String> = emptyMap()
  ) = withContext(dispatcher, MiscUtilsClosure32(this, endpoint, headers, params))

  suspend fun query(endpoint: String, headers: Map<String, String> = emptyMap()) =
    withContext(dispatcher, MiscUtilsClosure30(this, endpoint, headers))

  suspend fun fetchTplInvitation(
    endpoint: String,
    data: Map<String, Any>
  ): NetworkResult<TplInvitationResponse> {
    // Integrity check: the stored state is recomputed when its timestamp is missing or stale
    run check@{
      // A failure while reading the timestamp becomes a RuntimeException without a cause. The
      // stored state counts as fresh when the stamp is not -1 and is no more than 1979 clock units
      // behind readClock().
      val useCached = try {
        val stampOwner = ClassLookup.find(
          29 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
          129 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
          ((ViewConfiguration.getPressedStateDuration() shr 16) + 3276).toChar()
        ) as Class<*>
        val stamp = stampOwner.getField(
          decodeName(fieldNameTable[9], (-fieldNameTable[39]).toByte().toInt(), 29)
        ).getLong(null)
        stamp != -1L && stamp + 1979L >= readClock()
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val state: Array<Any?>
      if (useCached) {
        val uptime = SystemClock.uptimeMillis()
        val stateOwner = ClassLookup.find(
          View.combineMeasuredStates(0, 0) + 29,
          130 - uptime.compareTo(0L),
          (3276 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
        ) as Class<*>
        @Suppress("UNCHECKED_CAST")
        state = stateOwner.getField(
          decodeName((-fieldNameTable[6]).toByte(), (-fieldNameTable[13]).toByte().toInt(), fieldNameTable[40])
        ).get(null) as Array<Any?>
      } else {
        // Without an application context the whole block is skipped and the request below still
        // runs.
        val context = applicationContext() ?: return@check
        // The endpoint's length is the int argument passed to the state computation.
        val length = endpoint.length
        state = try {
          val elapsed = SystemClock.elapsedRealtime()
          val calculator = ClassLookup.find(
            30 - elapsed.compareTo(0L),
            (ViewConfiguration.getTouchSlop() shr 8) + 129,
            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 3276).toChar()
          ) as Class<*>
          @Suppress("UNCHECKED_CAST")
          calculator.getMethod(
            decodeName((-fieldNameTable[6]).toByte(), (-fieldNameTable[13]).toByte().toInt(), fieldNameTable[40]),
            Context::class.java,
            Int::class.javaPrimitiveType
          ).invoke(null, context, length) as Array<Any?>
        } catch (e: Throwable) {
          // Rethrowing the cause unwraps InvocationTargetException, so the invoked method's own
          // exception reaches the caller.
          throw e.cause ?: e
        }
        val stateHolder = ClassLookup.find(
          android.os.Process.getGidForName("") + 30,
          Color.rgb(0, 0, 0) + 16777345,
          (TextUtils.getTrimmedLength("") + 3276).toChar()
        ) as Class<*>
        // Uses the same decodeName arguments as the read on the fresh path, so the next call
        // within the window finds this array.
        stateHolder.getField(
          decodeName((-fieldNameTable[6]).toByte(), (-fieldNameTable[13]).toByte().toInt(), fieldNameTable[40])
        ).set(null, state)
        val now = try {
          readClock()
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val friction = ViewConfiguration.getScrollFriction()
        val stampHolder = ClassLookup.find(
          30 - zoomTimeout.compareTo(0L),
          (if (friction > 0f) 1 else if (friction == 0f) 0 else -1) + 128,
          (3276 - TextUtils.indexOf("", "", 0)).toChar()
        ) as Class<*>
        // The new stamp uses the same field as the read at the top, which restarts the freshness
        // window.
        stampHolder.getField(
          decodeName(fieldNameTable[9], (-fieldNameTable[39]).toByte().toInt(), 29)
        ).set(null, now)
      }
      // state must hold IntArrays at indices 0 and 1, each with at least one element, or a cast or
      // index exception propagates.
      val expected = (state[1] as IntArray)[0]
      val actual = (state[0] as IntArray)[0]
      if (actual != expected) {
        DirectExecutor(actual, expected, 4)
        val values = IntArray(actual)
        val last = actual - 1
        values[last] = 1
        Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
      }
    }
    // Runs after the check block, whichever branch it took.
    return withContext(dispatcher, MiscUtilsClosure31(this, endpoint, data))
  }

  fun wrapParams(params: Any): Map<String, Any> {
    // Example: with a default locale of US English, lang is "en-US". Every call adds the same
    // fixed platform, env and version entries around params.
    return mapOf(
      "params" to params,
      "platform" to "android",
      "env" to "native",
      "timezone" to TimeZone.getDefault(),
      "lang" to Locale.getDefault().toLanguageTag(),
      "version" to "2.22.0",
      "invitationToken" to invitationToken.get()
    )
  }

  fun stopWatching(eventString: String) {
    // The caller does not wait, so the request finishes in the background within scope and any
    // failure is not returned here.
    scope.launch {
      withContext(dispatcher, StopWatchingRequest(this@MiscUtilsKt, eventString))
    }
  }

  suspend fun postEvent(event: PrireRoEvent): NetworkResult<Map<String, Any>> {
    // Integrity check: the stored state is recomputed when its timestamp is missing or stale
    run check@{
      // Same scheme as in fetchTplInvitation, but with a window of 2008 clock units and different
      // lookup arguments.
      val useCached = try {
        val stampOwner = ClassLookup.find(
          Color.red(0) + 31,
          (ViewConfiguration.getLongPressTimeout() shr 16) + 158,
          (android.os.Process.getGidForName("") + 25432).toChar()
        ) as Class<*>
        val stamp = stampOwner.getField(
          decodeName(fieldNameTable[9], (-fieldNameTable[39]).toByte().toInt(), 29)
        ).getLong(null)
        stamp != -1L && stamp + 2008L >= readClock()
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val state: Array<Any?>
      if (useCached) {
        val cpuTime = android.os.Process.getElapsedCpuTime()
        val stateOwner = ClassLookup.find(
          32 - cpuTime.compareTo(0L),
          157 - TextUtils.indexOf("", '0', 0, 0),
          ((android.os.Process.myTid() shr 22) + 25431).toChar()
        ) as Class<*>
        @Suppress("UNCHECKED_CAST")
        state = stateOwner.getField(
          decodeName(fieldNameTable[43], fieldNameTable[9].toInt(), fieldNameTable[6])
        ).get(null) as Array<Any?>
      } else {
        val context = applicationContext() ?: return@check
        // The hash comes from a static one-argument method invoked with this instance and is
        // passed to the state computation together with the fixed value 4.
        val hash = try {
          val first = byteTable[25]
          val owner = Class.forName(decodeBytes(first.toShort(), first.toInt(), first))
          val methodName = decodeBytes(byteTable[25].toShort(), byteTable[31].toInt(), byteTable[7])
          owner.getMethod(methodName, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        state = try {
          val owner = Class.forName(
            decodeClassName(classNameTable[32].toShort(), classNameTable[9], classNameTable[32].toShort())
          )
          val methodName =
            decodeClassName(classNameTable[9].toShort(), classNameTable[32], classNameTable[9].toShort())
          val marker = byteTable[7]
          // The first parameter type is loaded by a built name, and the application context is
          // passed for it.
          val contextType = Class.forName(
            decodeBytes(marker.toShort(), (marker.toInt() or 0x24).toByte().toInt(), byteTable[32])
          )
          @Suppress("UNCHECKED_CAST")
          owner.getMethod(
            methodName,
            contextType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType
          ).invoke(null, context, hash, 4) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val friction = ViewConfiguration.getScrollFriction()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val stateHolder = ClassLookup.find(
          (if (friction > 0f) 1 else if (friction == 0f) 0 else -1) + 30,
          158 - View.MeasureSpec.getSize(0),
          (25430 - packedPosition.compareTo(0L)).toChar()
        ) as Class<*>
        // Uses the same decodeName arguments as the read on the fresh path, so later calls within
        // the window reuse this array.
        stateHolder.getField(
          decodeName(fieldNameTable[43], fieldNameTable[9].toInt(), fieldNameTable[6])
        ).set(null, state)
        val now = try {
          readClock()
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampHolder = ClassLookup.find(
          31 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
          158 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
          ((ViewConfiguration.getEdgeSlop() shr 16) + 25431).toChar()
        ) as Class<*>
        stampHolder.getField(
          decodeName(fieldNameTable[9], (-fieldNameTable[39]).toByte().toInt(), 29)
        ).set(null, now)
      }
      val expected = (state[1] as IntArray)[0]
      val actual = (state[0] as IntArray)[0]
      if (actual != expected) {
        val results = ArrayList<Any?>()
        // When the two values differ, the state array is passed to two reflected static methods,
        // and an exception from either is unwrapped and propagated.
        val first = try {
          (ClassLookup.find(
            ImageFormat.getBitsPerPixel(0) + 34,
            1692 - View.resolveSize(0, 0),
            (10651 - ImageFormat.getBitsPerPixel(0)).toChar()
          ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        results.add(first)
        val second = try {
          val length = PointF.length(0f, 0f)
          (ClassLookup.find(
            (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 33,
            TextUtils.indexOf("", '0') + 1693,
            (10652 - (android.os.Process.myTid() shr 22)).toChar()
          ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        results.add(second)
        val values = IntArray(actual)
        val last = actual - 1
        values[last] = 1
        Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
      }
    }
    // The event is sent only after the check block finishes.
    return withContext(dispatcher, EventPostRequest(this, event))
  }

  // Keeps the stored accounts that have an invitation for the given activation code and updates them
  suspend fun accountsInvitedTo(
    actCode: String
  ): List<DBAccount> {
    // Takes only the first emission of the account list, then checks each account one at a time.
    // An account with no token is checked with an empty string.
    return database.getUploadWorkerDao()
      .getAccounts()
      .distinctUntilChanged()
      .first()
      .filter { account ->
        val token = account.token ?: ""
        // Each account costs one call on the dispatcher; an error result leaves the account out.
        val network = withContext(dispatcher, MiscUtilsClosure26(token, this))
        // An account matches when any invitation, or any nested invitation, has the given actcode.
        network is NetworkResult.Success && network.data.invitations.any { invitation ->
          invitation.actcode == actCode ||
            (invitation.invitations ?: emptyList()).any { it.actcode == actCode }
        }
      }
      .also { accounts ->
        accounts.forEach { account ->
          updateAccount(account)
        }
      }
  }

  suspend fun selectEvent(event: PrireRoEvent) {
    // The event is assigned before the database work, so it is readable even if the transaction
    // below fails.
    this.event = event
    // postValue hands delivery to the main thread, so observers may only see the latest of several
    // quick posts.
    eventChannel.postValue(true)

    ErrorReporter.getInstance().setUserId(event.anonymizedPid)

    ErrorReporter.getInstance().setCustomKey("", event.eid)
    ErrorReporter.getInstance().setCustomKey("pid", event.anonymizedPid)
    ErrorReporter.getInstance().setCustomKey("container", "samplecorp")

    Datadog.setUserInfo(
      event.anonymizedPid,
      extraInfo = mapOf(
        "" to event.eid,
        "region" to event.region
      )
    )

    // Marks the event as the only active one
    database.withTransaction {
      // The flag is set on the given object before it is compared with the stored active event,
      // and nothing is written when the two are equal. Example: with A active, selecting B saves A
      // with false and then B with true.
      val dao = database.getUploadWorkerDao()
      event.activeEvent = true
      val current = dao.getActiveEvent()
      if (event == current) {
        return@withTransaction dao
      }
      if (current != null) {
        current.activeEvent = false
        dao.insertEvent(current)
      }
      dao.insertEvent(event)
      dao
    }
    // Runs only after the transaction has completed.
    ServiceLocator.eventTracker.onEventActive(event)
  }

  suspend fun saveEvent(event: PrireRoEvent) {
    database.withTransaction {
      database.getUploadWorkerDao().insertEvent(event)
    }
  }

  suspend fun hasEventWithActCode(actCode: String): Boolean {
    // MiscUtilsClosure10 runs inside the transaction, and the result is true when any returned
    // event has the given actCode.
    return database.withTransaction(MiscUtilsClosure10(this)).any { it.actCode == actCode }
  }

  suspend fun removeEvent(event: PrireRoEvent) {
    // The push registration is removed before the event row is deleted.
    PushRegistration.unregister(event)
    database.withTransaction {
      database.getUploadWorkerDao().deleteEvent(event)
    }
  }

  /** The event the app shows, or null before one is selected (SessionRenewer). */
  fun getCurrentEvent(): PrireRoEvent? = if (this::event.isInitialized) event else null

  /** Removes an event whose session the server keeps rejecting (SessionRenewer). */
  suspend fun teardown(event: PrireRoEvent) = removeEvent(event)

  /**
   * A null count from the DAO is reported as 0.
   */
  suspend fun remainingEventCount(): Int = database.getUploadWorkerDao().getEventsCount() ?: 0

  suspend fun saveAccount(account: DBAccount) {
    // saveAccount and updateAccount both call insertAccount inside a transaction.
    database.withTransaction {
      database.getUploadWorkerDao().insertAccount(account)
    }
  }

  suspend fun updateAccount(account: DBAccount) {
    database.withTransaction {
      database.getUploadWorkerDao().insertAccount(account)
    }
  }

  /**
   * Used only by request() to store a converted body.
   */
  private suspend fun saveResponse(response: ResponseEntity) {
    database.withTransaction {
      database.getUploadWorkerDao().insertResponse(response)
    }
  }

  fun observeEntries(appEndPoint: String): Flow<List<String>> {
    // While the plugin is disabled, the flow emits one empty list and ends instead of following
    // the database.
    return if (plugin.isEnabled()) {
      database.getUploadWorkerDao().getBlockedUsers(appEndPoint)
    } else {
      flowOf(emptyList())
    }
  }
}
