/*
 * Declares a source that reports its size and last-modified time. It also nests a Glide
 * ResourceDecoder that casts any input to File and wraps it in a FileResource.
 */
package o

import com.bumptech.glide.load.Options as FetchOptions
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.file.FileResource as FlowExtSimpleRunningReduceClosure
import java.io.File
import java.io.IOException

private typealias SavedStateHandleAttacher = ResourceDecoder<Any, File>

interface DataSource {

  fun size(): Long

  fun lastModified(): Long

  class KeyType : SavedStateHandleAttacher {

    /**
     * Width, height and options are ignored, because the result only wraps the file.
     */
    @Throws(IOException::class)
    override fun decode(
      persist: Any,
      width: Int,
      height: Int,
      options: FetchOptions,
    ) = FlowExtSimpleRunningReduceClosure(persist as File)

    /**
     * Always claims the input, so Glide always goes on to decode.
     */
    @Throws(IOException::class)
    override fun handles(
      persist: Any,
      options: FetchOptions,
    ) = true
  }
}
