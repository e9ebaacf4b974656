package o

/** RxJava's value callback, as the first commit's consumers (TraceFlagSetter) implement it. */
typealias ValueConsumer = io.reactivex.functions.Consumer<Any?>
