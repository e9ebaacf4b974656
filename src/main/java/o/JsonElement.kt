package o

/** A JSON value as the api's converter decodes it: a map, list, string, number or boolean. */
typealias JsonElement = Any
