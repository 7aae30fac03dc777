package com.teldaro.internal.network.responses

/**
 * How RoutingOption.matches compares an answer with the option's value; other is a comparator
 * this SDK does not know.
 */
enum class RoutingComparator {
    ALL,
    EQUALS,
    NOT_EQUALS,
    GREATER_THAN,
    GREATER_EQUAL,
    LESS_THAN,
    LESS_EQUAL,
    other
}
