/*
 * Loads up to count items from the source on call and emits them as an Observable, or an empty
 * Observable when the load returns null.
 */
package app

import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.Callable

class LoadItemsCallable(
    private val source: ItemSource,
    private val context: Context,
    private val config: QueryConfig,
    private val count: Int
) : Callable<Any> {

    override fun call(): Any {
        val list = this.source.load(this.config, this.count)
        return if (list != null) Observable.fromIterable(list) else Observable.empty<Any>()
    }
}
