/*
 * Lets code ask its implementer for the current Question only.
 */
package com.talvonix.talvonix.utils

import com.talvonix.talvonix.repository.data.Question

interface ISurveyHandler {
    fun getCurrentQuestion(): Question
}
