/*
 * Lazily supplies a fixed log message saying that no DAUs were missing.
 */
package app.stats

object AddDausNoneMissingLog : Function0<Any> {
  override fun invoke(): Any {
    return "addDausIfMissing: no DAUs missing"
  }
}
