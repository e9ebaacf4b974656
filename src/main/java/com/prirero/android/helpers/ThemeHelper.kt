package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import app.MainApplication as App
import o.Logger
import core.Units

/**
 *
 * Class which used for parsing and applying themes.
 * Contains image loading methods
 */
class ThemeHelper {

    /**
     * Empty marker object held by the helper
     */
    private val lock = Lock()

    /**
     * Cache of already parsed colors
     */
    private val colorCache = ConcurrentHashMap<String, Int>()

    /**
     * Theme loaded from theme.json
     */
    @JvmField
    val theme: EventTheme

    /**
     * Theme loaded from container_theme.json
     */
    @JvmField
    val containerTheme: EventTheme

    /**
     * Pattern used for determining if string contains rgb color description.
     * Case insensitive
     */
    private val rgbPattern = Pattern.compile("(rgb|rgba)\\s*\\(\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*\\,?\\s*([-+]?[0-9]*\\.?[0-9]+)?\\s*\\)\\s*")

    /**
     * Pattern used for determining if string contains hex color description.
     * Case sensitive
     */
    private val hexPattern = Pattern.compile("(#)([0-9A-F]{0,2})?([0-9A-F]{0,2})([0-9A-F]{0,2})([0-9A-F]{0,2})")

    /**
     * Resolution pattern for determination if file contains border suffix
     */
    private val resolutionPattern = Pattern.compile(".*_r(\\d+)x(\\d+)x(\\d+)x(\\d+).*")

    /**
     * Theme used for image loading when no theme is passed
     */
    @JvmField
    var cachedTheme: EventTheme? = null

    init {
        // Both files must be present in assets. An IOException here makes construction fail, and
        // getInstance fails with it.
        containerTheme = loadTheme("container_theme.json")
        theme = loadTheme("theme.json")
    }

    /**
     * Returns color for navigation bar from theme.json
     *
     * @return color if can parse default color or white color
     */
    fun navigationBarColor(): Int {
        return parseColorOr(currentTheme().default.path("navigation_bar").path("background_color").asText(), Color.WHITE)
    }

    /**
     * Returns navigation bar title color
     *
     * @return color if can parse default color or white color
     */
    fun navigationBarTitleColor(): Int {
        return parseColorOr(currentTheme().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
    }

    /**
     * @return cached theme or, if nothing is cached, theme loaded from bundled theme.json
     */
    fun currentTheme(): EventTheme {
        // When nothing is cached, the bundled theme is read from assets again on every call, and
        // it is not stored. If that read fails, the `!!` below throws.
        if (cachedTheme == null) {
            try {
                return loadTheme("theme.json")
            } catch (e: IOException) {
                Logger.logException(e, "Unable to load bundle theme")
            }

        }
        return cachedTheme!!
    }

    /**
     * Try parse color or return null
     *
     * @param colorString hex color string from theme
     * @return color representation or null
     * @see .parseColor
     * @see .parseColorOr
     */
    fun parseColorOrNull(colorString: String?): Int? {
        // The literal text "null" is treated like an empty value, so JSON nulls turned into text
        // mean "no color".
        if (TextUtils.isEmpty(colorString) || "null" == colorString) {
            return null
        }

        return try {
            parseColor(colorString)
        } catch (e: Exception) {
            Logger.log("Can't parse color's string: $colorString") // log case
            null
        }

    }

    /**
     * Try parse color or return default color
     *
     * @param colorString  hex color string from theme
     * @param defaultColor default color, what will be used in case of unsuccessful parsing
     * @return color representation or default color from params
     * @see ThemeHelper.parseColor
     */
    fun parseColorOr(colorString: String?, defaultColor: Int): Int {
        // The parsed color replaces the default only when parsing succeeds. On failure the default
        // is kept and logged.
        var defaultColor = defaultColor
        if (TextUtils.isEmpty(colorString) || "null" == colorString) {
            return defaultColor
        }

        try {
            defaultColor = parseColor(colorString)
        } catch (e: Exception) {
            Logger.log("Can't parse string color: $colorString; use default color: $defaultColor") // log case
        }

        return defaultColor
    }

    /**
     * Returns color description representation. Results will be taken from cache.
     * All parsed colors will be stored in cache.
     *
     * @param colorString color description. Can contain any standard Android format color.
     * @return color in format: #argb.
     * @throws IllegalArgumentException if color string cannot be parsed
     */
    @Throws(IllegalArgumentException::class)
    fun parseColor(colorString: String?): Int {
        if (colorString == null) {
            throw IllegalArgumentException("Color can't be null")
        }

        var stringToParse = colorString

        // return from cache
        if (colorCache.containsKey(stringToParse)) {
            return colorCache[stringToParse]!!
        }

        val length = stringToParse.length

        // fix if colorString is like '#32F' or '#0C8C' - need copying digit
        if (length == 4) {
            stringToParse = "#" + stringToParse[1] + stringToParse[1] + stringToParse[2] + stringToParse[2] + stringToParse[3] + stringToParse[3]
        }
        // This checks the current string, not the original length. A 4-character input has already
        // become 7 characters here, so it never expands twice. For example, "#0C8C" becomes
        // "#00CC88CC", read as alpha 00, red CC, green 88, blue CC.
        if (stringToParse.length == 5) {
            stringToParse = "#" + stringToParse[1] + stringToParse[1] + stringToParse[2] + stringToParse[2] + stringToParse[3] + stringToParse[3] + stringToParse[4] + stringToParse[4]
        }

        // #RRGGBB and #AARRGGBB are parsed by Android
        if (stringToParse.length == 7 || stringToParse.length == 9) {
            val parseResult = Color.parseColor(stringToParse)
            colorCache[stringToParse] = parseResult
            return parseResult
        }

        // match by Hex Pattern
        var matcher = hexPattern.matcher(stringToParse)
        val isHexColor: Boolean
        if (matcher.matches()) {
            isHexColor = true
        } else {
            // match by RGB Pattern
            matcher = rgbPattern.matcher(stringToParse.lowercase(Locale.getDefault()))
            if (!matcher.matches()) {
                throw IllegalArgumentException("Unable to parse color for string: $stringToParse")
            }
            isHexColor = false
        }

        var alpha = 0f
        var red: Float
        var green: Float
        var blue: Float

        // check if alpha defined - rgba or #aarrggbb
        val isRGBAlpha = matcher.groupCount() >= 5 && matcher.group(5) != null && matcher.group(5) != ""
        if (!isRGBAlpha) {
            alpha = 255f
        }

        // alpha is group 2 in hex mode and group 5 in rgb mode
        var alphaGroup = 2

        // hex alpha shifts red, green and blue by one group
        var offset = 0

        if (isRGBAlpha) {
            if (!isHexColor) {
                alphaGroup = 5
            }

            if (isHexColor) {
                alpha = matcher.group(alphaGroup).toInt(16).toFloat()
                // For hex input, a hex value above 255 can't occur. For rgb input, alpha isn't
                // clamped, so values above 255 pass through to Color.argb as they are.
                if (alpha !in 0f..255f) {
                    alpha = 255f
                }
            } else {
                alpha = matcher.group(alphaGroup).toFloat()
                // Fractions between 0 and 1, including 1, are treated as a 0..1 scale. So 0.5
                // becomes 127.5, which truncates to 127. Exactly 1 becomes 255, fully
                // opaque.
                if (alpha > 0 && alpha <= 1.0) {
                    alpha *= 255f
                }
            }

            offset = if (isHexColor) 1 else 0
        }

        if (isHexColor) {
            red = matcher.group(offset + 2).toInt(16).toFloat()
            green = matcher.group(offset + 3).toInt(16).toFloat()
            blue = matcher.group(offset + 4).toInt(16).toFloat()
        } else {
            red = matcher.group(offset + 2).toFloat()
            green = matcher.group(offset + 3).toFloat()
            blue = matcher.group(offset + 4).toFloat()

            if (red > 0 && red < 1.0) {
                red *= 255f
            }

            if (green > 0 && green < 1.0) {
                green *= 255f
            }

            if (blue > 0 && blue < 1.0) {
                blue *= 255f
            }
        }

        // check if rgb are out of bounds
        if (red !in 0f..255f) {
            red = 255f
        }
        if (green !in 0f..255f) {
            green = 255f
        }
        if (blue !in 0f..255f) {
            blue = 255f
        }

        // The channels are truncated rather than rounded.
        val result = Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
        colorCache[stringToParse] = result
        return result

    }


    /**
     * Apply background to view from string color description.
     *
     *
     * In case:
     * * pressedColor is empty or "null", then color will be used as background
     * * pressedColor is set, then RippleDrawable will be
     * set as a background.
     *
     *
     * Ripple Drawable can be used only sdk >= Lollipop.
     *
     *
     *
     * @param backgroundColor string color description of background
     * @param pressedColor    string color description of pressed background
     * @param view            for view background applying
     */
    fun applyBackground(backgroundColor: String, pressedColor: String, view: View) {
        val backgroundColorInt = parseColorOr(backgroundColor, Color.TRANSPARENT)

        if (TextUtils.isEmpty(pressedColor) || "null" == pressedColor) {
            view.setBackgroundColor(parseColorOr(backgroundColor, Color.TRANSPARENT))
            return
        }

        val pressedColorInt = parseColorOr(pressedColor, Color.TRANSPARENT)
        // A single empty state set matches every state, so the pressed color becomes the ripple
        // color for all states.
        val states = arrayOf(intArrayOf())
        val colors = intArrayOf(pressedColorInt)

        val colorStateList = ColorStateList(states, colors)
        val drawable = ColorDrawable(backgroundColorInt)
        // The ripple has no mask. The ColorDrawable content limits the ripple's bounds.
        val rippleDrawable = RippleDrawable(colorStateList, drawable, null)

        view.background = rippleDrawable
    }

    /**
     * Generating uncached image loading task.
     *
     * @param path         asset path - if not specified - nothing will be loaded
     * @param pressedPath  in case not null - statedrawable for pressed/selected states from asset specified by this path will be loaded
     * @param view         view in which the operation occur
     * @param theme        event theme - if null - cached theme is used
     * @param callback     run after successful load
     */
    fun loadImage(path: String?, pressedPath: String?, view: View?, theme: EventTheme?, callback: Runnable?) {
        if (path == null) {
            return
        }

        if (view == null) {
            return
        }

        var themeToUse: EventTheme? = theme
        if (themeToUse == null) {
            themeToUse = cachedTheme
        }

        // The texture limit is queried once, on the first load, and kept for the whole process in
        // the companion.
        if (maxTextureSize == null) {
            maxTextureSize = queryMaxTextureSize()
        }

        val imageTask = ViewImageTask(view, themeToUse, callback)
        imageTask.path = path
        imageTask.pressedPath = pressedPath
        imageTask.execute()
    }

    /**
     * Apply color as main color for [android.graphics.drawable.GradientDrawable]
     *
     * @param drawable gradient drawable
     * @param color    string color description
     */
    fun applyMainColor(drawable: GradientDrawable, color: String?) {
        if (TextUtils.isEmpty(color) || "null" == color) {
            return
        }

        parseColorOrNull(color)?.let { colorInt ->
            drawable.setColor(colorInt)
        } ?: Logger.log("main color for drawable was not set")
    }

    /**
     * Можно применить StateListDrawable с одним состоянием - тогда состояние применится независимо от того
     * чему оно равно -> применится для всех состояний.
     *
     * @param drawable gradient drawable for changing
     * @param mainColor      color for state 0
     * @param stateColor1    color for state 1
     */
    fun applyStateColors(drawable: GradientDrawable, mainColor: String?, stateColor1: String?) {
        val mainColorInt = parseColorOrNull(mainColor)
        val state1ColorInt = parseColorOrNull(stateColor1)
        if (mainColorInt == null) {
            return
        }

        if (state1ColorInt == null) {
            drawable.setColor(mainColorInt) // установка цвета всем состояниям
        } else {
            // When a state color is given, the passed drawable gets the colors through a color
            // state list: the state color when pressed or selected, the main color otherwise.
            drawable.setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(state1ColorInt, state1ColorInt, mainColorInt)))
        }
    }

    /**
     * Apply specified color to drawable. Will invalidate self after applying.
     *
     * @param drawable drawable, to which the color will be applied
     * @param colorString color, which will be applied to drawable
     */
    fun applyColorFilter(drawable: Drawable?, colorString: String?) {
        val color = parseColorOrNull(colorString)
        if (color != null) {
            // Clears any earlier filter first, then applies a multiply tint with the parsed color.
            drawable!!.colorFilter = null
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            drawable.invalidateSelf()
        }
    }

    /**
     * Apply text color from hex string.
     *
     * @param textColor     color for default state
     * @param pressedColor  color for pressed state
     * @param view          in which color will be applied
     */
    @Suppress("deprecation")
    fun applyTextColor(textColor: String, pressedColor: String, view: TextView) {
        if (TextUtils.isEmpty(textColor)) {
            return // разрешается в случае, если текст не установлен
        }

        val textColorInt = parseColorOr(textColor, Color.BLACK)
        if (TextUtils.isEmpty(pressedColor)) {
            view.setTextColor(textColorInt)
            return
        }

        val pressedColorInt = parseColorOr(pressedColor, Color.BLACK)
        // Pressed and selected use the pressed color. The empty set acts as a catch-all and must
        // stay last, because the first matching entry wins.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(pressedColorInt, pressedColorInt, textColorInt)
        view.setTextColor(ColorStateList(states, colors))
    }

    /**
     * Apply text shadow to view.
     * Shadow offsets are taken from "dx,dy" string in dp, shadow radius is fixed.
     *
     *
     * In case of incorrect parsing or exception parsing colors shadow wont install.
     *
     * @param shadowColor text shadow color
     * @param shadowRadius shadow offsets in format "dx,dy"
     */
    fun applyTextShadow(shadowColor: String?, shadowRadius: String?, view: TextView) {
        if (TextUtils.isEmpty(shadowColor)) {
            return
        }

        try {
            val color: Int? = parseColorOrNull(shadowColor)
            if (color != null) {
                val args: Array<String> = if (shadowRadius != null) {
                    // Expects "dx,dy" in dp as whole numbers. A missing second value or a
                    // non-number throws, and the catch skips the shadow.
                    shadowRadius.split(",".toRegex()).toTypedArray()
                } else {
                    arrayOf("0", "0")
                }

                val dx = Units.dpToPx(args[0].toInt()).toInt().toFloat()
                val dy = Units.dpToPx(args[1].toInt()).toInt().toFloat()
                view.setShadowLayer(1.5f, dx, dy, color)
            }
        } catch (e: Exception) {
            Logger.log("Unable to parse text shadow information")
        }
    }

    /**
     * Load and handle drawable from provided path
     */
    abstract inner class DrawableLoadTask
    /** Creating Drawable loading task from width & height obtain from loader view */
    protected constructor(width: Int, height: Int, private val eventTheme: EventTheme?) : AsyncTask<Void, Void, Drawable>() {

        /** Size constraints in pixels */
        private var width: Int? = width
        private var height: Int? = height

        /** Asset path to load drawable */
        var path: String? = null

        /** In case assigned [StateListDrawable] will be loaded with separate second state drawable for specified path assets  */
        var pressedPath: String? = null

        /** Color filter to apply on load drawable (single for both states if present) */
        private var colorFilter: String? = null

        init {
            App.getInstance().ensureInitialized()
        }

        protected fun updateWidth(width: Int?) {
            this.width = width
        }

        protected fun updateHeight(height: Int?) {
            this.height = height
        }

        /**
         * Override to load drawable from assets
         */
        override fun doInBackground(vararg args: Void): Drawable {
            // Only `path` is loaded here. The color filter is never assigned in this class, so the
            // filter steps that follow only run if it gets set.
            var drawable: Drawable? = loadDrawable(path, width, height)

            if (!TextUtils.isEmpty(colorFilter)) {
                applyColorFilter(drawable, colorFilter)
            }

            val pressed = pressedPath
            if (pressed != null) {
                val drawable2 = loadDrawable(pressed, width, height)
                if (!TextUtils.isEmpty(colorFilter)) {
                    applyColorFilter(drawable2, colorFilter)
                }
                if (drawable2 != null) {
                    // если нажимаемое изображение не null
                    val states = StateListDrawable()
                    states.addState(intArrayOf(android.R.attr.state_pressed), drawable2)
                    states.addState(intArrayOf(android.R.attr.state_selected), drawable2)
                    states.addState(intArrayOf(), drawable)
                    drawable = states
                }
            }

            // Fails with a null-pointer error when the asset can't be opened, because loadDrawable
            // then returns null. The task's error handling deals with it through onError.
            return drawable!!
        }

        /**
         * Error processing
         */
        override fun onError(th: Throwable) {
            Logger.logFormatted("Unable to parse image path: " + path)
        }

        private fun loadDrawable(path: String?, width: Int?, height: Int?): Drawable? {
            val resources = App.getInstance().resources

            val drawable: Drawable

            var stream: InputStream? = null

            val convertedPath = resolveAssetPath(path)

            val manager = resources.assets

            // параметры для BitmapFactory
            val options = BitmapFactory.Options()

            var assetPath: String? = null
            // eventTheme must be non-null here. loadImage passes `cachedTheme`, which is null
            // until something assigns it.
            if (!eventTheme!!.isBundled) {
                var path = convertedPath
                val list = ArrayList<String>()

                list.add(path)

                for (pathItem in list) {
                    path = pathItem
                    try {
                        stream = manager.open(path)
                    } catch (ignored: Exception) {
                    }
                    break
                }

                assetPath = path
            }

            // Bundled themes look up the asset under "theme/" first and then at the bare path. The
            // first path that opens is used.
            if (eventTheme.isBundled || assetPath == null) { // бандловый ивент - грузим с ассетов
                val assets = ArrayList<String>()
                assets.add("theme/" + convertedPath)

                assets.add(convertedPath)

                for (path in assets) {
                    try {
                        stream = manager.open(path)
                        assetPath = path
                        break
                    } catch (ignored: Exception) {
                    }

                }
            }

            if (stream == null) {
                return null
            }

            // Matches against the raw `path` argument, not the resolved asset path. An "_rTxLxBxR"
            // suffix in the name marks the image as nine-patch and gives its insets in pixels, in
            // the order top, left, bottom, right.
            val matcher = resolutionPattern.matcher(path)

            if (matcher.matches()) { // means ninepatch

                // декод границ
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // This bounds-only pass reads the stream to get the image size. The stream can't
                // be used again afterwards, so the pixels are decoded from a second stream
                // (`stream1`) opened on the same asset.
                BitmapFactory.decodeStream(stream, null, options)

                stream.close()

                val height = options.outHeight
                val width = options.outWidth

                // получение top, left, bottom, right из пути - если  != null
                var top = if (matcher.group(1) != null) Integer.parseInt(matcher.group(1)) else 0
                var left = if (matcher.group(2) != null) Integer.parseInt(matcher.group(2)) else 0
                val bottom = if (matcher.group(3) != null) Integer.parseInt(matcher.group(3)) else 0
                val right = if (matcher.group(4) != null) Integer.parseInt(matcher.group(4)) else 0

                // assetPath is never null here. For a non-bundled theme it is set to the resolved
                // path. For a bundled theme it is set on the same iteration that opened `stream`,
                // and the method has already returned if no stream was opened.
                val stream1 = manager.open(assetPath!!)

                var bitmap: Bitmap?
                if (top + left + bottom + right > 0) {


                    // insets that don't fit into the image are moved to its middle
                    val outRight = if (right != 0 && left != 0 && left + right + 1 > width) {
                        left = (width - 1) / 2
                        left + 1
                    } else {
                        width - right
                    }

                    // Same centring rule vertically. For example, height 9 with top 5 and bottom 5
                    // gives top = 4 and outBottom = 5.
                    val outBottom = if (top != 0 && bottom != 0 && top + bottom + 1 > height) {
                        top = (height - 1) / 2
                        top + 1
                    } else {
                        height - bottom
                    }

                    options.inJustDecodeBounds = false

                    // Only the region between the insets is decoded, so the returned bitmap is
                    // that cropped area.
                    bitmap = BitmapFactory.decodeStream(stream1, Rect(left, top, outRight, outBottom), options)

                    lock


                    // Construction of 9-patch chunk
                    val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder()) // 4 header bytes and 20 ints

                    buffer.put(0x1.toByte())
                    buffer.put(0x2.toByte())
                    buffer.put(0x2.toByte())
                    buffer.put(0x9.toByte())
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    buffer.putInt(0x0)
                    // These are the two x divs (left, outRight) and two y divs (top, outBottom).
                    // They are in the coordinates of the uncropped image, not the cropped bitmap
                    // passed to NinePatchDrawable.
                    buffer.putInt(left)
                    buffer.putInt(outRight)
                    buffer.putInt(top)
                    buffer.putInt(outBottom)
                    // Nine color entries, one for each cell of the 3×3 grid formed by two x divs
                    // and two y divs.
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)
                    buffer.putInt(0x1)

                    drawable = NinePatchDrawable(resources, bitmap, buffer.array(), Rect(), assetPath)

                } else {
                    // When all four insets are 0, the suffix is only a marker and the image is
                    // shown as a plain, unscaled bitmap.
                    bitmap = BitmapFactory.decodeStream(stream1)
                    drawable = BitmapDrawable(resources, bitmap)
                }
                stream1.close()
            } else { // else part is scaling instead of ninepatch

                // Non-nine-patch images are decoded at full size and then scaled down by a power
                // of two to fit the size from the loading view.
                val bitmap = BitmapFactory.decodeStream(stream, Rect(), options) // bitmap with original scale

                // scaling
                val scaledBitmap = scaleBitmap(bitmap, width!!, height!!)

                // apply result on source drawable
                drawable = BitmapDrawable(resources, scaledBitmap)
            }

            // `stream` is closed a second time on the nine-patch path, since it was already closed
            // after the bounds pass.
            stream.close()

            drawable.setDither(true)

            return drawable
        }
    }

    /**
     * Class responsible for loading and handeling view's background drawable
     * support ninepatch
     */
    inner class ViewImageTask(view: View, eventTheme: EventTheme?, private val callback: Runnable?) : DrawableLoadTask(view.width, view.height, eventTheme) {
        private val view: View?

        init {
            val view1 = view

            // A view that hasn't been laid out yet has width 0. In that case the screen size is
            // used as the limit for both dimensions, even when only the height is 0.
            if (view1.width == 0) { // если 0 - используется размер экрана

                val display = (view1.context.getSystemService(Context.WINDOW_SERVICE)!! as WindowManager).defaultDisplay
                val size = Point()
                display.getSize(size)
                updateWidth(size.x)
                updateHeight(size.y)
            }
            this.view = view
        }

        /**
         * Apply loaded drawable to the view
         *
         * @param result result of doInBackground bitmap
         */
        override fun onSuccess(result: Drawable) {
            val drawable: Drawable? = result
            if (drawable != null) {
                if (view == null) {
                    return
                }

                try {
                    val paddingRect = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

                    // setting repeat tile mode for tiled drawables
                    if (drawable is BitmapDrawable && path!!.endsWith("tiled")) {
                        val mode = Shader.TileMode.REPEAT
                        drawable.setTileModeXY(mode, mode)
                    }

                    // ImageButton is a subclass of ImageView. The check keeps image buttons on the
                    // background branch, so only plain image views get the drawable as their
                    // content.
                    if (view is ImageView && view !is ImageButton) { // be sure, that view is exactly image view and not child
                        val imageView = view
                        // A numeric tag under R.id.animate_image turns on a fade-in from
                        // transparent. The number is used as the transition time in milliseconds.
                        val imageTransitionTime = TypeCasts.asNumber(view.getTag(R.id.animate_image))
                        if (imageTransitionTime != null) { // fade in from transparent

                            val fadeDrawables = arrayOf(ColorDrawable(0), drawable) // transparent view
                            val transitionDrawable = TransitionDrawable(fadeDrawables)

                            imageView.setImageDrawable(transitionDrawable)
                            transitionDrawable.startTransition(imageTransitionTime.toInt())
                        } else {
                            imageView.setImageDrawable(drawable) // in case of this view is plain image view without transition
                        }
                    } else {
                        setBackground(drawable, view) // install drawable
                    }

                    // reset padding - because after install or removing drawable, image have binded padding
                    view.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)

                    if (callback != null) {
                        callback.run()
                        return
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "At setting image for view: $view")
                }

            }
        }
    }

    /**
     * Empty marker object held by the helper
     */
    inner class Lock

    companion object {

        /** Instance of singleton  */
        private var sharedHelper: ThemeHelper? = null

        /** Maximum texture size declared in device hardware  */
        private var maxTextureSize: Int? = null

        /**
         * set background in one place to apply all changes.
         *
         * @param drawable   for background setting
         * @param view       who get this background
         */
        @JvmStatic
        fun setBackground(drawable: Drawable?, view: View) {
            view.background = drawable
        }

        /**
         * Set text size to view if value is not null and not less than 0
         *
         * @param textSize text size in dp
         * @param view to which the text size will be applied
         */
        @JvmStatic
        fun setTextSizeIfValid(textSize: Float?, view: TextView) {
            if (textSize != null && textSize >= 0f) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
        }

        /**
         * Return a ready for use asset path.
         * Density of the device is queried, the file name is kept as is.
         *
         * @param path path to asset without density.
         * @return path for loading the asset
         */
        @JvmStatic
        fun resolveAssetPath(path: String?): String {
            // ресолвинг density (на девае).

            val density = App.getInstance().resources.displayMetrics.densityDpi

            // разбиение пути на имя и формат
            val resolvedPath = path!!
            // The name is everything after the last '/', and the format is everything after its
            // first '.'. The replacement leaves the name unchanged, so the path is returned as it
            // is. For example, "img/a.png" returns "img/a.png".
            val nameWithFormat = resolvedPath.substring(resolvedPath.lastIndexOf('/') + 1, resolvedPath.length)
            val fileFormat = if (nameWithFormat.indexOf('.') > 0) nameWithFormat.substring(nameWithFormat.indexOf('.') + 1, nameWithFormat.length) else null

            return resolvedPath.replace(nameWithFormat, fileFormat?.let { nameWithFormat.replace(".$it", ".$it") } ?: nameWithFormat)
        }

        /**
         * Synchronised method for safe multiple calls to instance of ThemeHelper, that
         * occurrence only after complete creation of instance.
         * Creates instance in case of first usage.
         *
         * @return instance of helper
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ThemeHelper {

            // Creation is lazy, and @Synchronized makes concurrent first callers share a single
            // instance.
            if (sharedHelper == null) {
                sharedHelper = ThemeHelper()
            }

            return sharedHelper!!
        }

        /**
         * Resize bitmap to correspond size limit (width and height, both limits),
         * If max texture value is set, then result will not be bigger than this value
         *
         * @param bitmap source bitmap for resizing
         * @param width maximum width for result bitmap
         * @param height maximum height for result bitmap
         * @return resized bitmap
         */
        fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap {

            // getting bitmap property
            val bitmapWidth = bitmap!!.width
            val bitmapHeight = bitmap.height

            // деление на 2
            var scale = 1
            // The factor doubles only while halving again still leaves both dimensions above the
            // limits. The result is never smaller than the requested size. For example, a
            // 4000×3000 bitmap with a 1000×700 limit gives scale 2: a factor of 4 would give 750
            // wide, which is below 1000.
            while (bitmapHeight / (scale shl 1) > height && bitmapWidth / (scale shl 1) > width) {
                // скейлим не меньше чем до нужного размера, но больше можем, в случае если больше ограничение текстуры
                scale = scale shl 1
            }

            // проверка на размер видео-процессора
            if (maxTextureSize!! > 0) {
                // The factor keeps doubling until both sides fit within the GPU texture limit.
                // This check can shrink the image below the requested size. For example, 9000 wide
                // with a 4096 limit gives scale 4, so the result is 2250 wide.
                while (bitmapHeight / scale > maxTextureSize!! || bitmapWidth / scale > maxTextureSize!!) {
                    // значит уменьшить дальше, иначе не прейдёт проверку
                    scale = scale shl 1
                }
            }

            // болванка изменения размера
            val matrix = Matrix()
            matrix.postScale(1f / scale, 1f / scale)

            // Passing `false` means no filtering is used during the downscale.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
        }

        /**
         * Loads [EventTheme] given it's name.
         *
         * @param name name of theme.json file
         * @return theme object
         * @throws IOException if theme not found or can't be opened
         */
        @Throws(IOException::class)
        private fun loadTheme(name: String): EventTheme {
            val mapper = ObjectMapperFactory.getMapper()
            val raw = App.getInstance().resources.assets.open(name)
            // Themes read from assets are built with the bundled flag set to true.
            val theme = EventTheme(mapper.readTree(raw), true)
            raw.close()

            return theme
        }

        /**
         * Max texture size declared in device hardware. Used for preventing proposed texture resize causes huge memory usage.
         *
         * Creates a temporary pbuffer surface and context to query the value.
         *
         * @return maximum texture size or 0 if something went wrong
         */
        private fun queryMaxTextureSize(): Int {
            try {
                val egl = EGLContext.getEGL()!! as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

                val version = IntArray(2)
                egl.eglInitialize(display, version)

                // Asks for an RGB pbuffer-capable config, which only needs an offscreen surface to
                // make a GL context current.
                var configAttrs = intArrayOf(EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE)

                val config = arrayOfNulls<EGLConfig>(1)
                var numConfigs = IntArray(1)
                egl.eglChooseConfig(display, configAttrs, config, 1, numConfigs)

                val surfaceAttrs = intArrayOf(EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE)
                val surface = egl.eglCreatePbufferSurface(display, config[0], surfaceAttrs)

                // An ES 1 context is enough for a GLES10 query. GL_MAX_TEXTURE_SIZE is only valid
                // while a context is current.
                val contextAttrs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE)
                val context = egl.eglCreateContext(display, config[0], EGL10.EGL_NO_CONTEXT, contextAttrs)

                egl.eglMakeCurrent(display, surface, surface, context)

                val maxTexSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTexSize, 0)

                // Unbinds and releases the temporary surface, context and display after reading
                // the value.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(display, surface)
                egl.eglDestroyContext(display, context)
                egl.eglTerminate(display)

                return maxTexSize[0]
            } catch (ex: Exception) {
                return 0
            }

        }
    }
}
