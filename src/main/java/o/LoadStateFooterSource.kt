package o

/** The base a ResultFuture adds to Future; it has no members of its own. */
interface LoadStateFooterSource
