/*
 * Empty final class with no fields, methods or behavior.
 */
package com.pelririx.android.stats.logging;

public final class LogStubE {}
