/*
 * Shared AdProvider instance, passing "gam" and null to the AdProvider constructor.
 */
package syvefen;

import com.pelririx.android.stats.ads.AdProvider;

public final class GamAdProvider extends AdProvider {
  public static final GamAdProvider INSTANCE = new GamAdProvider();

  public GamAdProvider() {
    super("gam", null);
  }
}
