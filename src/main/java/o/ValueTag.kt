/*
 * Holds a labelled value whose kind code picks the field that toString prints, and, in the
 * companion object, draws Compose text with clickable links. LinkifyText scans the text with
 * Linkify for web addresses, email addresses and phone numbers, keeps only caller links whose text
 * really sits at their stated offset, and builds an annotated string in which each link range gets
 * a colored style and a string annotation. It passes that string to ClickableText with a tap
 * handler that maps a character offset back to the annotation under it. ClickableText remembers
 * the latest text layout so that a tap position can be turned into a character offset. Both
 * composables compute per-parameter change bits, skip their body when nothing changed, fill in
 * omitted arguments, and register a restart lambda that calls them again with bit 0 of changed
 * set.
 */
package o

import android.os.Build
import android.text.Spannable
import android.text.util.Linkify
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.RemoteActionCompatParcelizer
import com.prirero.android.spotmanmenu.read
import o.RemoteActionCompatParcelizer
import o.read
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.AnnotatedString

class ValueTag {
    @JvmField
    var boolValue = false

    /**
     * Starts as NaN. The int-kind constructor leaves it at NaN.
     */
    @JvmField
    var floatValue = Float.NaN

    /**
     * Starts as Int.MIN_VALUE. The float-kind constructor leaves it at this value.
     */
    @JvmField
    var intValue = Int.MIN_VALUE

    /**
     * Kind codes: 900 prints intValue, 901 and 905 print floatValue, 902 prints intValue as a
     * color, 903 prints stringValue and 904 prints boolValue. Any other code prints "????".
     */
    @JvmField
    var kind = 0

    @JvmField
    var prefix: String? = null

    @JvmField
    var stringValue: String? = null

    /**
     * Copies all six fields of valueTag. The NaN and null assignments that come first are
     * overwritten by the copies that follow.
     */
    constructor(valueTag: ValueTag) {
        floatValue = Float.NaN
        stringValue = null
        prefix = valueTag.prefix
        kind = valueTag.kind
        intValue = valueTag.intValue
        floatValue = valueTag.floatValue
        stringValue = valueTag.stringValue
        boolValue = valueTag.boolValue
    }

    /**
     * Builds a float tag (kind 901) whose toString prints f. intValue keeps Int.MIN_VALUE and
     * stringValue stays null.
     */
    constructor(str: String?, i: Int, f: Float) {
        stringValue = null
        prefix = str
        kind = 901
        floatValue = f
    }

    /**
     * Builds a color tag (kind 902). i2 is stored in intValue and printed through hex, so i2 =
     * 0xFF336699.toInt() prints as "#ff336699".
     */
    constructor(str: String?, i: Int, i2: Int) {
        floatValue = Float.NaN
        stringValue = null
        prefix = str
        kind = 902
        intValue = i2
    }

    /**
     * Prints prefix, a colon and the field chosen by kind. A null prefix is written as "null" by
     * StringBuilder.append. Example: prefix "bg", kind 902 and intValue 255 give "bg:#000000ff".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(prefix).append(':')
        return when (kind) {
            900 -> sb.append(intValue)
            901 -> sb.append(floatValue)
            902 -> sb.append(hex(intValue))
            903 -> sb.append(stringValue)
            904 -> sb.append(boolValue)
            // An unset float prints as "NaN" here.
            905 -> sb.append(floatValue)
            else -> sb.append("????")
        }.toString()
    }

    companion object {
        /**
         * 转十六进制颜色值
         */
        @JvmStatic
        fun hex(i: Int): String {
            // Left-pads with eight zeros and then keeps the last eight characters, so the result
            // always has eight lowercase hex digits. Example: 255 gives "00000000ff", which is cut
            // to "000000ff". -1 gives "ffffffff", because toHexString treats the int as unsigned.
            val str =
                "00000000".toString() + Integer.toHexString(i)
            return "#" + str.substring(str.length - 8)
        }

        /**
         * Shows [text] with its web links and the given backstage links styled and clickable.
         * The trailing composer, changed and defaults arguments follow the composer calling convention.
         */
        @JvmStatic
        fun LinkifyText(
            text: String,
            modifier: Modifier?,
            linkColor: Long,
            color: Long,
            fontSize: Long,
            fontStyle: `ComposerKt$resetSlotsInstance$1`?,
            fontWeight: `ComposerKt$skipToGroupEndInstance$1`?,
            fontFamily: `ComposerImpl$startProviders$currentProviders$1`?,
            letterSpacing: Long,
            textDecoration: `SaveableStateHolderKt$rememberSaveableStateHolder$1`?,
            textAlign: TextAlign?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((`Ripple$rememberUpdatedInstance$1`) -> Unit)?,
            style: `CommonRippleIndicationInstance$addRipple$2`?,
            links: List<BackstageLink>?,
            onLinkClick: ((String, Int) -> Unit)?,
            onUrlClick: ((String) -> Unit)?,
            parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The arguments are copied into vars so that omitted ones can be replaced with
            // defaults below. The restart lambda at the end reads these vars when it runs, so a
            // restart passes the values already resolved.
            var modifier = modifier
            var linkColor = linkColor
            var color = color
            var fontSize = fontSize
            var fontStyle = fontStyle
            var fontWeight = fontWeight
            var fontFamily = fontFamily
            var letterSpacing = letterSpacing
            var textDecoration = textDecoration
            var textAlign = textAlign
            var lineHeight = lineHeight
            var overflow = overflow
            var softWrap = softWrap
            var maxLines = maxLines
            var onTextLayout = onTextLayout
            var style = style
            var links = links
            var onLinkClick = onLinkClick
            var onUrlClick = onUrlClick

            // Opens the restart group that endRestartGroup closes at the end. Both the skip path
            // and the full path run between these two calls.
            val composer = parentComposer.startRestartGroup(309226277)
            // dirty packs three bits per parameter, starting at bit 1, for the first ten
            // parameters, and bit 0 of changed is carried through. A slot reading 2 means
            // unchanged, 4 means changed and 6 means static. If the caller left the text slot at
            // zero, the composer is asked, giving 4 when text differs and 2 when it does not.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.read(text)) 4 else 2) or changed
            } else {
                changed
            }
            // The same scheme applies to each parameter. An omitted parameter (its bit set in
            // defaults) is marked static, 0x30 for modifier, because its default is computed
            // below. Otherwise, and only if the caller left the slot empty, the composer compares
            // the value and sets 32 for changed or 16 for unchanged.
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.read(modifier)) 32 else 16)
            }
            val linkColorDefault = defaults and 4
            if (linkColorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                // Long-valued parameters such as colors and sizes are compared with
                // composer.changed. Object parameters go through composer.read, whose Boolean
                // result is used the same way.
                dirty = dirty or (if (composer.changed(linkColor)) 256 else 128)
            }
            val colorDefault = defaults and 8
            if (colorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(color)) 2048 else 1024)
            }
            val fontSizeDefault = defaults and 0x10
            if (fontSizeDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(fontSize)) 16384 else 8192)
            }
            val fontStyleDefault = defaults and 0x20
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.read(fontStyle)) 131072 else 65536)
            }
            val fontWeightDefault = defaults and 0x40
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.read(fontWeight)) 1048576 else 524288)
            }
            val fontFamilyDefault = defaults and 0x80
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composer.read(fontFamily)) 8388608 else 4194304)
            }
            val letterSpacingDefault = defaults and 0x100
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changed(letterSpacing)) 67108864 else 33554432)
            }
            val textDecorationDefault = defaults and 0x200
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((0x70000000 and changed) == 0) {
                dirty = dirty or (if (composer.read(textDecoration)) 536870912 else 268435456)
            }
            val textAlignDefault = defaults and 0x400
            // dirty1 holds the next ten parameters, textAlign through onUrlClick, in the same
            // three-bit layout, taken from changed1.
            var dirty1 = if (textAlignDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.read(textAlign)) 4 else 2)
            } else {
                changed1
            }
            val lineHeightDefault = defaults and 0x800
            if (lineHeightDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.changed(lineHeight)) 32 else 16)
            }
            val overflowDefault = defaults and 0x1000
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.changed(overflow)) 256 else 128)
            }
            val softWrapDefault = defaults and 0x2000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(softWrap)) 1024 else 2048)
            }
            val maxLinesDefault = defaults and 0x4000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(maxLines)) 8192 else 16384)
            }
            val onTextLayoutDefault = defaults and 0x8000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if (composer.read(onTextLayout)) 131072 else 65536)
            }
            // style has no static shortcut. It is compared only when passed explicitly. A
            // defaulted style is first marked unchanged (524288), and its slot is cleared once the
            // default is fetched, so the callee treats it as unknown.
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && composer.read(style)) 1048576 else 524288)
            }
            val linksDefault = defaults and 0x20000
            // links is never compared. Its slot is set to unchanged only when links is omitted. An
            // explicit list leaves the slot empty, so the skip test below fails for it.
            if (linksDefault != 0) {
                dirty1 = dirty1 or 0x400000
            }
            val onLinkClickDefault = defaults and 0x40000
            if (onLinkClickDefault != 0) {
                dirty1 = dirty1 or 0x6000000
            } else if ((changed1 and 0xe000000) == 0) {
                dirty1 = dirty1 or (if (composer.read(onLinkClick)) 67108864 else 33554432)
            }
            val onUrlClickDefault = defaults and 0x80000
            if (onUrlClickDefault != 0) {
                dirty1 = dirty1 or 805306368
            } else if ((changed1 and 0x70000000) == 0) {
                dirty1 = dirty1 or (if (composer.read(onUrlClick)) 536870912 else 268435456)
            }

            // The body is skipped only when links was omitted and every slot in both words reads
            // unchanged or static with bit 0 clear. Mask 0x5b6db6db keeps bit 0 and the low and
            // high bit of each slot, and the expected value has only the low bit set in each slot.
            // Example: if text changed, slot 0 holds 4, which masks to 0, so the low byte misses
            // 0x92 and the body runs.
            if (linksDefault == 131072 && (0x5b6db6db and dirty) == 306783378 && (0x5b6db6db and dirty1) == 306783378
                && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // On a restart (bit 0 set) with defaults still valid, the defaults step is skipped
                // and the parameters keep the values the restart lambda passed. Only the style and
                // links slots are cleared when those were omitted, which matches the full path
                // below.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    dirty1 = if (linksDefault != 0) dirty1 and 0x1c00000.inv() else dirty1
                } else {
                    // This runs on the first composition or when defaults are invalid: each
                    // omitted parameter gets its default here. The null defaults for fontStyle,
                    // fontWeight, fontFamily, textDecoration and textAlign are passed on unchanged
                    // to ClickableText.
                    if (modifierDefault != 0) {
                        modifier = Modifier.AudioAttributesImplBaseParcelizer
                    }
                    if (linkColorDefault != 0) {
                        linkColor = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesCompatParcelizer()
                    }
                    if (colorDefault != 0) {
                        color = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.IconCompatParcelizer()
                    }
                    if (fontSizeDefault != 0) {
                        fontSize = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (fontStyleDefault != 0) {
                        fontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        fontWeight = null
                    }
                    if (fontFamilyDefault != 0) {
                        fontFamily = null
                    }
                    if (letterSpacingDefault != 0) {
                        letterSpacing = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (textDecorationDefault != 0) {
                        textDecoration = null
                    }
                    if (textAlignDefault != 0) {
                        textAlign = null
                    }
                    if (lineHeightDefault != 0) {
                        lineHeight = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (overflowDefault != 0) {
                        overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.RemoteActionCompatParcelizer()
                    }
                    if (softWrapDefault != 0) {
                        softWrap = true
                    }
                    if (maxLinesDefault != 0) {
                        maxLines = Int.MAX_VALUE
                    }
                    if (onTextLayoutDefault != 0) {
                        // Defaults to a no-op because ClickableText's layout callback invokes it
                        // with !!.
                        onTextLayout = {}
                    }
                    if ((defaults and 0x10000) != 0) {
                        // The default style is fetched through composer.IconCompatParcelizer. Its
                        // slot is then cleared because this value was never compared with the
                        // previous one.
                        style = composer.IconCompatParcelizer(`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `CommonRippleIndicationInstance$addRipple$2`?
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    if (linksDefault != 0) {
                        // Omitted links become an empty list, so the filter below always gets a
                        // list. The slot is cleared in the same way as style.
                        links = emptyList()
                        dirty1 = dirty1 and 0x1c00000.inv()
                    }
                    if (onUrlClickDefault != 0) {
                        onUrlClick = null
                    }
                    if (onLinkClickDefault != 0) {
                        onLinkClick = null
                    }
                }
                composer.endDefaults()
                val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.LinkifyText (LinkifyText.kt:27)", "")
                }
                // Looked up on each run of the body. It is used only when a web link is tapped,
                // and it must be non-null at that point.
                val uriHandler = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$SearchResultReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `SwipeableState$snapInternalToOffset$2`?

                // Collect the web links found in the text
                val spannable = LinkSpannable(text)
                // Android 10 (API 29) added the Linkify.addLinks overload that takes a URLSpan
                // factory, so older releases use the plain overload. The mask 7 is WEB_URLS |
                // EMAIL_ADDRESSES | PHONE_NUMBERS.
                if (Build.VERSION.SDK_INT >= 29) {
                    Linkify.addLinks(spannable as Spannable, 7, UrlSpanFactory())
                } else {
                    Linkify.addLinks(spannable as Spannable, 7)
                }
                // Each entry gives start, end and url, which the first loop reads.
                val urlLinks = LinkSpannable.extractLinks(spannable) as List<LinkInfo>

                // The builder receives the full plain text first. The loops then add only style
                // ranges and annotations over offsets into that text, so every offset must lie
                // within text.length.
                val builder = `TextFieldMeasurePolicy$maxIntrinsicWidth$1`.write(0.toByte())
                builder.IconCompatParcelizer.append(text)
                // Every Linkify match gets the link-color style and a "tag" annotation whose value
                // is the URL. The tap handler looks up these annotations by tag.
                for (link in urlLinks) {
                    val linkWeight = `ComposerKt$skipToGroupEndInstance$1`.write()
                    val linkStyle = `TextKt$Text$4`(
                        linkColor, 0L, linkWeight, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 16378
                    )
                    val start = link.start
                    val end = link.end
                    builder.AudioAttributesCompatParcelizer.add(
                        `TextFieldMeasurePolicy$maxIntrinsicWidth$1`.write.IconCompatParcelizer(linkStyle, start, end, null, 8)
                    )
                    builder.AudioAttributesCompatParcelizer("tag", link.url, link.start, link.end)
                }

                // Only keep backstage links whose text is found at their position
                val validLinks = links!!.filter { link ->
                    link.start >= 0 && link.start + link.text.length <= text.length &&
                        link.text == text.substring(link.start, link.start + link.text.length)
                }
                // Caller links that survived the filter are styled like web links but annotated
                // "backstage_link", with the link text as value, over [start, start + text
                // length). Example: in "Hello world" a link with start 6 and text "world" spans
                // [6, 11). With start 7 it fails the length check (12 > 11) and is dropped before
                // substring can throw. An empty text passes and adds a zero-length range.
                for (link in validLinks) {
                    val linkWeight = `ComposerKt$skipToGroupEndInstance$1`.write()
                    val linkStyle = `TextKt$Text$4`(
                        linkColor, 0L, linkWeight, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 16378
                    )
                    val start = link.start
                    val end = link.start + link.text.length
                    builder.AudioAttributesCompatParcelizer.add(
                        `TextFieldMeasurePolicy$maxIntrinsicWidth$1`.write.IconCompatParcelizer(linkStyle, start, end, null, 8)
                    )
                    builder.AudioAttributesCompatParcelizer(
                        "backstage_link", link.text, link.start,
                        link.start + link.text.length
                    )
                }
                // annotatedText is rebuilt on every run of the body and is captured by the click
                // lambda below.
                val annotatedText = builder.write()

                // The callbacks are copied into vals so the click lambda captures fixed values and
                // not the reassignable parameter vars.
                val urlClickHandler = onUrlClick
                val linkClickHandler = onLinkClick
                // Maps a tapped character offset to an action. It collects the string-valued
                // ranges that pass the check against the collapsed range [offset, offset] and acts
                // only on the first hit in list order. A tap outside every annotation does
                // nothing.
                val onClick: (Int) -> Unit = { offset ->
                    val ranges = annotatedText.RemoteActionCompatParcelizer
                    val hits = ArrayList<Any?>(ranges.size)
                    for (index in 0 until ranges.size) {
                        val range = ranges[index] as AnnotatedString.Range<*>
                        if (range.write is String &&
                            `TextFieldTransitionScope$Transition$1`.AudioAttributesCompatParcelizer(
                                offset, offset, range.IconCompatParcelizer, range.RemoteActionCompatParcelizer
                            )
                        ) {
                            hits.add(range)
                        }
                    }
                    val annotation = hits.firstOrNull() as AnnotatedString.Range<*>?
                    if (annotation != null) {
                        val tag = annotation.read
                        // For a web link, the URL goes to uriHandler first. Then onUrlClick, if
                        // set, receives the text shown under the range, not the URL.
                        if (tag == "tag") {
                            uriHandler!!.read(annotation.write as String)
                            if (urlClickHandler != null) {
                                urlClickHandler.invoke(
                                    (annotatedText as CharSequence)
                                        .subSequence(annotation.IconCompatParcelizer, annotation.RemoteActionCompatParcelizer)
                                        .toString()
                                )
                            }
                        } else if (tag == "backstage_link" && linkClickHandler != null) {
                            // onLinkClick receives the link text and its start offset. The offset
                            // tells which occurrence was tapped when the same text appears more
                            // than once.
                            linkClickHandler.invoke(annotation.write as String, annotation.IconCompatParcelizer)
                        }
                    }
                }
                // ClickableText has no linkColor parameter, so every slot after linkColor moves
                // down one position. Shifting dirty right by 3 maps LinkifyText's color slot
                // 0x1c00 to ClickableText's color slot 0x380.
                val dirtyShifted = dirty shr 3
                val dirty1Shifted = dirty1 shr 3
                // The modifier slot (0x70) is passed unshifted, and color through textDecoration
                // are passed shifted. textAlign moves from dirty1 slot 0 up by 27 bits into
                // 0x70000000, and lineHeight through style come from dirty1 shifted down. The text
                // and onClick slots stay empty because annotatedText and onClick are new values on
                // each run.
                ClickableText(
                    annotatedText, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, onClick,
                    composer,
                    (dirtyShifted and 0xe000000) or ((dirty and 0x70) or (dirtyShifted and 0x380) or (dirtyShifted and 0x1c00) or
                        (dirtyShifted and 0xe000) or (dirtyShifted and 0x70000) or (dirtyShifted and 0x380000) or
                        (0x1c00000 and dirtyShifted)) or (0x70000000 and (dirty1 shl 27)),
                    (dirty1Shifted and 0x70000) or ((dirty1Shifted and 0xe) or (dirty1Shifted and 0x70) or
                        (dirty1Shifted and 0x380) or (dirty1Shifted and 0x1c00) or (dirty1Shifted and 0xe000)),
                    0
                )
            }
            // When a scope is returned, the registered lambda re-runs LinkifyText with the same
            // arguments and bit 0 of changed set, which rules out the skip path.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.write { nextComposer, _ ->
                    LinkifyText(
                        text, modifier, linkColor, color, fontSize, fontStyle, fontWeight, fontFamily,
                        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
                        onTextLayout, style, links, onLinkClick, onUrlClick,
                        nextComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                        changed or 1, changed1, defaults
                    )
                }
            }
        }

        /**
         * Shows [text] and reports the character offset of each tap to [onClick].
         * The trailing composer, changed and defaults arguments follow the composer calling convention.
         */
        @JvmStatic
        fun ClickableText(
            text: `TextFieldMeasurePolicy$maxIntrinsicWidth$1`?,
            modifier: Modifier?,
            color: Long,
            fontSize: Long,
            fontStyle: `ComposerKt$resetSlotsInstance$1`?,
            fontWeight: `ComposerKt$skipToGroupEndInstance$1`?,
            fontFamily: `ComposerImpl$startProviders$currentProviders$1`?,
            letterSpacing: Long,
            textDecoration: `SaveableStateHolderKt$rememberSaveableStateHolder$1`?,
            textAlign: TextAlign?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((`Ripple$rememberUpdatedInstance$1`) -> Unit)?,
            style: `CommonRippleIndicationInstance$addRipple$2`?,
            onClick: (Int) -> Unit,
            parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Uses the same copy-to-vars scheme as LinkifyText: defaults are filled into these
            // vars and the restart lambda reads them.
            var modifier = modifier
            var color = color
            var fontSize = fontSize
            var fontStyle = fontStyle
            var fontWeight = fontWeight
            var fontFamily = fontFamily
            var letterSpacing = letterSpacing
            var textDecoration = textDecoration
            var textAlign = textAlign
            var lineHeight = lineHeight
            var overflow = overflow
            var softWrap = softWrap
            var maxLines = maxLines
            var onTextLayout = onTextLayout
            var style = style

            val composer = parentComposer.startRestartGroup(1094759900)
            // The slot layout differs from LinkifyText: color sits at 0x380 and textAlign at
            // 0x70000000, and dirty1 starts with lineHeight.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.read(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.read(modifier)) 32 else 16)
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(color)) 256 else 128)
            }
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(fontSize)) 2048 else 1024)
            }
            val fontStyleDefault = defaults and 0x10
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.read(fontStyle)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.read(fontWeight)) 131072 else 65536)
            }
            val fontFamilyDefault = defaults and 0x40
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.read(fontFamily)) 1048576 else 524288)
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changed(letterSpacing)) 8388608 else 4194304)
            }
            val textDecorationDefault = defaults and 0x100
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composer.read(textDecoration)) 67108864 else 33554432)
            }
            val textAlignDefault = defaults and 0x200
            if (textAlignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.read(textAlign)) 536870912 else 268435456)
            }
            val lineHeightDefault = defaults and 0x400
            var dirty1 = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.changed(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.changed(overflow)) 32 else 16)
            }
            val softWrapDefault = defaults and 0x1000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.changed(softWrap)) 256 else 128)
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(maxLines)) 1024 else 2048)
            }
            val onTextLayoutDefault = defaults and 0x4000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!composer.read(onTextLayout)) 8192 else 16384)
            }
            // As in LinkifyText, a defaulted style is marked unchanged here and its slot is
            // cleared once the default is fetched.
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x8000) == 0 && composer.read(style)) 131072 else 65536)
            }
            // An omitted onClick marks its slot static (1572864 is 0x180000). Otherwise it is
            // compared only if the caller left the slot empty.
            if ((defaults and 0x10000) != 0) {
                dirty1 = dirty1 or 1572864
            } else if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if (composer.read(onClick)) 1048576 else 524288)
            }

            // The skip test covers ten slots of dirty and seven of dirty1, lineHeight through
            // onClick. 0x2db6db masks bit 0 and the low and high bit of each slot up to bit 21,
            // and 599186 (0x92492) has only the low bits set.
            if ((dirty and 0x5b6db6db) == 306783378 && (0x2db6db and dirty1) == 599186
                && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // On a restart with defaults still valid, parameters keep the values the restart
                // lambda passes. Only the style slot is cleared when style was omitted.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    dirty1 = if ((defaults and 0x8000) != 0) dirty1 and 0x70000.inv() else dirty1
                } else {
                    if (modifierDefault != 0) {
                        modifier = Modifier.AudioAttributesImplBaseParcelizer
                    }
                    if (colorDefault != 0) {
                        color = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.IconCompatParcelizer()
                    }
                    if (fontSizeDefault != 0) {
                        fontSize = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (fontStyleDefault != 0) {
                        fontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        fontWeight = null
                    }
                    if (fontFamilyDefault != 0) {
                        fontFamily = null
                    }
                    if (letterSpacingDefault != 0) {
                        letterSpacing = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (textDecorationDefault != 0) {
                        textDecoration = null
                    }
                    if (textAlignDefault != 0) {
                        textAlign = null
                    }
                    if (lineHeightDefault != 0) {
                        lineHeight = `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
                    }
                    if (overflowDefault != 0) {
                        overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.RemoteActionCompatParcelizer()
                    }
                    softWrap = if (softWrapDefault != 0) true else softWrap
                    maxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else maxLines
                    if (onTextLayoutDefault != 0) {
                        onTextLayout = {}
                    }
                    if ((defaults and 0x8000) != 0) {
                        style = composer.IconCompatParcelizer(`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `CommonRippleIndicationInstance$addRipple$2`?
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                }
                composer.endDefaults()
                val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.ClickableText (LinkifyText.kt:129)", "")
                }

                // Remembered holder of the latest text layout
                composer.startReplaceableGroup(-492369756)
                // The slot is read back on every run. A new holder with a null layout is created
                // and stored only when the slot equals the marker value from that read() call. So
                // the same holder survives recompositions and is shared by the tap and layout
                // callbacks.
                var layoutState = composer.rememberedValue()
                if (layoutState == `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    layoutState = AudioAttributesImplApi21Parcelizer.read(
                        null as Any?,
                        null as `RowScopeInstance$align$$inlined$debugInspectorInfo$1`?
                    )
                    composer.updateRememberedValue(layoutState)
                }
                composer.endReplaceableGroup()
                // The holder's value stays null until the first layout callback stores a result.
                val layoutResult = layoutState as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<`Ripple$rememberUpdatedInstance$1`>
                val modifierCompanion = Modifier.AudioAttributesImplBaseParcelizer

                // The pointer block is rebuilt only when the layout holder or onClick changed, or
                // when nothing is stored yet. Otherwise the remembered block is reused, keeping
                // the same lambda instance across recompositions.
                composer.startReplaceableGroup(511388516)
                val layoutChanged = composer.read(layoutResult)
                val onClickChanged = composer.read(onClick)
                var pointerBlock = composer.rememberedValue()
                if ((layoutChanged or onClickChanged) ||
                    pointerBlock == `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
                ) {
                    // Each tap position goes to onTap, which turns it into a character offset with
                    // the current layout. A tap before any layout exists (value null) is ignored.
                    val tapHandler: suspend (`CheckboxKt$TriStateCheckbox$2`) -> Unit = { pointerScope ->
                        val onTap: (`CoreTextFieldKt$TextFieldCursorHandle$2$1`) -> Unit = { position ->
                            layoutResult.value?.let { result -> onClick(result.getOffsetForPosition(position)) }
                        }
                        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                            `EnterExitTransitionKt$shrinkHorizontally$1`.RemoteActionCompatParcelizer(pointerScope, onTap, continuation)
                        }
                    }
                    pointerBlock = tapHandler
                    composer.updateRememberedValue(pointerBlock)
                }
                composer.endReplaceableGroup()
                // modifier must be non-null here; an omitted one was replaced with the default
                // above. The press handling, built from onClick and the remembered block, is
                // combined onto the caller's modifier.
                val pressModifier = modifier!!.AudioAttributesCompatParcelizer(
                    `ComposableSingletons$ScaffoldKt$lambda_3$1`.read(
                        modifierCompanion,
                        onClick, pointerBlock as Function2<Any?, Any?, Any?>
                    )
                )

                // The same remember pattern is used for the layout callback, rebuilt when the
                // holder or onTextLayout changed.
                composer.startReplaceableGroup(511388516)
                val stateChanged = composer.read(layoutResult)
                val onTextLayoutChanged = composer.read(onTextLayout)
                var onLayout = composer.rememberedValue()
                if ((stateChanged or onTextLayoutChanged) ||
                    onLayout == `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
                ) {
                    val textLayoutCallback = onTextLayout
                    // Each new layout is stored in the holder before the caller's callback runs,
                    // so taps use the latest layout.
                    onLayout = { result: `Ripple$rememberUpdatedInstance$1` ->
                        layoutResult.IconCompatParcelizer(result)
                        textLayoutCallback!!.invoke(result)
                    }
                    composer.updateRememberedValue(onLayout)
                }
                composer.endReplaceableGroup()
                // Every dirty slot is forwarded except modifier, which was replaced by
                // pressModifier. From dirty1, lineHeight through maxLines pass as they are.
                // onTextLayout's slot is dropped because onLayout replaces it, and style moves
                // from 0x70000 up one slot to 0x380000 because the null argument takes a slot
                // before onLayout.
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.write(
                    text, pressModifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap,
                    maxLines, null, onLayout as (`Ripple$rememberUpdatedInstance$1`) -> Unit, style, composer,
                    (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000) or (dirty and 0x70000) or
                        (dirty and 0x380000) or (0x1c00000 and dirty) or (0xe000000 and dirty) or (dirty and 0x70000000),
                    (dirty1 and 0xe) or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00) or
                        ((dirty1 shl 3) and 0x380000),
                    16384
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Re-runs ClickableText with bit 0 of changed set, so the skip test fails and the
                // body runs again.
                scope.write { nextComposer, _ ->
                    ClickableText(
                        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style,
                        onClick, nextComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                        changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}
