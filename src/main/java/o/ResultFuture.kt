/*
 * Combines a Future of RESULT with LoadStateFooterSource and adds no members of its own.
 */
package o

import java.util.concurrent.Future

interface ResultFuture<RESULT> : Future<RESULT>, LoadStateFooterSource
