/*
 * Shared AdProvider instance, passing "admob" and null to the AdProvider constructor.
 */
package syvefen;

import com.pelririx.android.stats.ads.AdProvider;

public final class AdMobAdProvider extends AdProvider {
  public static final AdMobAdProvider INSTANCE = new AdMobAdProvider();

  public AdMobAdProvider() {
    super("admob", null);
  }
}
