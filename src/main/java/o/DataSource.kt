package o

import java.io.File
import java.io.IOException

interface DataSource {

  fun size(): Long

  fun lastModified(): Long

  class KeyType : SavedStateHandleAttacher {

    @Throws(IOException::class)
    override fun fetch(
      persist: Any,
      width: Int,
      height: Int,
      options: FetchOptions,
    ) = FlowExtSimpleRunningReduceClosure(persist as File)

    @Throws(IOException::class)
    override fun handles(
      persist: Any,
      options: FetchOptions,
    ) = true
  }
}
