/*
 * Holds the livestream screen's UI flags, input text, selected poll answers and Q&A sorting as
 * Compose snapshot state, so composables that read a field's value recompose when it changes.
 * Callers build it either with every initial value or with the no-argument defaults. stateSaver
 * turns it into a list by position and back, through QnAStateSaver and QnAStateRestorer. The
 * companion also keeps a character table, a key and a byte array, set up once when it loads, from
 * which decryptChars and decryptBytes rebuild a string into out[0].
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.saveable.Saver

class LivestreamScreenState(initialTapToUnMuteClicked: Boolean, initialFullScreen: Boolean, initialTopBarVisible: Boolean, initialInputText: String, initialInputTextFocused: Boolean, initialPictureInPicture: Boolean, initialShowSubtitles: Boolean, initialPortrait: Boolean, initialShowSubtitlesButton: Boolean, initialForceShowCountdown: Boolean, initialThirdPartyOpened: Boolean, initialShowPollAnswerButton: Boolean, initialShowHighlighted: Boolean, initialShowPoll: Boolean, initialShowSubtitlesSheet: Boolean, initialSelectedAnswers: ArrayList<String>, initialSubmitLoading: Boolean, initialShowWordCloudAnswerBar: Boolean, initialHighlightedQuestionExpanded: Boolean, initialForcePollTabIfPollAvailable: Boolean, initialShouldShowBottomInteractionBar: Boolean, initialQnASorting: QnASorting) {

  /**
   * Whether the tap to unmute button was clicked
   */
  @JvmField
  val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)
  /**
   * Whether the video is full screen
   */
  @JvmField
  val fullScreen = mutableStateOf(initialFullScreen)
  /**
   * Whether the top bar is visible
   */
  @JvmField
  val topBarVisible = mutableStateOf(initialTopBarVisible)
  /**
   * Current input text
   */
  @JvmField
  val inputText = mutableStateOf(initialInputText)
  /**
   * Whether the input is focused
   */
  @JvmField
  val inputTextFocused = mutableStateOf(initialInputTextFocused)
  /**
   * Is the video in pip mode
   */
  @JvmField
  val pictureInPicture = mutableStateOf(initialPictureInPicture)
  /**
   * Whether subtitles should be shown
   */
  @JvmField
  val showSubtitles = mutableStateOf(initialShowSubtitles)
  /**
   * Whether the screen is drawn in portrait
   */
  @JvmField
  val portrait = mutableStateOf(initialPortrait)
  /**
   * Whether the subtitles button is shown
   */
  @JvmField
  val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)
  /**
   * Should we force showing the countdown
   */
  @JvmField
  val forceShowCountdown = mutableStateOf(initialForceShowCountdown)
  /**
   * Whether a third party player was opened
   */
  @JvmField
  val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)
  @JvmField
  val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)
  @JvmField
  val showHighlighted = mutableStateOf(initialShowHighlighted)
  @JvmField
  val showPoll = mutableStateOf(initialShowPoll)
  /**
   * Whether the subtitles sheet should be shown
   */
  @JvmField
  val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)
  /**
   * Unlike the other fields this is a list rather than a single state holder. Its entries are
   * copied from initialSelectedAnswers, so later changes to that ArrayList do not reach it, while
   * adding or removing entries here is observed by Compose.
   */
  @JvmField
  val selectedAnswers: SnapshotStateList<String> =
      SnapshotStateList<String>().also { it.addAll(initialSelectedAnswers.toTypedArray().toList()) }
  @JvmField
  val submitLoading = mutableStateOf(initialSubmitLoading)
  /**
   * Whether the word cloud answer bar is shown
   */
  @JvmField
  val showWordCloudAnswerBar = mutableStateOf(initialShowWordCloudAnswerBar)
  @JvmField
  val highlightedQuestionExpanded = mutableStateOf(initialHighlightedQuestionExpanded)
  /**
   * Whether the poll tab is forced when a poll is available
   */
  @JvmField
  val forcePollTabIfPollAvailable = mutableStateOf(initialForcePollTabIfPollAvailable)
  @JvmField
  val shouldShowBottomInteractionBar = mutableStateOf(initialShouldShowBottomInteractionBar)
  /**
   * Sorting used by the question and answers screen
   */
  @JvmField
  val qnASorting = mutableStateOf(initialQnASorting)

  /**
   * Defaults for a fresh screen: the top bar is visible, portrait is true, the highlighted
   * question is expanded, the poll tab is forced and sorting is TimeAscending. The text is empty,
   * no answers are selected and every other flag is false.
   */
  constructor() : this(
    initialTapToUnMuteClicked = false,
    initialFullScreen = false,
    initialTopBarVisible = true,
    initialInputText = "",
    initialInputTextFocused = false,
    initialPictureInPicture = false,
    initialShowSubtitles = false,
    initialPortrait = true,
    initialShowSubtitlesButton = false,
    initialForceShowCountdown = false,
    initialThirdPartyOpened = false,
    initialShowPollAnswerButton = false,
    initialShowHighlighted = false,
    initialShowPoll = false,
    initialShowSubtitlesSheet = false,
    initialSelectedAnswers = arrayListOf<String>(),
    initialSubmitLoading = false,
    initialShowWordCloudAnswerBar = false,
    initialHighlightedQuestionExpanded = true,
    initialForcePollTabIfPollAvailable = true,
    initialShouldShowBottomInteractionBar = false,
    initialQnASorting = QnASorting.TimeAscending
  )

  companion object {
    const val MASK: Int = 207

    // Source for decryptBytes, which reads it forward from index 41 minus its offset argument. It
    // is public and mutable, and when it is null decryptBytes seeds its first value differently.
    @JvmField
    var encodedBytes: ByteArray? = byteArrayOf(122, -78, -90, -35, -17, 6, -18, -1, 2, 1,
        50, -57, -16, -3, -10, 11, -13, -10, 66, -25, -48, -3, -10, 11, -23, 0, 1, -5, -13, -10, 7,
        -15, -9, 45, -29, -22, 7, 33, -48, 7, -5, 5, -25, 17, 47, -66, 7, -17, 3, 53, -41, -42, 2, -5,
        11, -12)

    // Stored in transformed form; decryptChars XORs a copy of each entry with a 64-bit constant
    // before looking characters up in it.
    private var charTable: CharArray? = null

    // XORed with the same constant in decryptChars to give the amount subtracted from every
    // looked-up character.
    private var intKey: Int = 0

    // decryptChars checks this flag first and reads its bytes argument when it is set; otherwise
    // it tries chars, then integers.
    private var useByteInput: Boolean = false

    private var useCharInput: Boolean = false

    // Runs when the companion is first initialised, so the tables and flags are set before
    // stateSaver is built and before decryptChars can read them.
    init {
      setupTables()
    }

    // Compose's Saver pairs QnAStateSaver, which flattens the state into a 22-entry list, with
    // QnAStateRestorer, which rebuilds it by position, so both must list the fields in the same
    // order.
    val stateSaver: Saver<LivestreamScreenState, *> =
        Saver(QnAStateSaver, QnAStateRestorer)

    private fun setupTables() {
      useByteInput = true
      charTable = charArrayOf('\u170b', '\u171e', '\u1708', '\u171a', '\u171d', '\u1713',
          '\u17de', '\u1719', '\u17f9', '\u1723', '\u1718', '\u1717', '\u171f', '\u17e9', '\u1710', '\u1709',
          '\u1711', '\u171c', '\u17fa', '\u17eb', '\u1726', '\u17f8', '\u1714', '\u1727')
      useCharInput = true
      intKey = -2145708116
    }

    /**
     * Decodes a string by reading the character table in reverse order of the given indices.
     */
    @JvmStatic
    fun decryptChars(
      chars: CharArray?,
      offset: Int,
      bytes: ByteArray?,
      integers: IntArray?,
      out: Array<Any?>,
    ) {
      val state = DecodeState()
      var table = charTable
      if (table != null) {
        val size = table.size
        val decoded = CharArray(size)
        for (i in 0 until size) {
          // The XOR is done in 64 bits; toInt keeps the low 32 bits and toChar the low 16, so only
          // those bits of the constant change each entry.
          decoded[i] = (table[i].code.toLong() xor 0x19dd7742801b1687L).toInt().toChar()
        }
        table = decoded
      }
      // The same truncation applies here: the key is the low 32 bits of the XOR, and each
      // character code minus the key is cut back to 16 bits by toChar.
      val key = (0x19dd7742801b1687L xor intKey.toLong()).toInt()
      if (useByteInput) {
        state.length = bytes!!.size
        val decoded = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
          // Output runs in reverse of the input: for a three-byte input, decoded[0] comes from
          // bytes[2] and decoded[2] from bytes[0]. Bytes can be negative, so each bytes[j] +
          // offset must fall within the table's 24 entries or the lookup throws.
          decoded[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
          state.index++
        }
        out[0] = String(decoded)
        return
      }
      if (useCharInput) {
        state.length = chars!!.size
        val decoded = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
          decoded[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
          state.index++
        }
        out[0] = String(decoded)
        return
      }
      state.length = integers!!.size
      val decoded = CharArray(state.length)
      state.index = 0
      while (state.index < state.length) {
        decoded[state.index] = (table!![integers[state.length - 1 - state.index] - offset].code - key).toChar()
        state.index++
      }
      out[0] = String(decoded)
    }

    /**
     * Decodes a string from [encodedBytes], each byte derived from the previous one.
     */
    @JvmStatic
    fun decryptBytes(
      offset: Int,
      seed: Short,
      lengthKey: Short,
      out: Array<Any?>,
    ) {
      // start is the first index read from encodedBytes, and size is the output length: lengthKey
      // 0 gives 23 bytes, 1 gives 16 and 2 gives 9.
      val start = 41 - offset
      val size = 23 - lengthKey * 7
      // The first output byte comes from seed; each later byte is the previous value minus the
      // next source byte minus 4.
      var value = seed + 97
      val source = encodedBytes
      val decoded = ByteArray(size)
      val last = size - 1
      var position: Int
      var index: Int
      if (source == null) {
        position = start
        position++
        value = start - last - 4
        index = 0
      } else {
        index = 0
        position = start
      }
      while (true) {
        decoded[index] = value.toByte()
        if (index == last) {
          // ISO-8859-1 maps every byte to exactly one char, so the string has exactly size
          // characters.
          out[0] = String(decoded, Charsets.ISO_8859_1)
          return
        }
        index++
        val b = source!![position]
        position++
        value = value - b - 4
      }
    }
  }
}
