/*
 * Defines the app's Room database: the entity list and schema version, one accessor per DAO, a
 * chain of raw-SQL migrations from version 21 up to 69, and one shared instance for the process.
 * Callers reach the database through getInstance, which builds talvonix.db once and registers
 * every migration. When Room opens a file at an older version, it runs the registered steps in
 * order and then checks the result against the entity classes. Several steps also write values
 * through AppPreferences. Those writes live outside the database, and a fresh install created at
 * version 69 never runs them.
 */
package com.talvonix.talvonix.repository.database

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.CustomerCodes
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyEditing
import com.talvonix.talvonix.repository.data.MySurveyReadyForQc
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SupervisorActivity
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.repository.data.SupervisorSurveys
import com.talvonix.talvonix.repository.data.SupervisorTrack
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyVideo
import com.talvonix.talvonix.repository.data.SurveysRemoteKeys
import com.talvonix.talvonix.repository.data.Team
import com.talvonix.talvonix.repository.data.UserActivity
import com.talvonix.talvonix.repository.data.UserTrack
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.getUserId

/**
 * Room builds the schema from this entity list. The version must equal the endVersion of the last
 * registered migration, 69 here. When it is raised, a Migration from the old number has to be
 * added and passed to addMigrations; no destructive fallback is configured, so otherwise Room
 * throws on open for files still at the old version. exportSchema = false stops Room from writing
 * schema JSON at build time, so the SQL below is the only record of each past schema.
 */
@Database(entities = [Survey::class, POI::class, Enumerator::class, SupervisorSurveys::class, Question::class,
    Answer::class, SurveyGrid::class, OfflineSurvey::class, SurveyAudio::class, SurveyVideo::class, SurveyMedia::class,
    MySurveyAnswer::class, MySurvey::class, SavedSurvey::class, Team::class, Rating::class, MySchedulers::class, UserActivity::class, UserTrack::class, PoiCategory::class, CustomerCodes::class,
    MySurveyEditing::class, MySurveyReadyForQc::class, SurveysRemoteKeys::class, SupervisorTrack::class, SupervisorActivity::class,
    SupervisorPoi::class, SupervisorLocations::class], version = 69, exportSchema = false)
/**
 * Converters is registered for the whole database, so its conversions apply to fields in every
 * listed entity and to DAO parameters.
 */
@TypeConverters(Converters::class)
abstract class TalvoNixDB : RoomDatabase() {
    /**
     * Room generates the body of each abstract accessor, returning a DAO bound to this database
     * instance. Adding a DAO needs a new abstract function here.
     */
    abstract fun offlineDAO(): OfflineDAO
    abstract fun POIDAO(): POIDAO
    abstract fun surveyDAO(): SurveyDAO
    abstract fun audioDAO(): SurveyAudioDAO
    abstract fun enumeratorDAO(): EnumeratorDAO
    abstract fun videoDAO(): SurveyVideoDAO
    abstract fun mediaDAO(): SurveyMediaDAO
    abstract fun MySurveyAnswerDAO(): MySurveyAnswerDAO
    abstract fun MySurveyDAO(): MySurveyDAO
    abstract fun SavedSurveyDAO(): SavedSurveyDAO
    abstract fun teamDAO(): TeamDAO
    abstract fun ratingDAO(): RatingDAO
    abstract fun schedulersDao(): SchedulersDao
    abstract fun userActivityDao(): UserActivityDAO
    abstract fun userTrackDao(): UserTrackDAO
    abstract fun PoiCategoryDAO(): PoiCategoryDAO
    abstract fun customerCodeDao(): CustomerCodeDAO
    abstract fun mySurveyEditingDao(): MySurveyEditingDao
    abstract fun mySurveyReadyForQcDao(): MySurveyReadyForQcDao
    abstract fun surveysRemoteKeysDao(): SurveysKeysDao
    abstract fun questionDAO():  QuestionDAO
    abstract fun answerDAO():  AnswerDAO
    abstract fun supervisoSurveysDao(): SupervisorSurveysDAO
    abstract fun supervisorTrackDao(): SupervisorTrackDAO
    abstract fun supervisorActivityDao(): SupervisorActivityDAO
    abstract fun supervisorPoiDao(): SupervisorPoiDAO
    abstract fun supervisorLocationDao(): SupervisorLocationDAO
    abstract fun surveyGridDAO(): SurveyGridDAO


    companion object {
        @Volatile
        private var INSTANCE: TalvoNixDB? = null

        /**
         * Each MIGRATION_x_y is a companion val built once, and Room calls its migrate body with
         * the open database when it moves a file from version x to y. Room chains consecutive
         * steps from the file's version to 69, so a file at 21 runs all of them in order.
         * Android's SQLiteOpenHelper runs the upgrade inside one transaction, so a statement that
         * throws rolls back the SQL of that whole open.
         */
        val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given,
                // so existing OfflineSurvey rows get an empty poiName.
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN poiName TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Kotlin string templates build this default when migrate runs. Whatever getUserId
                // returns at that moment is written into the SQL text and lands in every existing
                // OfflineSurvey row.
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT '${getUserId()}'")
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN surveyName TEXT NOT NULL DEFAULT ''")
                // The poi table is dropped and then recreated from SQL supplied by POI, so stored
                // POI rows do not survive this step.
                database.execSQL(POI.getDropQuery())
                database.execSQL(POI.getCreateQuery())
                // my_survey and survey get the same templated default as OfflineSurvey, so
                // existing rows in all three tables share one enumeratorId value.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT '${getUserId()}'")
                database.execSQL("ALTER TABLE survey ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT '${getUserId()}'")
            }
        }

        val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ended_at is nullable with an empty-string default. The counters that follow are
                // NOT NULL with 0, as SQLite requires when adding NOT NULL columns to a table that
                // may hold rows.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN ended_at TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN mediaUploadedCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN audiosUploadedCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN videosUploadedCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN mediaAllCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN audiosAllCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN videosAllCount INTEGER NOT NULL DEFAULT 0")
                // SQLite has no boolean type, so these flags are INTEGER columns, and existing
                // saved_survey rows start with both set to 0.
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Question gains a nullable image column; questions stored before this step read
                // back an empty string rather than null.
                database.execSQL("ALTER TABLE Question ADD COLUMN image TEXT DEFAULT ''")
            }
        }

        val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing saved_survey rows start with shouldDeleteDraftMedia at 0.
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN shouldDeleteDraftMedia INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // startVersion and endVersion are this Migration's constructor arguments, so the
                // log line prints 26 and 27.
                Log.v("TalvoNixDB", "MIGRATION_26_27 ${startVersion} ${endVersion}")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN answers TEXT NOT NULL DEFAULT ''")
            }
        }


        val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_27_28")
                // SQLite's ALTER TABLE cannot change a column's nullability, so my_survey is
                // rebuilt in four steps: create a table with the target columns, copy the rows,
                // drop the old table, and rename the new one. The counters become nullable here
                // (INTEGER NULL), although 23→24 added them as NOT NULL. The copy also reads
                // uploaded from the old my_survey, so that column must exist there.
                database.execSQL("CREATE TABLE `my_survey_temp` (`_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `conducted_at` TEXT, " +
                        "`cancellation_reason` TEXT, `enumeratorId` TEXT NOT NULL, `ended_at` TEXT, `status` INTEGER NOT NULL, `basic__id` TEXT" +
                        " NOT NULL, `basic_name` TEXT NOT NULL, `location_title` TEXT, `mediaAllCount` INTEGER NULL, `audiosAllCount` INTEGER " +
                        "NULL, `videosAllCount` INTEGER NULL, `mediaUploadedCount` INTEGER NULL, `audiosUploadedCount` INTEGER NULL," +
                        " `videosUploadedCount` INTEGER NULL, `uploaded` INTEGER NULL, PRIMARY KEY(`_id`))")
                // The column list is explicit, so copying is by name. Any old my_survey column
                // not named here, such as answers added in 26→27, is not carried into the new
                // table.
                database.execSQL("INSERT INTO my_survey_temp (_id,created_at,conducted_at,cancellation_reason," +
                        "enumeratorId,ended_at,status,basic__id,basic_name,location_title,mediaAllCount," +
                        "audiosAllCount,videosAllCount,mediaUploadedCount,audiosUploadedCount,videosUploadedCount,uploaded) " +
                        "SELECT _id,created_at,conducted_at,cancellation_reason," +
                        "enumeratorId,ended_at,status,basic__id,basic_name,location_title,mediaAllCount," +
                        "audiosAllCount,videosAllCount,mediaUploadedCount,audiosUploadedCount,videosUploadedCount,uploaded" +
                        " FROM my_survey;")
                // Dropping comes before renaming because the rename needs the name my_survey to be
                // free.
                database.execSQL("DROP TABLE my_survey;")
                database.execSQL("ALTER TABLE my_survey_temp RENAME TO my_survey;")
                // my_survey_answer is keyed on the submission id plus repeatable_id, so one
                // submission can hold one row per repeatable_id.
                database.execSQL("CREATE TABLE `my_survey_answer` (`mySurveySubmissionId` TEXT NOT NULL, `question_id` TEXT NOT NULL, " +
                        "`repeatable_id` TEXT NOT NULL, `checkbox_answers` TEXT, `multiple_answers` TEXT, `multiple_radios_answer` " +
                        "TEXT, `text_answer` TEXT, `number_answer` INTEGER, `radio_answer` TEXT, `time_answer` TEXT, `date_answer` " +
                        "TEXT, `complex_radio_answer` TEXT, `set_id` TEXT, `sequence_number` INTEGER, `video_answer` TEXT, " +
                        "`audio_answer` TEXT, `image_answer` TEXT, `sketch_answer` TEXT, `location_answer` TEXT, " +
                        "`section_info_answer` TEXT, `audio_file_name` TEXT, PRIMARY KEY(`mySurveySubmissionId`, `repeatable_id`))")
                Log.v("TalvoNixDB", "===== END MIGRATION_27_28")
            }
        }

        val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_28_29")
                // Both new columns are nullable text whose value on existing rows is an empty
                // string.
                database.execSQL("ALTER TABLE Question ADD COLUMN likertOptions TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN likert_chart_answer TEXT DEFAULT ''")
                Log.v("TalvoNixDB", "===== END MIGRATION_28_29")
            }
        }


        val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_29_30")
                // The column is added before the table is emptied. The DELETE then removes every
                // survey_grid row, so no stored row keeps the empty default.
                database.execSQL("ALTER TABLE survey_grid ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT ''")
                database.execSQL("DELETE FROM survey_grid")
                // This preference write comes after this step's SQL but is outside the database
                // transaction. It stays written even if a later migration in the same upgrade
                // throws and the schema rolls back.
                AppPreferences.putString("db_intimation", "30")
                Log.v("TalvoNixDB", "===== END MIGRATION_29_30")
            }
        }

        val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_30_31")
                // Team supplies its own create statement, and the TEAM alteration in 31→32 needs
                // this table to exist.
                database.execSQL(Team.getCreateQuery())
                database.execSQL("ALTER TABLE survey ADD COLUMN audiosRequired INTEGER NOT NULL DEFAULT 0")
                // Questions stored before this step get RADIO_LIST as their displayType.
                database.execSQL("ALTER TABLE Question ADD COLUMN displayType TEXT DEFAULT 'RADIO_LIST'")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN grid_label TEXT NOT NULL DEFAULT ''")
                // enumerator is dropped through Enumerator.dropQuery and recreated with inline SQL
                // that adds token and teamId. Stored enumerator rows are not kept.
                database.execSQL(Enumerator.dropQuery)
                database.execSQL("CREATE TABLE `enumerator` (`_id` TEXT NOT NULL, `contact_number` TEXT, `email` TEXT, `first_name` TEXT," +
                        " `last_name` TEXT, `gender` TEXT, `education_level` TEXT, `languages` TEXT , `avatar_url` TEXT, `city` TEXT, " +
                        "`country` TEXT, `latitude` TEXT, `longitude` TEXT, `company__id` TEXT, `company_company_name` TEXT, token TEXT, " +
                        "teamId TEXT, PRIMARY KEY(`_id`))")
                Log.v("TalvoNixDB", "===== END MIGRATION_30_31")
            }
        }

        val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_31_32")
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN surveyStatus INTEGER DEFAULT 0")
                // SQLite matches table names regardless of case, so TEAM refers to the table
                // created from Team's create statement in 30→31.
                database.execSQL("ALTER TABLE TEAM ADD COLUMN survey_status INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE enumerator ADD COLUMN tutorial_watched INTEGER NOT NULL DEFAULT 0")
                // isProfileSynced is nullable with a default of 1, while the other enumerator
                // additions are NOT NULL with 0. averageRating is REAL and reviewCount is INTEGER.
                database.execSQL("ALTER TABLE enumerator ADD COLUMN isProfileSynced INTEGER DEFAULT 1")
                database.execSQL("ALTER TABLE enumerator ADD COLUMN reviewCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE enumerator ADD COLUMN averageRating REAL NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE survey ADD COLUMN minSurveyTime INTEGER DEFAULT 0")
                // These survey limits are nullable INTEGER columns, and each existing row receives
                // the literal default written here.
                database.execSQL("ALTER TABLE survey ADD COLUMN maxSurveyTime INTEGER DEFAULT 86400000")
                database.execSQL("ALTER TABLE survey ADD COLUMN allowedReviews INTEGER DEFAULT 100")
                database.execSQL("ALTER TABLE survey ADD COLUMN warningDistance INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE survey ADD COLUMN restrictedDistance INTEGER DEFAULT 86400000")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN surveyStatus INTEGER DEFAULT 0")
                // The coordinates are nullable REAL with a default of 0, so a stored survey reads
                // back 0,0 rather than null until its row is written again.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN location_lat REAL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN location_lng REAL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN location_exact_lat REAL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN location_exact_lng REAL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN flags TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN questionCompletionTime INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN flags TEXT")
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN surveyStatus INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN minTime INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN maxTime INTEGER NOT NULL DEFAULT 86400000")
                // The three media tables get an empty enumeratorId here, whereas 22→23 filled the
                // survey tables from getUserId.
                database.execSQL("ALTER TABLE SurveyAudio ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE SurveyVideo ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN enumeratorId TEXT NOT NULL DEFAULT ''")
                // In Rating, every column is NOT NULL except comments and accountId, and the table
                // is keyed on _id.
                database.execSQL("CREATE TABLE `Rating` (`_id` TEXT NOT NULL, `comments` TEXT, `supervisor` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `rating` REAL NOT NULL, `accountId` TEXT, `averageRating` REAL NOT NULL, `reviewCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
                Log.v("TalvoNixDB", "===== END MIGRATION_31_32")
            }
        }

        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_32_33")
                // Three tables appear here. schedulers is keyed on its text id. activities and
                // user_tracks use INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns their ids
                // on insert and does not reuse an id after its row is deleted.
                database.execSQL("CREATE TABLE `schedulers` (`id` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `enumerator_id` TEXT NOT NULL, `time_slot` TEXT, `scheduler_name` TEXT NOT NULL, `recurrence` INTEGER NOT NULL, `validity_start_date` TEXT NOT NULL, `validity_end_date` TEXT NOT NULL, `scheduler_type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `alertBeforeScheduleTime` INTEGER NOT NULL, `survey_name` TEXT NOT NULL, `enumerator_scheduler_details` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `activities` (`activityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyId` TEXT NOT NULL, `surveyName` TEXT NOT NULL, `activityType` INTEGER NOT NULL, `userId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `activityTime` TEXT NOT NULL)")
                database.execSQL("CREATE TABLE `user_tracks` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `start_time` TEXT NOT NULL, `conducted_at` TEXT NOT NULL, `device_id` TEXT NOT NULL, `userId` TEXT NOT NULL, `response_id` TEXT NOT NULL)")
                // _by on poi is NOT NULL, so existing rows receive an empty string.
                database.execSQL("ALTER TABLE poi ADD COLUMN _by TEXT NOT NULL DEFAULT ''")
                Log.v("TalvoNixDB", "===== END MIGRATION_32_33")
            }
        }

        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // surveyStartDate and surveyEndDate are nullable and stay NULL on stored
                // schedulers, while surveyStatus and status get 0.
                database.execSQL("ALTER TABLE schedulers ADD COLUMN surveyStatus INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE schedulers ADD COLUMN surveyStartDate TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE schedulers ADD COLUMN surveyEndDate TEXT DEFAULT NULL")
                // retryCount starts at -1 on every media row already stored, not at 0.
                database.execSQL("ALTER TABLE SurveyAudio ADD COLUMN retryCount INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE SurveyVideo ADD COLUMN retryCount INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN retryCount INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE schedulers ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.v("TalvoNixDB", "MIGRATION_34_35")
                // schedulers is dropped and recreated rather than altered, which empties it. The
                // new definition folds in the four columns that 33→34 added, plus a nullable
                // scheduler_details.
                database.execSQL("DROP TABLE schedulers;")
                database.execSQL("CREATE TABLE `schedulers` (`id` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `enumerator_id` TEXT NOT NULL, `time_slot` TEXT, `scheduler_name` TEXT NOT NULL, `recurrence` INTEGER NOT NULL, `validity_start_date` TEXT NOT NULL, `validity_end_date` TEXT NOT NULL, `scheduler_type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `alertBeforeScheduleTime` INTEGER NOT NULL, `survey_name` TEXT NOT NULL, `enumerator_scheduler_details` TEXT, `surveyStartDate` TEXT, `surveyEndDate` TEXT, `surveyStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, scheduler_details TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // The stored LAST_SYNC_TIME is cleared in the same step that empties schedulers.
                // Like the other preference writes, it is not undone if the SQL rolls back.
                AppPreferences.putString("LAST_SYNC_TIME", "")
                Log.v("TalvoNixDB", "===== END MIGRATION_34_35")
            }
        }

        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // tutorial_watched_pages is nullable and stays NULL for stored enumerators.
                database.execSQL("ALTER TABLE enumerator ADD COLUMN tutorial_watched_pages TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE survey ADD COLUMN todoTasks TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The nullable additions here start as NULL. The Question flags are NOT NULL with
                // 0 for questions already stored.
                database.execSQL("ALTER TABLE poi ADD COLUMN submission_data TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE survey ADD COLUMN autofillWith TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Question ADD COLUMN autofill INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN defaultAnswer TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Question ADD COLUMN allowFromGallery INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE survey ADD COLUMN isPinnedSurvey INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE survey ADD COLUMN survey_configurations TEXT DEFAULT NULL")
                // The flag is set to true only when an upgrade passes through this step. Databases
                // first created at a later version never run this code.
                AppPreferences.putBoolean("isPinnedSurvey", true)
            }
        }

        val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Three of the new Question flags are NOT NULL with 0. helperText is nullable, and
                // label is NOT NULL with an empty string.
                database.execSQL("ALTER TABLE Question ADD COLUMN shouldDisplayDate INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN isDisable INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN allowImageCoordinates INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN helperText TEXT DEFAULT null")
                database.execSQL("ALTER TABLE Question ADD COLUMN label TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE survey ADD COLUMN associated_team_id TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE enumerator ADD COLUMN avatar_thumbnail_url text DEFAULT NULL")
                // isCompulsory defaults to 1 for stored answers, unlike most of the flags added in
                // this chain, which default to 0.
                database.execSQL("ALTER TABLE Answer ADD COLUMN isCompulsory INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE Answer ADD COLUMN options TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both survey permissions default to 1 on stored surveys, while video_link on
                // Question stays null.
                database.execSQL("ALTER TABLE survey ADD COLUMN allowCreatingPOIs INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE survey ADD COLUMN allowViewingNearbyPOIs INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE Question ADD COLUMN video_link TEXT DEFAULT null")
            }
        }

        val MIGRATION_41_42 = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The two skip columns on Question and displayType on Answer are nullable and
                // start as NULL.
                database.execSQL("ALTER TABLE Question ADD COLUMN skipOnQuestion TEXT DEFAULT null")
                database.execSQL("ALTER TABLE Question ADD COLUMN skipToQuestion TEXT DEFAULT null")
                database.execSQL("ALTER TABLE Answer ADD COLUMN displayType TEXT DEFAULT null")
            }
        }

        val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // isExistsInStorage starts at 1 on every stored media row, and executionTime
                // starts at 0. The lower-case default keyword is accepted because SQL keywords
                // ignore case.
                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN isExistsInStorage INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE SurveyAudio ADD COLUMN isExistsInStorage INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE SurveyVideo ADD COLUMN isExistsInStorage INTEGER NOT NULL DEFAULT 1")

                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN executionTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE SurveyAudio ADD COLUMN executionTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE SurveyVideo ADD COLUMN executionTime INTEGER NOT NULL default 0")

                // Both my_survey additions are nullable text that stays NULL for existing rows.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN response_feedback TEXT DEFAULT null")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN consent_file TEXT DEFAULT null")


                database.execSQL("ALTER TABLE user_tracks ADD COLUMN accuracy REAL NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE poi ADD COLUMN accuracy REAL DEFAULT 0")

                database.execSQL("ALTER TABLE Answer ADD COLUMN isDisable INTEGER NOT NULL DEFAULT 0")

                // SupervisorEditingTime is keyed on conductedAt alone, and 56→57 drops it again.
                database.execSQL("CREATE TABLE SupervisorEditingTime " +
                        "(`conductedAt` TEXT NOT NULL, `responseId` TEXT NOT NULL, `editing_time` TEXT NOT NULL, `supervisorId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, PRIMARY KEY(`conductedAt`))")

                // The summation columns on Answer are nullable text, except summationValueDefault,
                // which is NOT NULL with 0.
                database.execSQL("ALTER TABLE Answer ADD COLUMN summationOnQuestion TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Answer ADD COLUMN summationAction TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Answer ADD COLUMN summationValueOnQuestion TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Answer ADD COLUMN summationValueDefault INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN audio INTEGER NOT NULL DEFAULT 0")

                // Existing user_tracks rows start with isReadyToSendLocationToServer set to 1.
                database.execSQL("ALTER TABLE user_tracks ADD COLUMN isReadyToSendLocationToServer INTEGER NOT NULL DEFAULT 1")
            }
        }

        val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Stored answers get 9 as digitCountUpperLimit and 0 as digitCountLowerLimit.
                // 49→50 later rebuilds Answer without these two columns.
                database.execSQL("ALTER TABLE Answer ADD COLUMN digitCountUpperLimit INTEGER NOT NULL DEFAULT 9")
                database.execSQL("ALTER TABLE Answer ADD COLUMN digitCountLowerLimit INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN previewImagePosition TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isExclusive INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isInclusive INTEGER NOT NULL DEFAULT 0")
                // Both log tables are created here and dropped by the very next step, so an
                // upgrade that runs 43→44→45 ends with neither table.
                database.execSQL("CREATE TABLE `MultiMediaLogs` (`survey_start_time` TEXT NOT NULL, `jsonData` TEXT NOT NULL, PRIMARY KEY(`survey_start_time`))")
                database.execSQL("CREATE TABLE `MultiMediaLogsSubmission` (`responseId` TEXT NOT NULL, `survey_start_time` TEXT NOT NULL, `jsonData` TEXT NOT NULL, PRIMARY KEY(`responseId`))")
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN qr_answer TEXT")
            }
        }

        val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP TABLE without IF EXISTS needs the table to be present, otherwise SQLite
                // raises an error and the upgrade aborts. Files that pass through 43→44 always
                // have it.
                database.execSQL("DROP TABLE MultiMediaLogs;")
                database.execSQL("DROP TABLE MultiMediaLogsSubmission;")
            }
        }

        val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // additional_answers and repeatableId are nullable with no default, so existing
                // rows read NULL, while the two flags get 0.
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN additional_answers TEXT")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN allowAddingNewCheckboxes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN allowAddingNewCheckboxes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN repeatableId TEXT")
            }
        }

        val MIGRATION_46_47: Migration = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // checkboxesMaxLimit is added to both Answer and Question, each NOT NULL with 0.
                database.execSQL("ALTER TABLE Answer ADD COLUMN checkboxesMaxLimit INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN checkboxesMaxLimit INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN autofill INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isOtherRadio INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_47_48 = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only SurveyMedia gains captureImageId, as NOT NULL with an empty string; the
                // audio and video tables are untouched here.
                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN captureImageId TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE Question ADD COLUMN maxImages INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Question ADD COLUMN minImages INTEGER NOT NULL DEFAULT 0")
                // supervisor_feedback_enabled on Team starts at 0, and the nullable text additions
                // start as NULL.
                database.execSQL("ALTER TABLE Team ADD COLUMN supervisor_feedback_enabled INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN supervisor_feedback TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE my_survey_answer ADD COLUMN images_answer TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN isUploadingInProgress INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_48_49: Migration = object : Migration(48,49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // isRanking on Question and isOtherLikert on Answer both start at 0.
                database.execSQL("ALTER TABLE Question ADD COLUMN isRanking INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isOtherLikert INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_49_50: Migration = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The read_files flag is written before any SQL in this step and outside the
                // transaction. It stays true even if a statement below throws and the upgrade
                // rolls back.
                AppPreferences.putBoolean("read_files", true)
                // survey_grid, Question and Answer are all dropped and recreated, so every stored
                // grid, question and answer row is lost. The new definitions carry columns that no
                // earlier step added with ALTER, such as dependableAction,
                // characterCountLowerLimit and errorMessage.
                database.execSQL("DROP TABLE survey_grid")
                // The composite primary key allows one survey_grid row per pair of s_id and
                // surveygrid__id.
                database.execSQL("CREATE TABLE `survey_grid` (`sg_id` INTEGER NOT NULL, `s_id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`distanceFromCurrent` REAL NOT NULL, `conducted_surveys` INTEGER NOT NULL, `approved_surveys` INTEGER NOT NULL, " +
                        "`gridLabel` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `surveygrid__id` TEXT NOT NULL, " +
                        "`surveygrid_box_number` INTEGER NOT NULL, `surveygrid_polygon` TEXT NOT NULL, `surveygrid_total_number_of_assigned`" +
                        " INTEGER NOT NULL, `surveygrid_total_number_of_submitted` INTEGER NOT NULL, " +
                        "`surveygrid_total_number_of_approved` INTEGER NOT NULL, `surveygrid_label` TEXT NOT NULL, PRIMARY KEY(`s_id`," +
                        " `surveygrid__id`))")

                database.execSQL("DROP TABLE Question")
                // Question is keyed on _id alone. s_id is nullable, and no foreign key ties it to
                // survey, so SQLite does not check it.
                database.execSQL("CREATE TABLE `Question` (`_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `text` TEXT NOT NULL," +
                        " `helperText` TEXT, `dataType` TEXT NOT NULL, `isCompulsory` INTEGER NOT NULL, `dependableOnQuestion` TEXT, " +
                        "`repeatableOnQuestion` TEXT, `positiveText` TEXT, `negativeText` TEXT, `s_id` TEXT, `image` TEXT, " +
                        "`video_link` TEXT, `displayType` TEXT, `likertOptions` TEXT, `unique_answers` INTEGER, `minTime` INTEGER NOT NULL," +
                        " `maxTime` INTEGER NOT NULL, `autofill` INTEGER NOT NULL, `allowFromGallery` INTEGER NOT NULL, `defaultAnswer` " +
                        "TEXT, `label` TEXT NOT NULL, `shouldDisplayDate` INTEGER NOT NULL, `allowImageCoordinates` INTEGER NOT NULL, " +
                        "`isDisable` INTEGER NOT NULL, `skipOnQuestion` TEXT, `skipToQuestion` TEXT, `audio` INTEGER NOT NULL, " +
                        "`allowAddingNewCheckboxes` INTEGER NOT NULL, `checkboxesMaxLimit` INTEGER NOT NULL, " +
                        "`previewImagePosition` TEXT NOT NULL, `maxImages` INTEGER NOT NULL, `minImages` INTEGER NOT NULL, " +
                        "`isRanking` INTEGER NOT NULL, `dependableAction` TEXT, `dependableError` TEXT, PRIMARY KEY(`_id`))")

                database.execSQL("DROP TABLE Answer")
                // Answer rows point to questions only through the nullable q_id text column. No
                // foreign key is declared, so SQLite does not check that link.
                database.execSQL("CREATE TABLE `Answer` (`_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `text` TEXT, `validation` TEXT," +
                        " `isCompulsory` INTEGER NOT NULL, `minValue` TEXT, `maxValue` TEXT, `limitedOn` TEXT, `helperText` TEXT, " +
                        "`softHelperText` TEXT, `softMinValue` TEXT, `softMaxValue` TEXT, `q_id` TEXT, `options` TEXT, " +
                        "`displayType` TEXT, `isDisable` INTEGER NOT NULL, `summationOnQuestion` TEXT, `summationAction` TEXT, " +
                        "`summationValueOnQuestion` TEXT, `summationValueDefault` INTEGER NOT NULL, " +
                        "`characterCountLowerLimit` INTEGER NOT NULL, `characterCountUpperLimit` INTEGER NOT NULL, " +
                        "`isExclusive` INTEGER NOT NULL, `isInclusive` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, " +
                        "`allowAddingNewCheckboxes` INTEGER NOT NULL, `checkboxesMaxLimit` INTEGER NOT NULL, `repeatableId` TEXT, " +
                        "`autofill` INTEGER NOT NULL, `isOtherRadio` INTEGER NOT NULL, `isOtherLikert` INTEGER NOT NULL, " +
                        "`errorMessage` TEXT, `limitedAction` TEXT, " +
                        "`limitedError` TEXT, PRIMARY KEY(`_id`))")
            }
        }

        val MIGRATION_50_51: Migration = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // radioRange and comparisonOn are nullable and start as NULL on the rebuilt Answer
                // table.
                database.execSQL("ALTER TABLE Answer ADD COLUMN radioRange TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Answer ADD COLUMN comparisonOn TEXT DEFAULT null")
            }
        }

        val MIGRATION_51_52: Migration = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is NOT NULL with 0, so every stored survey starts with this flag at
                // 0.
                database.execSQL("ALTER TABLE survey ADD COLUMN isForceAudioRecodingEnabled INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_52_53: Migration = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both ready-status columns are nullable text. 57→58 and 60→61 add two more in the
                // same family.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN ready_status TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN ready_status_message TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_53_54: Migration = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // label on Answer is nullable and starts as NULL.
                database.execSQL("ALTER TABLE Answer ADD COLUMN label TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_54_55: Migration = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // my_survey.enumerator is nullable text. supervisor_locations is keyed on survey
                // and grid box, and supervisor_surveys on _id.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN enumerator TEXT DEFAULT NULL")
                database.execSQL("CREATE TABLE `supervisor_locations` (`grid_box_id` TEXT NOT NULL, `supervisor_id` TEXT NOT NULL, `label` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, PRIMARY KEY(`surveyId`, `grid_box_id`))")
                database.execSQL("CREATE TABLE `supervisor_surveys` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `supervisor_id` TEXT NOT NULL, PRIMARY KEY(`_id`))")

            }
        }
        val MIGRATION_55_56: Migration = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column names differ in style between survey and saved_survey. Both columns
                // are NOT NULL REAL with 0.
                database.execSQL("ALTER TABLE survey ADD COLUMN poi_offset_from_grid REAL NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE saved_survey ADD COLUMN poiOffsetFromGrid REAL NOT NULL DEFAULT 0")
                // Both supervisor tables use AUTOINCREMENT ids. In supervisor_activities,
                // activityType, responseId, surveyId and poiName may be null.
                database.execSQL("CREATE TABLE `supervisor_tracks` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_time` TEXT NOT NULL, `start_time` TEXT NOT NULL, `userId` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL)")
                database.execSQL("CREATE TABLE `supervisor_activities` (`activityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityType` INTEGER, `startedAt` TEXT NOT NULL, `endedAt` TEXT NOT NULL, `responseId` TEXT, `surveyId` TEXT,  `supervisorId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `poiName` TEXT)")
            }
        }

        val MIGRATION_56_57: Migration = object : Migration(56, 57) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // progress_status is added to survey_grid here, but 59→60 drops and recreates
                // survey_grid. Only surveygrid_progress_status in that later definition remains.
                database.execSQL("ALTER TABLE survey_grid ADD COLUMN progress_status INTEGER DEFAULT 0")
                // supervisor_locations is rebuilt with a different key, (s_id, _id) in place of
                // (surveyId, grid_box_id), and its rows go with the old table.
                database.execSQL("DROP TABLE supervisor_locations;")
                database.execSQL("CREATE TABLE `supervisor_locations` (`s_id` TEXT NOT NULL, `supervisorId` TEXT NOT NULL, `_id` TEXT NOT NULL, `box_number` INTEGER NOT NULL, `polygon` TEXT NOT NULL, `total_number_of_assigned` INTEGER NOT NULL, `total_number_of_submitted` INTEGER NOT NULL, `total_number_of_approved` INTEGER NOT NULL, `label` TEXT NOT NULL, `progress_status` INTEGER, PRIMARY KEY(`s_id`, `_id`))")
                database.execSQL("DROP TABLE SupervisorEditingTime")
                // These supervisor_activities additions are nullable, so existing rows read NULL.
                database.execSQL("ALTER TABLE supervisor_activities ADD COLUMN isEditBySupervisor INTEGER")
                database.execSQL("ALTER TABLE supervisor_activities ADD COLUMN location TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE supervisor_activities ADD COLUMN questionUpdateTime TEXT DEFAULT NULL")

            }
        }

        val MIGRATION_57_58: Migration = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ready_status_flag joins ready_status and ready_status_message from 52→53. The
                // 62→63 rebuild copies all of them along with ready_status_reasons.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN ready_status_flag TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_58_59: Migration = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The three-part key allows the same point_of_interest_id once per survey and grid
                // box.
                database.execSQL("CREATE TABLE `supervisor_poi` (`point_of_interest_id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `shop_name` TEXT, `gridBoxId` TEXT NOT NULL, `title` TEXT NOT NULL, `response_id` TEXT, `supervisorId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL, PRIMARY KEY(`point_of_interest_id`, `surveyId`, `gridBoxId`))")
            }
        }

        val MIGRATION_59_60: Migration = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // comment is added to the supervisor_locations table created in 56→57.
                database.execSQL("ALTER TABLE supervisor_locations ADD COLUMN comment TEXT DEFAULT NULL")
                database.execSQL("DROP TABLE survey_grid;")
                // Rebuilding survey_grid empties it. The new definition adds isProgressSynced,
                // surveygrid_progress_status and surveygrid_comment.
                database.execSQL("CREATE TABLE `survey_grid` (`sg_id` INTEGER NOT NULL, `s_id` TEXT NOT NULL, `name` TEXT NOT NULL, `distanceFromCurrent` REAL NOT NULL, `conducted_surveys` INTEGER NOT NULL, `approved_surveys` INTEGER NOT NULL, `gridLabel` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `isProgressSynced` INTEGER NOT NULL, `surveygrid__id` TEXT NOT NULL, `surveygrid_box_number` INTEGER NOT NULL, `surveygrid_polygon` TEXT NOT NULL, `surveygrid_total_number_of_assigned` INTEGER NOT NULL, `surveygrid_total_number_of_submitted` INTEGER NOT NULL, `surveygrid_total_number_of_approved` INTEGER NOT NULL, `surveygrid_label` TEXT NOT NULL, `surveygrid_progress_status` INTEGER, `surveygrid_comment` TEXT, PRIMARY KEY(`s_id`, `surveygrid__id`))")
                database.execSQL("ALTER TABLE my_survey ADD COLUMN isGridProgressMarkAsCompleted INTEGER NOT NULL DEFAULT 0")
                // Room only checks the tables of listed entities, so a table outside the list
                // stays in the file unless SQL like this drops it. Without IF EXISTS, the
                // statement needs company to be present.
                database.execSQL("DROP TABLE company")


            }
        }

        val MIGRATION_60_61: Migration = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE my_survey ADD COLUMN ready_status_reasons TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_61_62: Migration = object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Stored offline surveys get an empty gridBoxId and a gridSurveyProgress of 3.
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN gridBoxId TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE OfflineSurvey ADD COLUMN gridSurveyProgress INTEGER NOT NULL DEFAULT 3")
            }
        }

        val MIGRATION_62_63: Migration = object : Migration(62, 63) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // my_survey is rebuilt a second time. isUpdatePending, user__id and user_name are
                // in the new table but not in the copy list, so copied rows take their defaults: 0
                // and empty strings. Old columns left out of the list, such as enumerator from
                // 54→55, are not carried over.
                database.execSQL("CREATE TABLE `my_survey_temp` (`_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `conducted_at` TEXT, " +
                        "`cancellation_reason` TEXT, `enumeratorId` TEXT NOT NULL, `ended_at` TEXT, `status` INTEGER NOT NULL, `uploaded` INTEGER," +
                        " `response_feedback` TEXT, `grid_label` TEXT NOT NULL, `surveyStatus` INTEGER, `flags` TEXT, " +
                        "`consent_file` TEXT, `supervisor_feedback` TEXT, `ready_status` TEXT, " +
                        "`ready_status_message` TEXT, `ready_status_reasons` TEXT, `ready_status_flag` TEXT," +
                        " `isGridProgressMarkAsCompleted` INTEGER NOT NULL, `isUpdatePending` INTEGER NOT NULL DEFAULT 0, `basic__id` TEXT" +
                        " NOT NULL, `basic_name` TEXT NOT NULL, `location_title` TEXT, `location_lat` REAL, `location_lng` REAL, `location_exact_lat` REAL, `location_exact_lng` REAL, `mediaAllCount` INTEGER, `audiosAllCount` " +
                        "INTEGER, `videosAllCount` INTEGER, `mediaUploadedCount` INTEGER, `audiosUploadedCount` INTEGER, " +
                        "`videosUploadedCount` INTEGER, `user__id` TEXT DEFAULT '', `user_name` TEXT DEFAULT '', PRIMARY KEY(`_id`))")
                database.execSQL("INSERT INTO my_survey_temp (_id,created_at," +
                        "conducted_at,cancellation_reason,enumeratorId,ended_at,status," +
                        "uploaded,response_feedback,grid_label,surveyStatus,flags,consent_file," +
                        "supervisor_feedback,ready_status,ready_status_message," +
                        "ready_status_reasons,ready_status_flag," +
                        "isGridProgressMarkAsCompleted,basic__id,basic_name,location_title," +
                        "location_lat,location_lng,location_exact_lat,location_exact_lng," +
                        "mediaAllCount,audiosAllCount,videosAllCount,mediaUploadedCount," +
                        "audiosUploadedCount,videosUploadedCount) " +
                        "SELECT _id,created_at,conducted_at,cancellation_reason," +
                        "enumeratorId,ended_at,status,uploaded,response_feedback," +
                        "grid_label,surveyStatus,flags,consent_file,supervisor_feedback," +
                        "ready_status,ready_status_message,ready_status_reasons," +
                        "ready_status_flag,isGridProgressMarkAsCompleted," +
                        "basic__id,basic_name,location_title,location_lat,location_lng," +
                        "location_exact_lat,location_exact_lng,mediaAllCount,audiosAllCount," +
                        "videosAllCount,mediaUploadedCount,audiosUploadedCount,videosUploadedCount" +
                        " FROM my_survey;")
                // The drop-then-rename order is the same as in 27→28 and for the same reason.
                database.execSQL("DROP TABLE my_survey;")
                database.execSQL("ALTER TABLE my_survey_temp RENAME TO my_survey;")

                // my_survey_editing and my_survey_ready_forQc each keep at most one row per
                // submissionId, their only key column.
                database.execSQL("CREATE TABLE `my_survey_editing` (`submissionId` TEXT NOT NULL, `survey_editing_time` TEXT NOT NULL," +
                        " `userId` TEXT NOT NULL, `updatedResponse` TEXT NOT NULL, PRIMARY KEY(`submissionId`))")

                database.execSQL("CREATE TABLE `my_survey_ready_forQc` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL," +
                        " `ready_status_message` TEXT NOT NULL, `ready_status` TEXT NOT NULL, PRIMARY KEY(`submissionId`))")

                // video_updated and image_updated start at 0 on every stored video and image row.
                database.execSQL("ALTER TABLE SurveyVideo ADD COLUMN video_updated INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE SurveyMedia ADD COLUMN image_updated INTEGER NOT NULL DEFAULT 0")

            }
        }

        val MIGRATION_63_64: Migration = object : Migration(63, 64) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // dateRangeNumber and isCurrency are NOT NULL with 0, and dateRanges is nullable.
                database.execSQL("ALTER TABLE Answer ADD COLUMN dateRangeNumber INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Answer ADD COLUMN dateRanges TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Answer ADD COLUMN isCurrency INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_64_65: Migration = object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // stats_data is reset to an empty string before this step's SQL, outside the
                // transaction.
                AppPreferences.putString("stats_data", "")

                // customer_codes is keyed on customerCode, so each code appears once. All of its
                // numeric columns are NOT NULL REAL.
                database.execSQL("CREATE TABLE `customer_codes` (`customerCode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cosLat` REAL NOT NULL, `conLng` REAL NOT NULL, `sinLat` REAL NOT NULL, `sinLng` REAL NOT NULL, PRIMARY KEY(`customerCode`))")
                // grid_box_id is added after the 62→63 rebuild, so that rebuild's copy list did
                // not have to carry it.
                database.execSQL("ALTER TABLE my_survey ADD COLUMN grid_box_id TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE poi ADD COLUMN categories TEXT NOT NULL DEFAULT ''")

            }
        }

        val MIGRATION_65_66: Migration = object : Migration(65, 66) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // created_at_by_app is NOT NULL, so existing poi rows receive an empty string.
                database.execSQL("ALTER TABLE poi ADD COLUMN created_at_by_app TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_66_67: Migration = object : Migration(66, 67) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // survey_grid is emptied once more. The new surveygrid_population_density_grids
                // column is NOT NULL with an empty default, and it is the only column in this
                // definition with a DEFAULT.
                database.execSQL("DROP TABLE survey_grid")
                database.execSQL("CREATE TABLE `survey_grid` (`sg_id` INTEGER NOT NULL, `s_id` TEXT NOT NULL, `name` TEXT NOT NULL, `distanceFromCurrent` REAL NOT NULL, `conducted_surveys` INTEGER NOT NULL, `approved_surveys` INTEGER NOT NULL, `gridLabel` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `isProgressSynced` INTEGER NOT NULL, `surveygrid__id` TEXT NOT NULL, `surveygrid_box_number` INTEGER NOT NULL, `surveygrid_polygon` TEXT NOT NULL, `surveygrid_total_number_of_assigned` INTEGER NOT NULL, `surveygrid_total_number_of_submitted` INTEGER NOT NULL, `surveygrid_total_number_of_approved` INTEGER NOT NULL, `surveygrid_label` TEXT NOT NULL, `surveygrid_progress_status` INTEGER, `surveygrid_comment` TEXT, surveygrid_population_density_grids TEXT NOT NULL DEFAULT '', PRIMARY KEY(`s_id`, `surveygrid__id`))")
                // categories on supervisor_poi is nullable, whereas the poi column of the same
                // name from 64→65 is NOT NULL.
                database.execSQL("ALTER TABLE supervisor_poi ADD COLUMN categories TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_67_68: Migration = object : Migration(67, 68) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // created_for is NOT NULL with an empty string, like the other poi additions from
                // 64→65 and 65→66.
                database.execSQL("ALTER TABLE poi ADD COLUMN created_for TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_68_69: Migration = object : Migration(68, 69) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // image_updated_at is nullable and starts as NULL for stored enumerators.
                database.execSQL("ALTER TABLE enumerator ADD COLUMN image_updated_at TEXT DEFAULT NULL")
                // SurveysRemoteKeys is keyed on id alone, and prevPage and nextPage may each be
                // NULL.
                database.execSQL("CREATE TABLE `SurveysRemoteKeys` (`id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Returns the single database for the process and builds it on the first call. The first
         * null check skips locking once the instance exists. The second check, under the class
         * lock, stops two threads that both saw null from building two instances.
         * applicationContext is passed instead of the given context, so a short-lived component is
         * not held for the life of the process.
         */
        fun getInstance(context: Context): TalvoNixDB {
            if (INSTANCE == null) {
                synchronized(TalvoNixDB::class) {
                    if (INSTANCE == null) {
                        // Every migration from 21→22 to 68→69 is passed here. Leaving one out
                        // breaks the chain, and Room then throws for files at or below that
                        // version because no destructive fallback is set.
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                TalvoNixDB::class.java, "talvonix.db")
                                .addMigrations(MIGRATION_21_22, MIGRATION_22_23,
                                        MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31,
                                        MIGRATION_31_32,
                                        MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38, MIGRATION_38_39,
                                        MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43, MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47,
                                        MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50, MIGRATION_50_51, MIGRATION_51_52, MIGRATION_52_53,
                                        MIGRATION_53_54, MIGRATION_54_55, MIGRATION_55_56, MIGRATION_56_57, MIGRATION_57_58, MIGRATION_58_59,
                                        MIGRATION_59_60, MIGRATION_60_61, MIGRATION_61_62, MIGRATION_62_63, MIGRATION_63_64, MIGRATION_64_65, MIGRATION_65_66, MIGRATION_66_67,
                                        MIGRATION_67_68, MIGRATION_68_69)
                                .build()
                    }
                }
            }
            // By this point INSTANCE was either already set or assigned inside the lock. If
            // build() throws, the exception leaves before this line.
            return INSTANCE!!
        }
    }
}
