package o

/** The store SessionRenewer.Options holds; nothing reads from it. */
interface ByteStore
