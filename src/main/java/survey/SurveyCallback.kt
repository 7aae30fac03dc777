package survey

/**
 * The host's side of a survey view.
 */
interface SurveyCallback {
    /**
     * The survey is to close; questionId is the question shown, or null after the end card.
     */
    fun closeSurvey(questionId: Int?)

    /**
     * Returns the index of the page to show next.
     */
    fun onQuestionAnswered(index: Int, answer: Any, timestamp: Long): Int

    fun onQuestionShown(questionId: Int)
}
