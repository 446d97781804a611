/*
 * Room table surveysRemoteKeys holding, for each id and enumerator, a nullable previous and next
 * page number.
 */
package com.talvonix.talvonix.repository.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "surveysRemoteKeys")
data class SurveysRemoteKeys(
    @PrimaryKey
    val id: String,
    val enumeratorId: String,
    val prevPage: Int?,
    val nextPage: Int?,
)
