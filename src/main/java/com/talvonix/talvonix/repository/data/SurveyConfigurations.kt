/*
 * Groups a survey's settings into one value: nullable nested groups for enumerator tracking,
 * quality-control flags and automatic POI creation, plus a street-tagging switch.
 */
package com.talvonix.talvonix.repository.data

data class SurveyConfigurations(
    var enumerator_tracking: EnumeratorTracking?,
    var quality_control_flags: QualityControlFlags?,
    var poi_configuration: AutoCreatePoi?,
    var isStreetTaggingAllowed: Boolean
) {
    data class QualityControlFlags(
        var checkSurveyInOut: Boolean,
        var checkEnumeratorMovement: Boolean,
        var detectObjectsFromCamera: Boolean,
        var audioAnalysis: Boolean
    )
    /**
     * The minutes count is kept as a String, not as a number.
     */
    data class EnumeratorTracking(
        var should_track: Boolean,
        var track_before_minutes: String
    )
    data class AutoCreatePoi(
        val auto_create_poi: Boolean,
        val include_sunday: Boolean)
}
