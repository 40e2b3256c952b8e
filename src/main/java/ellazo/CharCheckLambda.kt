/*
 * One-argument predicate that passes a possibly null character to CharUtils.check and returns its
 * result.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object CharCheckLambda : Lambda<Boolean>(1), Function1<Char?, Boolean> {
   override fun invoke(it: Char?): Boolean {
      return CharUtils.check(it)
   }
}
