/*
 * Models a point of interest within a survey: its counts, grid box, location, categories and
 * optional submission data, exposed to BaseItem through its id and title. It moves between Android
 * components as a Parcel, so the parcel constructor and writeToParcel must handle fields in the
 * same order. The companion object also supplies the SQL that creates and drops the poi table.
 * Equality compares every field, while hashing uses only the key fields.
 */
package com.talvonix.talvonix.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.talvonix.talvonix.repository.database.Converters
import com.talvonix.talvonix.view.model.BaseItem

data class POI(
    var _id: String,
    var title: String,
    var total_count: Int,
    var pending_count: Int,
    var approved_count: Int,
    var surveyId: String,
    var created_at_by_app: String,
    var created_for: String,
    var gridBoxId: String,
    var distanceFromCurrent: Float,
    var pinpoint: PinPoint,
    var isSynced: Boolean = false,
    var isAttached: Boolean = false,
    var categoryId: String,
    var enumeratorId: String,
    var categories: ArrayList<String>,
    var _by: String,
    var submission_data: SubmissionResponse? = null
) : BaseItem(), Parcelable {

    /**
     * Builds a placeholder with empty strings, zero counts, a PinPoint at 0,0, both flags false,
     * an empty category list and no submission data.
     */
    constructor() : this(
        "", "", 0, 0, 0, "", "", "", "", 0.0F, PinPoint(0.0, 0.0), false, false, "", "",
        ArrayList(), ""
    )

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. A null string becomes empty, and a missing PinPoint throws.
     * submission_data travels as the JSON text the database stores, "" for none.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readParcelable<PinPoint>(PinPoint::class.java.classLoader)!!,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: ArrayList(),
        parcel.readString() ?: "",
        Converters().stringToSubmissionResponse(parcel.readString() ?: "")
    )

    /**
     * These getters feed BaseItem from _id and title on every read, so they follow any later
     * change to those vars.
     */
    override val itemId: String get() {
        return _id
    }

    override val itemName: String get() {
        return title
    }

    /**
     * Compares all 18 fields, including distanceFromCurrent and the sync flags, so two copies of
     * one POI measured at different distances are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is POI) return false

        if (_id != other._id) return false
        if (title != other.title) return false
        if (total_count != other.total_count) return false
        if (pending_count != other.pending_count) return false
        if (approved_count != other.approved_count) return false
        if (surveyId != other.surveyId) return false
        if (created_at_by_app != other.created_at_by_app) return false
        if (created_for != other.created_for) return false
        if (gridBoxId != other.gridBoxId) return false
        if (distanceFromCurrent != other.distanceFromCurrent) return false
        if (pinpoint != other.pinpoint) return false
        if (isSynced != other.isSynced) return false
        if (isAttached != other.isAttached) return false
        if (categoryId != other.categoryId) return false
        if (enumeratorId != other.enumeratorId) return false
        if (categories != other.categories) return false
        if( _by != other._by) return false
        return submission_data == other.submission_data
    }

    /**
     * Hashes only isSynced, _id, surveyId and gridBoxId, which are a subset of the fields equals
     * checks, so equal POIs always hash alike. Two POIs that differ only in title share a hash.
     * The three ids match the table's primary key.
     */
    override fun hashCode(): Int {
        var result = if (isSynced) 1 else 0
        result = 31 * result + _id.hashCode()
        result = 31 * result + surveyId.hashCode()
        result = 31 * result + gridBoxId.hashCode()
        return result
    }

    // true when the POI belongs to one of the categories for which a survey may not be conducted
    fun shouldNotAllowConductSurvey(poi: POI): Boolean {
        return (poi.categories.contains("5fc68d88bafadb224478edf0") || poi.categoryId == "5fc68d88bafadb224478edf0" ||
                poi.categories.contains("5ce3cc35e509377c2ab7805b") || poi.categoryId == "5ce3cc35e509377c2ab7805b")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 because the parcel constructor reads them back with readInt()
     * == 1. The pinpoint is nested through writeParcelable and read back with PinPoint's class
     * loader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(title)
        dest.writeInt(total_count)
        dest.writeInt(pending_count)
        dest.writeInt(approved_count)
        dest.writeString(surveyId)
        dest.writeString(created_at_by_app)
        dest.writeString(created_for)
        dest.writeString(gridBoxId)
        dest.writeFloat(distanceFromCurrent)
        dest.writeParcelable(pinpoint, flags)
        dest.writeInt(if (isSynced) 1 else 0)
        dest.writeInt(if (isAttached) 1 else 0)
        dest.writeString(categoryId)
        dest.writeString(enumeratorId)
        dest.writeStringList(categories)
        dest.writeString(_by)
        dest.writeString(Converters().submissionResponseToString(submission_data))
    }

    /**
     * Naming the companion CREATOR gives the class the static factory field that Android looks up
     * when rebuilding a Parcelable. newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<POI> {
        override fun createFromParcel(parcel: Parcel): POI {
            return POI(parcel)
        }

        override fun newArray(size: Int): Array<POI?> {
            return arrayOfNulls(size)
        }

        /**
         * Stores the pinpoint as separate latitude and longitude columns and booleans as INTEGER.
         * The accuracy, created_at_by_app, created_for, categories, _by and submission_data fields
         * have no column here. The composite key allows one _id once per survey and grid box pair.
         */
        fun getCreateQuery(): String {
            return "CREATE TABLE poi (" +
                    "_id TEXT NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "total_count INTEGER NOT NULL, " +
                    "pending_count INTEGER NOT NULL, " +
                    "approved_count INTEGER NOT NULL, " +
                    "surveyId TEXT NOT NULL, " +
                    "gridBoxId TEXT NOT NULL, " +
                    "distanceFromCurrent REAL NOT NULL, " +
                    "isSynced INTEGER NOT NULL, " +
                    "isAttached INTEGER NOT NULL, " +
                    "categoryId TEXT NOT NULL, " +
                    "latitude REAL NOT NULL, " +
                    "longitude REAL NOT NULL, " +
                    "enumeratorId TEXT NOT NULL, " +
                    "PRIMARY KEY(_id, surveyId, gridBoxId))"
        }

        /**
         * IF EXISTS keeps the statement from failing when the table is absent.
         */
        fun getDropQuery(): String {
            return "drop table if exists poi"
        }
    }
}
