/*
 * Room DAO over the MySchedulers table, which holds schedule entries per enumerator (ENUMID). The
 * date-filtered reads use currentDate as a text prefix, so a stored dated_on or dated_upto value
 * matches when it begins with exactly that text. Those reads also keep only rows whose Rspstatus
 * is pending, post or incomplete. Flowable reads re-emit whenever the table changes, so updates
 * made through this DAO reach open observers without a new query.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SchedulersDao {

    @Query("SELECT * FROM MySchedulers WHERE ENUMID  =:enumId")
    fun getAllSchedulers(enumId: String): Single<List<MySchedulers>>

    /**
     * Also requires active = 1, so schedules switched off by deleteAllDeActiveScheduler drop out
     * of this list.
     */
    @Query("SELECT * FROM MySchedulers WHERE ENUMID  =:enumId AND  dated_on LIKE :currentDate || '%' AND    dated_upto LIKE :currentDate || '%' AND  (Rspstatus = 'pending' OR Rspstatus = 'post' OR Rspstatus = 'incomplete') AND active = 1 ORDER BY createdDate DESC")
    fun getTodaySchedulerFromDb(enumId: String, currentDate: String): Flowable<List<MySchedulers>>

    @Query("Select * FROM MySchedulers WHERE session_status ='yes'")
    fun getUpComingSchedulerList(enumId: String, currentDate: String): Flowable<List<MySchedulers>>

    @Query("SELECT * FROM MySchedulers WHERE ENUMID =:enumId AND dated_on LIKE :currentDate || '%' AND dated_upto LIKE :currentDate || '%' AND (Rspstatus = 'pending' OR Rspstatus = 'post' OR Rspstatus = 'incomplete') AND session_status ='yes' AND U_ID = :surveyID ORDER BY createdDate DESC ")
    fun getAllSchedulerByCurrentDate(enumId: String, currentDate: String, surveyID: String?): Flowable<List<MySchedulers>>

    /**
     * Room's Flowable for a single object emits nothing while no row matches.
     */
    @Query("SELECT * FROM MySchedulers WHERE baseSurveyID  =:schedulerId AND ENUMID  =:enumId")
    fun getSingleSchedule(schedulerId: String, enumId: String): Flowable<MySchedulers>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(schedulers: List<MySchedulers>)

    /**
     * Uses an exact text comparison: every row whose createdDate differs from currentDate is
     * removed.
     */
    @Query("DELETE FROM MySchedulers WHERE createdDate != :currentDate")
    fun delete(currentDate: String)

    @Query("DELETE FROM MySchedulers")
    fun deleteAll()

    @Query("DELETE FROM MySchedulers WHERE ENUMID =:enumId")
    fun deleteAll(enumId: String)

    /**
     * Soft removal: rows whose session_status is in the list get active set to 0 and are not
     * deleted; an empty list changes nothing.
     */
    @Query("UPDATE MySchedulers Set active = 0 WHERE session_status IN (:idsList)")
    fun deleteAllDeActiveScheduler(idsList: List<String>)

    @Query("DELETE FROM MySchedulers WHERE session_status = :schId")
    fun deleteById(schId: String)

    /**
     * The same status is written to every row whose session_status is in ids.
     */
    @Query("UPDATE MySchedulers SET Rspstatus = :status WHERE session_status IN (:ids)")
    fun UpdateSchedulerSurveyStatus(status: SurveyStatus, ids: List<String>)

    @Query("UPDATE MySchedulers SET status = :status ,dated_on = :startDate,dated_upto = :endDate  WHERE session_status = :surveyId")
    fun updateScheduler(surveyId: String, status: SurveyStatus, startDate: String?, endDate: String?)

    @Query("UPDATE MySchedulers SET delete_comment = 'Deleted from dulicate'  WHERE createdDate = :date")
    fun update(date: String)


    /**
     * One UPDATE per detail with no surrounding transaction, so a failure partway leaves the
     * earlier schedulers updated; an empty list does nothing.
     */
    fun updateSchedulerSurveyDetails(details: ArrayList<SchedulerSurveyDetails>) {
        details.forEach {
            updateScheduler(it.surveyId, it.status, it.startDate, it.endDate)
        }
    }
}
