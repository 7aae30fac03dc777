/*
 * Shared AdProvider instance, passing "unknown" and null to the AdProvider constructor.
 */
package syvefen;

import com.pelririx.android.stats.ads.AdProvider;

public final class UnknownAdProvider extends AdProvider {
  public static final UnknownAdProvider INSTANCE = new UnknownAdProvider();

  public UnknownAdProvider() {
    super("unknown", null);
  }
}
