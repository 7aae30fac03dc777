package com.pelririx.android.stats.exceptions

/**
 * Thrown by the dispatch methods of PelririxStats before initialise() has run.
 */
class InitException(message: String) : Exception(message)
