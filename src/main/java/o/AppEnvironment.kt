package o

/** The installation's environment as the analytics services read it. */
object AppEnvironment {
    val current: NetworkConfig.Environment
        get() = NetworkConfig().environment
}
