package lock

/** A crash the app lock's presenter may hold on to; none is recorded today. */
class CrashInfo
