package lock

/** The view tag keys LockPresenter.TagSetter stamps (timestampKey) and clears (clearKey); -1 for none. */
class Keys(val timestampKey: Int, val clearKey: Int)
