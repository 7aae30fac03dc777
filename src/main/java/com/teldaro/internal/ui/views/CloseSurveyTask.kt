/*
 * Runnable that closes the survey through a weakly held callback, if it is still alive, then stops
 * the finish-to-closed analytics timer.
 */
package com.teldaro.internal.ui.views

import analytics.Analytics
import analytics.SurveyEvent

import survey.SurveyCallback

import java.lang.ref.WeakReference

internal class CloseSurveyTask(private val reference: WeakReference<SurveyCallback?>) : Runnable {
    override fun run() {
        reference.get()?.closeSurvey(null)
        Analytics.stopTimer(SurveyEvent.FINISH_SURVEY_TO_SURVEY_CLOSED)
    }
}
