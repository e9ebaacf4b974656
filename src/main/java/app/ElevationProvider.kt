/*
 * Declares an interface with two integer accessors, plus a Runnable that runs the target of a held
 * ContentHost.Ref and static helpers that either delegate or combine those integers.
 */
package app

interface ElevationProvider<V : Renderable> : Layoutable<V> {
    fun read(): Int

    fun write(): Int

    class ElevationTask : Runnable {
        @JvmField
        var contextPreference: ContentHost.Ref? = null

        constructor(contextPreference: ContentHost.Ref?) {
            this.contextPreference = contextPreference
        }

        internal constructor()

        override fun run() {
            this.contextPreference!!.target.execute()
        }

        companion object {
            @JvmStatic
            fun <V : Renderable> read(provider: ElevationProvider<V>, first: V, second: V, third: V): V = ElevationHelper.Defaults.write(provider, first, second, third)

            @JvmStatic
            fun <V : Renderable> write(provider: ElevationProvider<V>, first: V, second: V, third: V): Long = (provider.write() + provider.read()) * 1000000L
        }
    }
}
