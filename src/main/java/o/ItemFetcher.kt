/*
 * A suspending source that returns one Item per fetchItem call.
 */
package o

interface ItemFetcher {
    suspend fun fetchItem(): Item
}
