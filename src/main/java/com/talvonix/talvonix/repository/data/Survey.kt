/*
 * Survey holds one survey record: its identity, publishing state, schedule window, distance and
 * time limits, questions, point-of-interest categories and feature flags, mostly as mutable fields
 * with defaults. It plugs into BaseItem by mapping itemId and itemName onto _id and name.
 * Data-class equality still compares every constructor property, while hashCode uses a subset, so
 * surveys that are equal always hash alike.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem

import java.util.Date

data class Survey(
    var _id: String,
    var name: String,
    var user: String = "",
    var isPublished: Boolean,
    var project_id: String,
    var createdAt: Date? = Date(),
    var updatedAt: Date? = Date(),
    var __v: String = "",
    var isMarked: Boolean,
    var start_date_time: Date? = Date(),
    var end_date_time: Date? = Date(),
    var enumeratorId: String = "",
    var point_of_interest_categories: List<PoiCategoryCopy>? = null,
    var audiosRequired: Boolean = false,
    var questions: List<Question>? = null,
    var warningDistance: Int? = 0,
    var restrictedDistance: Int? = Int.MAX_VALUE,
    var minSurveyTime: Int? = 0,
    var maxSurveyTime: Int? = Int.MAX_VALUE,
    var allowedReviews: Int? = Int.MAX_VALUE,
    var todoTasks: String? = "",
    var autofillWith: String? = null,
    var survey_configurations: SurveyConfigurations? = null,
    var isPinnedSurvey: Boolean = false,
    var associated_team_id: String = "",
    var allowCreatingPOIs: Boolean = true,
    var allowViewingNearbyPOIs: Boolean = true,
    var isForceAudioRecodingEnabled: Boolean = false,
    var poi_offset_from_grid: Double = 0.0
) : BaseItem() {
    /**
     * Fills only the first nine parameters; createdAt and updatedAt get fresh Date values, and the
     * rest keep their declared defaults.
     */
    constructor() : this("", "", "", false, "", Date(), Date(), "", false)

    // Copies the fields up to todoTasks; the remaining ones take their defaults.
    fun clone(): Survey {
        // The clone reuses the same questions and category list objects, so mutating those lists
        // affects both instances.
        return Survey(
            _id, name, user, isPublished,
            project_id, createdAt, updatedAt, __v, isMarked,
            start_date_time, end_date_time,
            enumeratorId, point_of_interest_categories,
            audiosRequired, questions,
            warningDistance, restrictedDistance,
            minSurveyTime, maxSurveyTime,
            allowedReviews, todoTasks
        )
    }

    /**
     * Backs the BaseItem id with _id.
     */
    override val itemId: String get() {
        return _id
    }

    override val itemName: String get() {
        return name
    }

    // Hashes only isPublished, _id, name and createdAt.
    override fun hashCode(): Int {
        var result = if (isPublished) 1 else 0
        result = 31 * result + _id.hashCode()
        result = 31 * result + name.hashCode()
        // A null createdAt contributes 0 to the hash.
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }
}
