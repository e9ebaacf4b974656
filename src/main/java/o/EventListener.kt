package o

/** The listener SessionRenewer.Options holds; nothing calls it. */
interface EventListener
