/*
 * Shared AdProvider instance, passing "appLovin" and null to the AdProvider constructor.
 */
package syvefen;

import com.pelririx.android.stats.ads.AdProvider;

public final class AppLovinAdProvider extends AdProvider {
  public static final AppLovinAdProvider INSTANCE = new AppLovinAdProvider();

  public AppLovinAdProvider() {
    super("appLovin", null);
  }
}
