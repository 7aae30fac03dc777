package com.pelririx.android.stats.ads;

/**
 * An ad network or platform, known by the name the impression providers report.
 */
public abstract class AdProvider {
    private final String name;

    protected AdProvider(String name, Object unused) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
