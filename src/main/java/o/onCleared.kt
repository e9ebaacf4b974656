package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

/**
 * Glide's [DataFetcher] under the renamed member names the app's fetchers ([OkHttpStreamFetcher]) implement:
 * [write] loads, [read] cleans up, [IconCompatParcelizer] cancels, [RemoteActionCompatParcelizer] is the data class and
 * [AudioAttributesCompatParcelizer] the data source.
 */
interface onCleared<T> : DataFetcher<T> {

    fun write(priority: Priority, callback: IconCompatParcelizer<in T>)

    fun read()

    fun IconCompatParcelizer()

    fun RemoteActionCompatParcelizer(): Class<T>

    fun AudioAttributesCompatParcelizer(): DataSource

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in T>) =
        write(priority, IconCompatParcelizer(callback))

    override fun cleanup() = read()

    override fun cancel() = IconCompatParcelizer()

    override fun getDataClass(): Class<T> = RemoteActionCompatParcelizer()

    override fun getDataSource(): DataSource = AudioAttributesCompatParcelizer()

    /** Glide's [DataFetcher.DataCallback]: [read] hands over the data, or the failure. */
    class IconCompatParcelizer<T>(private val callback: DataFetcher.DataCallback<T>) {
        fun read(data: T?) = callback.onDataReady(data)

        fun read(e: Exception) = callback.onLoadFailed(e)
    }
}
