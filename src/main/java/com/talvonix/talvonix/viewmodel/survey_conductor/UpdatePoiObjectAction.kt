/*
 * Singleton no-argument callback whose invoke runs no statements.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

object UpdatePoiObjectAction : Function0<Unit> {
    override fun invoke() {
    }
}
