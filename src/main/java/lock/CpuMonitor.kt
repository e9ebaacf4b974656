package lock

/** The monitor the app lock's presenter makes when it starts; the reset request reads its key through it. */
class CpuMonitor private constructor() {
    companion object {
        @JvmStatic
        fun create(): CpuMonitor = CpuMonitor()
    }
}

/** The reset request reads the backend's key through the presenter's monitor. */
typealias VitalMonitor = CpuMonitor
