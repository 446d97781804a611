/*
 * Room entity for the poiCategory table, also read from JSON where the id arrives as "_id";
 * generated equality compares all three fields while the hash uses only id and surveyId.
 */
package com.talvonix.talvonix.repository.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "poiCategory")
data class PoiCategory(
    @PrimaryKey
    @SerializedName("_id")
    @ColumnInfo(name = "id") var _id: String,

    @ColumnInfo(name = "title") var title: String,

    @ColumnInfo(name = "surveyId") var surveyId: String

) {
    // The title does not take part in the hash
    override fun hashCode(): Int = (_id.hashCode() + 31) * 31 + surveyId.hashCode()
}
