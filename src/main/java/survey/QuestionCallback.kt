package survey

/**
 * Told the answer a QuestionView took and when.
 */
interface QuestionCallback {
    fun onSurveyResponse(answer: Any, timestamp: Long)
}
