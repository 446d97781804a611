/*
 * Queue of submissions marked ready for QC, per user. The insert replaces any entry with the same
 * key, the read blocks and returns all of the user's rows, and the delete removes entries whose
 * _id matches.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.MySurveyReadyForQc

@Dao
interface MySurveyReadyForQcDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReadyForQc(savedSurvey: MySurveyReadyForQc?)

    @Query("SELECT * FROM my_survey_ready_for_qc where user_id = :userId")
    fun getAllReadyForQc(userId: String): List<MySurveyReadyForQc>

    @Query("DELETE FROM my_survey_ready_for_qc WHERE _id = :response")
    fun deleteAllReadyForQc(response: String?)
}
