/*
 * Lazily supplies Firebase event log text; the bundle is read from the ObjectRef when invoked, not
 * when constructed.
 */
package app.stats

import kotlin.jvm.internal.Ref

class FirebaseEventLog(private val eventName: String, private val bundle: Ref.ObjectRef<*>) : Function0<String> {
  override fun invoke(): String {
    return "firebase event: ${eventName} with bundle: ${bundle.element}"
  }
}
