package com.teldaro.internal.network.responses

/**
 * How a question takes its answer: one of its options, a point on a labelled scale, or open
 * text. A kind this SDK does not know is other.
 */
enum class QuestionType {
    single,
    scale,
    text,
    other
}
