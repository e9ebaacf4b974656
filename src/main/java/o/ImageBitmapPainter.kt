/*
 * Draws a chosen rectangle of a bitmap, stretched to fill whatever area it is drawn into. The init
 * block checks the rectangle against the image, and the rectangle's size becomes the intrinsic
 * size. Alpha and color filter are stored by the apply callbacks and read back in onDraw. onDraw
 * passes them, with filterQuality, to DrawingScopeDefaults.drawImage.
 */
package o

import kotlin.math.roundToInt
import app.BitmapImage

class ImageBitmapPainter(
	private val image: BitmapImage,
	private val srcOffset: Long,
	private val srcSize: Long,
) : BasePainter() {

	/**
	 * Set once from srcSize after the require check passes, and reported by getIntrinsicSize.
	 */
	private val packedSrcSize: Long

	private var alpha: Float = 1.0f

	private var colorFilter: PaintColorFilter? = null

	var filterQuality: Int = ImageFilterQuality.defaultQuality()

	init {
		// Throws IllegalArgumentException unless both offset coordinates are non-negative and each
		// dimension lies between 0 and the image's matching dimension.
		require(
			PixelOffset.x(srcOffset) >= 0 &&
				PixelOffset.y(
				srcOffset
			) >= 0 &&
				PixelSize.width(
				srcSize
			) >= 0 &&
				PixelSize.height(
				srcSize
			) >= 0 &&
				PixelSize.width(
				srcSize
			) <= image.width() &&
				PixelSize.height(
				srcSize
			) <= image.height()
		)

		packedSrcSize = srcSize
	}

	// The size is packed with the width in the high 32 bits and the height in the low 32 bits.
	constructor(image: BitmapImage) : this(
		image,
		PixelOffset.zero(),
		PixelSize.of(image.height().toLong() and 4294967295L or (image.width().toLong() shl 32))
	)

	override fun getIntrinsicSize(): Long = SizeConversions.toFloatSize(
		packedSrcSize
	)

	/**
	 * Always returns true, because onDraw applies the stored alpha itself.
	 */
	override fun applyAlpha(alpha: Float): Boolean = true.also { this.alpha = alpha }

	override fun applyColorFilter(colorFilter: PaintColorFilter?): Boolean = true.also { this.colorFilter = colorFilter }

	override fun onDraw(drawScope: DrawingScope) {
		// The destination size is the scope size rounded to whole pixels and packed with width
		// high and height low. For example, 100.6 x 50.2 becomes 101 x 50.
		DrawingScopeDefaults.drawImage(
			drawScope = drawScope,
			image = image,
			srcOffset = srcOffset,
			srcSize = srcSize,
			dstSize = PixelSize.of(FloatSize.width(drawScope.size).roundToInt().toLong() shl 32 or (FloatSize.height(
				drawScope.size
			).roundToInt().toLong() and 4294967295L)),
			alpha = alpha,
			colorFilter = colorFilter,
			filterQuality = filterQuality
		)
	}

	/**
	 * Alpha and colorFilter are left out, so painters that differ only in those count as equal.
	 */
	override fun equals(other: Any?): Boolean = this === other || other is ImageBitmapPainter &&
		image == other.image &&
		PixelOffset.areEqual(
		srcOffset,
		other.srcOffset
	) &&
		PixelSize.areEqual(
		srcSize,
		other.srcSize
	) &&
		ImageFilterQuality.areEqual(
		filterQuality,
		other.filterQuality
	)

	/**
	 * Combines the same four fields as equals with the multiplier 31, so equal painters hash
	 * alike.
	 */
	override fun hashCode(): Int = (31 * (31 * (
		31 * image.hashCode() +
			PixelOffset.hashCodeOf(
			srcOffset
		)) +
		PixelSize.hashCodeOf(
		srcSize
	)) +
		ImageFilterQuality.hashCodeOf(
		filterQuality
	))

	override fun toString(): String {
		return "BitmapPainter(" +
			"image=$image, " +
			"srcOffset=${PixelOffset.toStringOf(
			srcOffset
		)}, " +
			"srcSize=${PixelSize.toStringOf(
			srcSize
		)}, " +
			"filterQuality=${ImageFilterQuality.toStringOf(
			filterQuality
		)}" +
			")"
	}
}
