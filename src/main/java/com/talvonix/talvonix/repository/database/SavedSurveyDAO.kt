/*
 * Room DAO over the saved_surveys table, where a saved survey is looked up by its survey_id (or
 * survey_start_time) together with the enumerator's enumID. Reads come back as RxJava streams:
 * Maybe for one-shot reads that may find nothing, and Flowable for lists that re-emit whenever the
 * table changes. There is also one blocking List read. Status, payload and submission-id changes
 * are plain UPDATE statements. insertAfterDeleteTransaction and the two updateDraftStatus helpers
 * combine these generated queries, keying their writes on the shared userId value from utils.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface SavedSurveyDAO {

    /**
     * Completes without a value when no row matches the survey_id and enumID pair; if several rows
     * match, Room emits the first one.
     */
    @Query("SELECT * FROM saved_surveys WHERE survey_id = :surveyStartTime AND enumID = :enumeratorId")
    fun getSavedSurvey(surveyStartTime: String, enumeratorId: String): Maybe<SavedSurvey>

    /**
     * Blocking form of the same lookup, so it must run off the main thread; it returns an empty
     * list when nothing matches.
     */
    @Query("SELECT * FROM saved_surveys WHERE survey_id = :surveyStartTime AND enumID = :enumeratorId")
    fun getSavedSurveySynchronous(surveyStartTime: String, enumeratorId: String): List<SavedSurvey>

    /**
     * Newest rows come first because the ordering is by id descending.
     */
    @Query("SELECT * FROM saved_surveys WHERE enumID = :enumeratorId AND isDeleted = :isDeleted AND survey_grid_id = :surveyId order by id DESC")
    fun getSavedSurveyList(enumeratorId: String, isDeleted: Boolean, surveyId: String): Flowable<List<SavedSurvey>>

    /**
     * Only rows whose surveyStatusFlag is 'draft' or 'reassign' count as unpublished here.
     */
    @Query("SELECT * FROM saved_surveys WHERE enumID = :enumeratorId AND (surveyStatusFlag = 'draft' OR  surveyStatusFlag = 'reassign') AND isDeleted = :isDeleted order by id DESC")
    fun getUnPublishedSavedSurveyList(enumeratorId: String, isDeleted: Boolean): Maybe<List<SavedSurvey>>

    @Query("SELECT *  FROM saved_surveys WHERE survey_id = :survey_start_time AND enumID = :enumeratorId")
    fun getSavedSurveyObjectFromDb(survey_start_time: String, enumeratorId: String): Flowable<List<SavedSurvey>>

    /**
     * Room runs the whole body in one transaction, so observers never see the user's rows gone
     * without the new drafts, and a failing insert rolls the delete back. An empty list leaves the
     * user with no saved surveys.
     */
    @Transaction
    fun insertAfterDeleteTransaction(drafts: List<SavedSurvey>) {
        deleteAll(userId)
        if (drafts.isNotEmpty()) insert(drafts)
    }

    @Query("SELECT * FROM saved_surveys WHERE enumID = :enumeratorId AND isDeleted = 1")
    fun getDeletePendingUpdates(enumeratorId: String): Maybe<List<SavedSurvey>>


    /**
     * Drafts that still need uploading: draft or reassign status, not yet synced, and not deleted.
     */
    @Query("SELECT * FROM saved_surveys WHERE enumID = :enumeratorId AND (surveyStatusFlag = 'draft' OR surveyStatusFlag = 'reassign' ) AND isSynced = 0 AND isDeleted = 0")
    fun getPendingDraftUpdates(enumeratorId: String): Maybe<List<SavedSurvey>>

    @Query("SELECT * FROM saved_surveys WHERE enumID = :enumeratorId AND isDeleted IN (1,0,0,0) AND savedSurveyStatus = 'draft'")
    fun getAllDraft(enumeratorId: String): Maybe<List<SavedSurvey>>


    /**
     * Overwrites the stored survey object and server id on every row matching the survey_id and
     * enumID pair; if no row matches, nothing changes.
     */
    @Query("UPDATE saved_surveys SET OBJSAVEDSURVEY = :objSavedSurvey ,serverPoid = :serverPoid WHERE survey_id = :surveyStartTime AND enumID = :enumeratorId")
    fun update(objSavedSurvey: String, serverPoid: String, surveyStartTime: String, enumeratorId: String)

    @Query("UPDATE saved_surveys SET surveyStatusFlag = :status WHERE survey_id = :surveyId AND enumID = :enumeratorId")
    fun updateStatus(status: SurveyStatus, surveyId: String, enumeratorId: String)

    @Query("UPDATE saved_surveys SET surveyStatusFlag = :status WHERE survey_id = :surveyId AND enumID = :enumeratorId AND survey_grid_id = :gridId")
    fun updateStatus(status: SurveyStatus, surveyId: String, enumeratorId: String, gridId: String)

    /**
     * Marks the matching rows 'purged' instead of deleting them; an empty startTimes list updates
     * nothing.
     */
    @Query("UPDATE saved_surveys SET surveyStatusFlag = 'purged' WHERE survey_start_time IN (:startTimes) AND enumID = :enumeratorId")
    fun updateSurveyStatus(startTimes: List<String>, enumeratorId: String)

    @Query("UPDATE saved_surveys SET survey_submission_id = :submission_id WHERE survey_start_time = :startTimes AND enumID = :enumeratorId")
    fun updateSurveySubmissionId(submission_id: String, startTimes: String, enumeratorId: String)

    /**
     * Issues one UPDATE per item, keyed on the shared userId, with no surrounding transaction, so
     * an exception midway leaves the earlier items already updated.
     */
    fun updateDraftStatus(unPublishedSurveys: List<UnPublishedSurvey>, enumeratorId: String) {
        unPublishedSurveys.forEach {
            updateStatus(it.status, it.surveyId, userId)
        }
    }

    /**
     * Same loop as above, with each update also restricted to rows of the given grid.
     */
    fun updateDraftStatus(unPublishedSurveys: List<UnPublishedSurvey>, enumeratorId: String, gridId: String) {
        unPublishedSurveys.forEach {
            updateStatus(it.status, it.surveyId, userId, gridId)
        }
    }


    /**
     * REPLACE removes any row with a conflicting key before inserting, so saving a survey again
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(savedSurvey: SavedSurvey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(savedSurvey: List<SavedSurvey>)

    @Query("DELETE FROM saved_surveys WHERE enumID = :enumeratorId")
    fun deleteAll(enumeratorId: String)

    @Query("DELETE FROM saved_surveys WHERE survey_start_time = :survey_start_time AND enumID = :enumeratorId")
    fun delete(survey_start_time: String, enumeratorId: String)


    /**
     * Returns how many rows were deleted: 0 when startTimes is empty or nothing matches.
     */
    @Query("DELETE FROM saved_surveys WHERE survey_start_time IN (:startTimes) AND enumID = :enumeratorId")
    fun deleteAll(startTimes: List<String>, enumeratorId: String): Int

    @Delete
    fun delete(savedSurvey: SavedSurvey)

    @Update
    fun updateSavedSurveyObj(savedSurvey: SavedSurvey)

    /**
     * Applies to every saved survey of the enumerator whatever its current status, setting the
     * flag to 'reassign' and the submission id to 0.
     */
    @Query("UPDATE saved_surveys SET surveyStatusFlag = 'reassign',survey_submission_id = 0 WHERE enumID = :enumeratorId")
    fun resetSavedSubmissionIdForUnpublishedSurveys(enumeratorId: String)

    @Query("DELETE FROM saved_surveys WHERE enumID = :enumeratorId AND survey_grid_id = :survey_grid_id AND survey_id = :survey_start_time")
    fun delete(enumeratorId: String, survey_grid_id: String, survey_start_time: String)
}
