package analytics

/**
 * The spans of a survey that Analytics times.
 */
enum class SurveyEvent {
    FINISH_SURVEY_TO_SURVEY_CLOSED
}
