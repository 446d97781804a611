/*
 * Sets up and serves a Room-backed SQLite store. createOpenHelper wraps a RoomOpenHelper delegate
 * that builds the tables on a new file, drops them on a destructive reset and checks each existing
 * table against an expected column description. On every open, the delegate records the connection
 * and prepares change tracking before it runs the registered callbacks. createInvalidationTracker
 * tells Room which table names to watch, and clearAllTables empties the tables in one transaction,
 * then checkpoints and vacuums the file. Each DAO accessor builds its implementation at most once,
 * using a volatile field that is checked outside a lock and again inside synchronized(this), and
 * passes this database to it.
 */
package com.talvonix.talvonix.repository.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Database class behind TalvoNixDB. It declares 28 tables, checks an existing file against them
 * on open, and hands out one lazily built object per DAO type. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * A table added to or removed from one of them must change in all five, or creating, clearing,
 * validating and change tracking will disagree about which tables exist.
 */
public final class TalvoNixDB_Impl extends TalvoNixDB {
  /**
   * Holds the SurveyDAO built by surveyDAO() and stays null until that accessor first runs. The
   * field is volatile so the accessor's unlocked null check sees a fully built object that another
   * thread wrote, which the double-checked pattern depends on. Every DAO field below follows the
   * same rule, and each one is filled only by its own accessor.
   */
  public volatile SurveyDAO _surveyDAO;

  public volatile QuestionDAO _questionDAO;

  public volatile AnswerDAO _answerDAO;

  /**
   * Filled by audioDAO(), not by a method named after the type. The media and video fields below
   * are likewise filled by mediaDAO() and videoDAO().
   */
  public volatile SurveyAudioDAO _surveyAudioDAO;

  public volatile OfflineDAO _offlineDAO;

  public volatile SurveyMediaDAO _surveyMediaDAO;

  public volatile SurveyGridDAO _surveyGridDAO;

  public volatile EnumeratorDAO _enumeratorDAO;

  public volatile SurveyVideoDAO _surveyVideoDAO;

  public volatile SavedSurveyDAO _savedSurveyDAO;

  /**
   * Filled only by POIDAO(). The field keeps the spelling _pOIDAO, so a text search for the
   * accessor does not find the field.
   */
  public volatile POIDAO _pOIDAO;

  public volatile MySurveyDAO _mySurveyDAO;

  public volatile PoiCategoryDAO _poiCategoryDAO;

  public volatile MySurveyAnswerDAO _mySurveyAnswerDAO;

  public volatile TeamDAO _teamDAO;

  public volatile RatingDAO _ratingDAO;

  public volatile SchedulersDao _schedulersDao;

  public volatile UserActivityDAO _userActivityDAO;

  public volatile UserTrackDAO _userTrackDAO;

  public volatile SupervisorTrackDAO _supervisorTrackDAO;

  public volatile SupervisorLocationDAO _supervisorLocationDAO;

  /**
   * Filled by supervisoSurveysDao(), whose spelling differs from that of the field and the type.
   */
  public volatile SupervisorSurveysDAO _supervisorSurveysDAO;

  public volatile SupervisorActivityDAO _supervisorActivityDAO;

  public volatile SupervisorPoiDAO _supervisorPoiDAO;

  public volatile MySurveyEditingDao _mySurveyEditingDao;

  public volatile MySurveyReadyForQcDao _mySurveyReadyForQcDao;

  /**
   * Filled by surveysRemoteKeysDao(), so the accessor name, the field name and the type name
   * SurveysKeysDao do not line up.
   */
  public volatile SurveysKeysDao _surveysKeysDao;

  public volatile CustomerCodeDAO _customerCodeDAO;

  /**
   * Room calls this while setting up the database, and the helper it returns is what later opens
   * the file. Creating, destroying, validating and opening are all handled by the anonymous
   * delegate below. RoomOpenHelper chooses which of these steps to run from the state of the file:
   * new, at an older version, or current.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with 69 as the version it reports to RoomOpenHelper. The two strings
    // after the delegate's closing brace are the identity hash and a legacy hash. When an existing
    // file is opened, RoomOpenHelper compares the hash stored in room_master_table with both of
    // them and rejects a file that holds neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(69) {
      // Runs on a fresh file, and again after dropAllTables when RoomOpenHelper falls back to a
      // destructive reset. Each statement uses IF NOT EXISTS, so a table that already exists is
      // left as it is even if its columns differ; only onValidateSchema notices such a difference.
      // No foreign keys or indexes are created, which matches the empty sets that validation
      // expects for every table.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // survey is keyed by the text _id alone. The timestamps, the start and end times, and the
        // distance, time and review limits have no NOT NULL, so they may hold null. The flags and
        // poi_offset_from_grid must be given on every insert, because no NOT NULL column here has
        // a DEFAULT; leaving one out makes the insert fail with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `user` TEXT NOT NULL, `isPublished` INTEGER NOT NULL, `project_id` TEXT NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `__v` TEXT NOT NULL, `isMarked` INTEGER NOT NULL, `start_date_time` INTEGER, `end_date_time` INTEGER, `enumeratorId` TEXT NOT NULL, `point_of_interest_categories` TEXT, `audiosRequired` INTEGER NOT NULL, `warningDistance` INTEGER, `restrictedDistance` INTEGER, `minSurveyTime` INTEGER, `maxSurveyTime` INTEGER, `allowedReviews` INTEGER, `todoTasks` TEXT, `autofillWith` TEXT, `survey_configurations` TEXT, `isPinnedSurvey` INTEGER NOT NULL, `associated_team_id` TEXT NOT NULL, `allowCreatingPOIs` INTEGER NOT NULL, `allowViewingNearbyPOIs` INTEGER NOT NULL, `isForceAudioRecodingEnabled` INTEGER NOT NULL, `poi_offset_from_grid` REAL NOT NULL, PRIMARY KEY(`_id`))");
        // Question has 36 columns keyed by _id. Its required text columns are _id, text, dataType,
        // label and previewImagePosition. minTime, maxTime, minImages, maxImages and
        // checkboxesMaxLimit are NOT NULL integers without defaults, so each insert must supply
        // them. s_id, image, video_link and the skip and dependable columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `text` TEXT NOT NULL, `helperText` TEXT, `dataType` TEXT NOT NULL, `isCompulsory` INTEGER NOT NULL, `dependableOnQuestion` TEXT, `repeatableOnQuestion` TEXT, `positiveText` TEXT, `negativeText` TEXT, `s_id` TEXT, `image` TEXT, `video_link` TEXT, `displayType` TEXT, `likertOptions` TEXT, `unique_answers` INTEGER, `minTime` INTEGER NOT NULL, `maxTime` INTEGER NOT NULL, `autofill` INTEGER NOT NULL, `allowFromGallery` INTEGER NOT NULL, `defaultAnswer` TEXT, `label` TEXT NOT NULL, `shouldDisplayDate` INTEGER NOT NULL, `allowImageCoordinates` INTEGER NOT NULL, `isDisable` INTEGER NOT NULL, `skipOnQuestion` TEXT, `skipToQuestion` TEXT, `audio` INTEGER NOT NULL, `allowAddingNewCheckboxes` INTEGER NOT NULL, `checkboxesMaxLimit` INTEGER NOT NULL, `previewImagePosition` TEXT NOT NULL, `maxImages` INTEGER NOT NULL, `minImages` INTEGER NOT NULL, `isRanking` INTEGER NOT NULL, `dependableAction` TEXT, `dependableError` TEXT, PRIMARY KEY(`_id`))");
        // Answer holds 40 columns keyed by _id. Unlike Question, its text and label columns accept
        // null. q_id is nullable and is not declared as a foreign key, so deleting a Question row
        // leaves its answers in place. minValue, maxValue and the soft limits are TEXT, so any
        // comparison on them in SQL follows text ordering, where '10' sorts before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `text` TEXT, `validation` TEXT, `isCompulsory` INTEGER NOT NULL, `minValue` TEXT, `maxValue` TEXT, `limitedOn` TEXT, `helperText` TEXT, `softHelperText` TEXT, `softMinValue` TEXT, `softMaxValue` TEXT, `q_id` TEXT, `options` TEXT, `displayType` TEXT, `isDisable` INTEGER NOT NULL, `summationOnQuestion` TEXT, `summationAction` TEXT, `summationValueOnQuestion` TEXT, `summationValueDefault` INTEGER NOT NULL, `characterCountLowerLimit` INTEGER NOT NULL, `characterCountUpperLimit` INTEGER NOT NULL, `isExclusive` INTEGER NOT NULL, `isInclusive` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `allowAddingNewCheckboxes` INTEGER NOT NULL, `checkboxesMaxLimit` INTEGER NOT NULL, `repeatableId` TEXT, `autofill` INTEGER NOT NULL, `isOtherRadio` INTEGER NOT NULL, `isOtherLikert` INTEGER NOT NULL, `errorMessage` TEXT, `limitedAction` TEXT, `limitedError` TEXT, `radioRange` TEXT, `comparisonOn` TEXT, `label` TEXT, `dateRangeNumber` INTEGER NOT NULL, `dateRanges` TEXT, `isCurrency` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // SurveyAudio's _id is INTEGER PRIMARY KEY AUTOINCREMENT. It therefore aliases the SQLite
        // rowid, and each new id is taken above the largest id ever used, as recorded in
        // sqlite_sequence, so ids from deleted rows are not reused. Every other column, including
        // retryCount and executionTime, is NOT NULL. The eleven columns from _id onward are the
        // same in SurveyMedia and SurveyVideo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyAudio` (`audio_marker` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `q_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `submitted_survey_id` TEXT NOT NULL, `survey_start_time` TEXT NOT NULL, `image_touch_point` TEXT NOT NULL, `repeatable_id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `executionTime` INTEGER NOT NULL, `isExistsInStorage` INTEGER NOT NULL)");
        // OfflineSurvey also takes an AUTOINCREMENT _id. surveyStatus is its only nullable column.
        // localPoid is a required integer and serverPoid a required text, so both must be present
        // on every insert. survey_json is stored as a single required text value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineSurvey` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_start_time` TEXT NOT NULL, `survey_json` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `localPoid` INTEGER NOT NULL, `serverPoid` TEXT NOT NULL, `isPoiSynced` INTEGER NOT NULL, `poiName` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `surveyName` TEXT NOT NULL, `surveyStatus` INTEGER, `gridBoxId` TEXT NOT NULL, `gridSurveyProgress` INTEGER NOT NULL)");
        // SurveyMedia puts captureImageId and image_updated in front of the eleven shared columns.
        // Column order in the statement does not affect validation, which matches columns by name,
        // but it does fix the order in which SELECT * returns them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyMedia` (`captureImageId` TEXT NOT NULL, `image_updated` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `q_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `submitted_survey_id` TEXT NOT NULL, `survey_start_time` TEXT NOT NULL, `image_touch_point` TEXT NOT NULL, `repeatable_id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `executionTime` INTEGER NOT NULL, `isExistsInStorage` INTEGER NOT NULL)");
        // survey_grid is keyed on the pair s_id and surveygrid__id. sg_id is an ordinary required
        // integer and plays no part in uniqueness. Two rows with the same s_id and different
        // surveygrid__id values can both exist, while a second row that repeats both values
        // conflicts. Only surveygrid_progress_status and surveygrid_comment may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_grid` (`sg_id` INTEGER NOT NULL, `s_id` TEXT NOT NULL, `name` TEXT NOT NULL, `distanceFromCurrent` REAL NOT NULL, `conducted_surveys` INTEGER NOT NULL, `approved_surveys` INTEGER NOT NULL, `gridLabel` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `isProgressSynced` INTEGER NOT NULL, `surveygrid__id` TEXT NOT NULL, `surveygrid_box_number` INTEGER NOT NULL, `surveygrid_polygon` TEXT NOT NULL, `surveygrid_population_density_grids` TEXT NOT NULL, `surveygrid_total_number_of_assigned` INTEGER NOT NULL, `surveygrid_total_number_of_submitted` INTEGER NOT NULL, `surveygrid_total_number_of_approved` INTEGER NOT NULL, `surveygrid_label` TEXT NOT NULL, `surveygrid_progress_status` INTEGER, `surveygrid_comment` TEXT, PRIMARY KEY(`s_id`, `surveygrid__id`))");
        // enumerator is keyed by _id, and nearly every other column is nullable text; only
        // tutorial_watched, averageRating and reviewCount are NOT NULL. latitude and longitude are
        // stored as TEXT here, unlike the REAL coordinates in poi and supervisor_poi, so any
        // numeric use of them needs a conversion.
        db.execSQL("CREATE TABLE IF NOT EXISTS `enumerator` (`_id` TEXT NOT NULL, `contact_number` TEXT, `email` TEXT, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `education_level` TEXT, `languages` TEXT, `token` TEXT, `teamId` TEXT, `avatar_url` TEXT, `avatar_thumbnail_url` TEXT, `tutorial_watched` INTEGER NOT NULL, `isProfileSynced` INTEGER, `averageRating` REAL NOT NULL, `reviewCount` INTEGER NOT NULL, `tutorial_watched_pages` TEXT, `image_updated_at` TEXT, `city` TEXT, `country` TEXT, `latitude` TEXT, `longitude` TEXT, `company__id` TEXT, `company_company_name` TEXT, PRIMARY KEY(`_id`))");
        // SurveyVideo differs from SurveyAudio only in having video_updated where that table has
        // audio_marker. Its AUTOINCREMENT counter is kept separately, under its own table name in
        // sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyVideo` (`video_updated` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `q_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `submitted_survey_id` TEXT NOT NULL, `survey_start_time` TEXT NOT NULL, `image_touch_point` TEXT NOT NULL, `repeatable_id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `executionTime` INTEGER NOT NULL, `isExistsInStorage` INTEGER NOT NULL)");
        // saved_survey has a three-part key in the order enumeratorId, survey_grid_id,
        // survey_start_time, and validation expects this order even though survey_start_time is
        // declared first. A row is identified by all three values, so the same start time saved
        // under two grid ids gives two rows. surveyStatus, cancellationReason, isPending and
        // isChecked may be null; every other column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_survey` (`survey_start_time` TEXT NOT NULL, `savedSurveyString` TEXT NOT NULL, `survey_grid_id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `survey_name` TEXT NOT NULL, `survey_identifier` TEXT NOT NULL, `savedSurveyTime` INTEGER NOT NULL, `shouldRecordAudio` INTEGER NOT NULL, `saved_survey_submission_id` TEXT NOT NULL, `localPoiId` INTEGER NOT NULL, `serverPoiId` TEXT NOT NULL, `survey_poi_name` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `shouldDeleteDraftMedia` INTEGER NOT NULL, `surveyStatus` INTEGER, `isUploadingInProgress` INTEGER NOT NULL, `poiOffsetFromGrid` REAL NOT NULL, `cancellationReason` TEXT, `isPending` INTEGER, `isChecked` INTEGER, PRIMARY KEY(`enumeratorId`, `survey_grid_id`, `survey_start_time`))");
        // poi is keyed on _id, surveyId and gridBoxId together, so one _id can appear once for
        // each pair of survey and grid box. latitude and longitude are REAL NOT NULL, and accuracy
        // and submission_data are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`_id` TEXT NOT NULL, `title` TEXT NOT NULL, `total_count` INTEGER NOT NULL, `pending_count` INTEGER NOT NULL, `approved_count` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `created_at_by_app` TEXT NOT NULL, `created_for` TEXT NOT NULL, `gridBoxId` TEXT NOT NULL, `distanceFromCurrent` REAL NOT NULL, `isSynced` INTEGER NOT NULL, `isAttached` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `categories` TEXT NOT NULL, `_by` TEXT NOT NULL, `submission_data` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL, PRIMARY KEY(`_id`, `surveyId`, `gridBoxId`))");
        // my_survey is keyed by _id. created_at, enumeratorId, status, grid_label, grid_box_id,
        // the two completion flags, basic__id and basic_name must always be set. The location,
        // count and user columns, along with uploaded, surveyStatus and the feedback and
        // ready-status text, may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_survey` (`_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `conducted_at` TEXT, `cancellation_reason` TEXT, `enumeratorId` TEXT NOT NULL, `ended_at` TEXT, `status` INTEGER NOT NULL, `uploaded` INTEGER, `response_feedback` TEXT, `grid_label` TEXT NOT NULL, `grid_box_id` TEXT NOT NULL, `surveyStatus` INTEGER, `flags` TEXT, `consent_file` TEXT, `supervisor_feedback` TEXT, `ready_status` TEXT, `ready_status_message` TEXT, `ready_status_reasons` TEXT, `ready_status_flag` TEXT, `isGridProgressMarkAsCompleted` INTEGER NOT NULL, `isUpdatePending` INTEGER NOT NULL, `basic__id` TEXT NOT NULL, `basic_name` TEXT NOT NULL, `location_title` TEXT, `location_lat` REAL, `location_lng` REAL, `location_exact_lat` REAL, `location_exact_lng` REAL, `mediaAllCount` INTEGER, `audiosAllCount` INTEGER, `videosAllCount` INTEGER, `mediaUploadedCount` INTEGER, `audiosUploadedCount` INTEGER, `videosUploadedCount` INTEGER, `user__id` TEXT, `user_name` TEXT, PRIMARY KEY(`_id`))");
        // PoiCategory uses _id together with surveyId as its key, so the same category _id can be
        // stored once for each survey.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PoiCategory` (`_id` TEXT NOT NULL, `title` TEXT NOT NULL, `surveyId` TEXT NOT NULL, PRIMARY KEY(`_id`, `surveyId`))");
        // my_survey_answer is keyed on mySurveySubmissionId and repeatable_id. question_id is
        // required but outside the key, so uniqueness is decided by that pair alone. Every answer
        // column is nullable, so a row can carry one kind of answer and leave the rest null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_survey_answer` (`mySurveySubmissionId` TEXT NOT NULL, `question_id` TEXT NOT NULL, `repeatable_id` TEXT NOT NULL, `checkbox_answers` TEXT, `multiple_answers` TEXT, `multiple_radios_answer` TEXT, `text_answer` TEXT, `number_answer` INTEGER, `radio_answer` TEXT, `time_answer` TEXT, `date_answer` TEXT, `complex_radio_answer` TEXT, `set_id` TEXT, `sequence_number` INTEGER, `video_answer` TEXT, `audio_answer` TEXT, `image_answer` TEXT, `images_answer` TEXT, `sketch_answer` TEXT, `location_answer` TEXT, `section_info_answer` TEXT, `audio_file_name` TEXT, `likert_chart_answer` TEXT, `qr_answer` TEXT, `additional_answers` TEXT, `questionCompletionTime` INTEGER, `flags` TEXT, PRIMARY KEY(`mySurveySubmissionId`, `repeatable_id`))");
        // Team uses team_id, survey_id and supervisor_id together as its key, so one team can have
        // a row for each combination of survey and supervisor. survey_status is the only nullable
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`team_id` TEXT NOT NULL, `team_name` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `supervisor_id` TEXT NOT NULL, `survey_name` TEXT NOT NULL, `total_members` INTEGER NOT NULL, `survey_status` INTEGER, `supervisor_feedback_enabled` INTEGER NOT NULL, PRIMARY KEY(`team_id`, `survey_id`, `supervisor_id`))");
        // Rating is keyed by _id. Its createdAt and updatedAt are INTEGER NOT NULL, while
        // schedulers below keeps columns of the same names as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Rating` (`_id` TEXT NOT NULL, `comments` TEXT, `supervisor` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `rating` REAL NOT NULL, `accountId` TEXT, `averageRating` REAL NOT NULL, `reviewCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // schedulers is keyed by id rather than _id. recurrence, alertBeforeScheduleTime,
        // surveyStatus and status are required integers. time_slot, the two detail columns,
        // surveyStartDate and surveyEndDate may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `schedulers` (`id` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `enumerator_id` TEXT NOT NULL, `time_slot` TEXT, `scheduler_name` TEXT NOT NULL, `recurrence` INTEGER NOT NULL, `validity_start_date` TEXT NOT NULL, `validity_end_date` TEXT NOT NULL, `scheduler_type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `alertBeforeScheduleTime` INTEGER NOT NULL, `survey_name` TEXT NOT NULL, `enumerator_scheduler_details` TEXT, `surveyStartDate` TEXT, `surveyEndDate` TEXT, `surveyStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `scheduler_details` TEXT, PRIMARY KEY(`id`))");
        // activities takes its activityId from AUTOINCREMENT, so ids keep rising across deletes.
        // clearAllTables does not reset that counter, because DELETE leaves the sqlite_sequence
        // entry in place. For example, if rows with ids up to 50 are cleared, the next insert
        // receives 51.
        db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`activityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyId` TEXT NOT NULL, `surveyName` TEXT NOT NULL, `activityType` INTEGER NOT NULL, `userId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `activityTime` TEXT NOT NULL)");
        // user_tracks also uses an AUTOINCREMENT trackId. All eleven columns are NOT NULL, so lat,
        // lng, accuracy, device_id and response_id must each be supplied on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_tracks` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `start_time` TEXT NOT NULL, `conducted_at` TEXT NOT NULL, `device_id` TEXT NOT NULL, `userId` TEXT NOT NULL, `isReadyToSendLocationToServer` INTEGER NOT NULL, `response_id` TEXT NOT NULL)");
        // supervisor_locations is keyed by s_id and _id in that order. supervisorId is required
        // but not part of the key, so a row is matched by the pair whatever supervisorId it
        // carries. Its columns follow the surveygrid_ columns of survey_grid without the prefix,
        // minus the population density column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_locations` (`s_id` TEXT NOT NULL, `supervisorId` TEXT NOT NULL, `_id` TEXT NOT NULL, `box_number` INTEGER NOT NULL, `polygon` TEXT NOT NULL, `total_number_of_assigned` INTEGER NOT NULL, `total_number_of_submitted` INTEGER NOT NULL, `total_number_of_approved` INTEGER NOT NULL, `label` TEXT NOT NULL, `progress_status` INTEGER, `comment` TEXT, PRIMARY KEY(`s_id`, `_id`))");
        // supervisor_surveys has three required text columns and is keyed by _id alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_surveys` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `supervisor_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // supervisor_tracks uses an AUTOINCREMENT trackId and, unlike user_tracks, has no survey
        // or response column. Every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_tracks` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_time` TEXT NOT NULL, `start_time` TEXT NOT NULL, `userId` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL)");
        // supervisor_activities uses an AUTOINCREMENT activityId. activityType is nullable here,
        // whereas activities declares it NOT NULL. startedAt, endedAt, supervisorId and
        // enumeratorId are the only required columns besides the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_activities` (`activityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityType` INTEGER, `startedAt` TEXT NOT NULL, `endedAt` TEXT NOT NULL, `responseId` TEXT, `supervisorId` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `poiName` TEXT, `surveyId` TEXT, `questionUpdateTime` TEXT, `isEditBySupervisor` INTEGER, `location` TEXT)");
        // supervisor_poi has the same three-part key shape as poi, with point_of_interest_id in
        // place of _id, so a point is unique for each pair of survey and grid box. The coordinates
        // are required REAL values, and accuracy may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_poi` (`point_of_interest_id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `gridBoxId` TEXT NOT NULL, `title` TEXT NOT NULL, `response_id` TEXT, `supervisorId` TEXT NOT NULL, `shop_name` TEXT, `categories` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL, PRIMARY KEY(`point_of_interest_id`, `surveyId`, `gridBoxId`))");
        // my_survey_editing keeps one row per submissionId, and every column is required text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_survey_editing` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedResponse` TEXT NOT NULL, `survey_editing_time` TEXT NOT NULL, PRIMARY KEY(`submissionId`))");
        // my_survey_ready_forQc also keeps one row per submissionId. ready_status and
        // ready_status_message are NOT NULL here, whereas the columns of the same names in
        // my_survey allow null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_survey_ready_forQc` (`submissionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `ready_status_message` TEXT NOT NULL, `ready_status` TEXT NOT NULL, PRIMARY KEY(`submissionId`))");
        // customer_codes is keyed by the customerCode text, and its six REAL columns are all
        // required. The column is spelled conLng, and queries and validation must use that exact
        // name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_codes` (`customerCode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cosLat` REAL NOT NULL, `conLng` REAL NOT NULL, `sinLat` REAL NOT NULL, `sinLng` REAL NOT NULL, PRIMARY KEY(`customerCode`))");
        // SurveysRemoteKeys keeps one row per id with a required enumeratorId. prevPage and
        // nextPage are nullable integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveysRemoteKeys` (`id` TEXT NOT NULL, `enumeratorId` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the single hash row that RoomOpenHelper reads back when the file
        // is next opened. It is not in the drop, delete or invalidation lists, so dropAllTables
        // and clearAllTables leave it alone, and onValidateSchema never checks it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE overwrites the one row instead of adding
        // another each time createAllTables runs. The hash string here must stay equal to the
        // first string passed to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43eea2466ab2add7dd8efbb746dd77e9')");
      }

      // Drops the tables, then notifies each registered callback through onDestructiveMigration.
      // No table declares foreign keys, so the order of the drops has no effect. IF EXISTS keeps a
      // drop from failing when the table was never created. room_master_table survives, and
      // createAllTables then overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `survey`");
        db.execSQL("DROP TABLE IF EXISTS `Question`");
        db.execSQL("DROP TABLE IF EXISTS `Answer`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyAudio`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineSurvey`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyMedia`");
        db.execSQL("DROP TABLE IF EXISTS `survey_grid`");
        db.execSQL("DROP TABLE IF EXISTS `enumerator`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyVideo`");
        db.execSQL("DROP TABLE IF EXISTS `saved_survey`");
        db.execSQL("DROP TABLE IF EXISTS `poi`");
        db.execSQL("DROP TABLE IF EXISTS `my_survey`");
        db.execSQL("DROP TABLE IF EXISTS `PoiCategory`");
        db.execSQL("DROP TABLE IF EXISTS `my_survey_answer`");
        db.execSQL("DROP TABLE IF EXISTS `Team`");
        db.execSQL("DROP TABLE IF EXISTS `Rating`");
        db.execSQL("DROP TABLE IF EXISTS `schedulers`");
        db.execSQL("DROP TABLE IF EXISTS `activities`");
        db.execSQL("DROP TABLE IF EXISTS `user_tracks`");
        db.execSQL("DROP TABLE IF EXISTS `supervisor_locations`");
        db.execSQL("DROP TABLE IF EXISTS `supervisor_surveys`");
        db.execSQL("DROP TABLE IF EXISTS `supervisor_tracks`");
        db.execSQL("DROP TABLE IF EXISTS `supervisor_activities`");
        db.execSQL("DROP TABLE IF EXISTS `supervisor_poi`");
        db.execSQL("DROP TABLE IF EXISTS `my_survey_editing`");
        db.execSQL("DROP TABLE IF EXISTS `my_survey_ready_forQc`");
        db.execSQL("DROP TABLE IF EXISTS `customer_codes`");
        db.execSQL("DROP TABLE IF EXISTS `SurveysRemoteKeys`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added. The loop reads the size once and calls each callback in the order it was added.
        // onCreate and onOpen below walk the list the same way.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file has just been created, after createAllTables. Callbacks can
      // therefore rely on every table existing and can insert starting rows into them.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open. mDatabase is assigned before the invalidation tracker is prepared and
      // before any callback runs, so both see the open connection. internalInitInvalidationTracker
      // sets up change tracking on this connection. Callbacks come last, once tracking is ready.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes the triggers Room uses to keep
      // FTS tables in sync, so a migration that alters tables does not fire them. The empty
      // shadow-table map in createInvalidationTracker shows that no FTS table is declared here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty. With no FTS tables declared, there are no sync triggers to restore after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read, which
      // reads the live schema of the table of that name. Tables are checked in a fixed order, and
      // the method returns at the first mismatch, so a file with two bad tables reports only the
      // earlier one. A missing table reads back with no columns and so also fails the comparison.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives the name, declared type, NOT NULL flag, primary key position (0 when
        // the column is not in the key), default value and origin. For survey only _id has
        // position 1, and every other column has 0. The 28 passed to HashMap is only a starting
        // capacity, so a wrong count changes memory allocation, never the result.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(28);
        _columnsSurvey.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("__v", new TableInfo.Column("__v", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isMarked", new TableInfo.Column("isMarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("start_date_time", new TableInfo.Column("start_date_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("end_date_time", new TableInfo.Column("end_date_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("point_of_interest_categories", new TableInfo.Column("point_of_interest_categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("audiosRequired", new TableInfo.Column("audiosRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("warningDistance", new TableInfo.Column("warningDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("restrictedDistance", new TableInfo.Column("restrictedDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("minSurveyTime", new TableInfo.Column("minSurveyTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("maxSurveyTime", new TableInfo.Column("maxSurveyTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("allowedReviews", new TableInfo.Column("allowedReviews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("todoTasks", new TableInfo.Column("todoTasks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("autofillWith", new TableInfo.Column("autofillWith", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("survey_configurations", new TableInfo.Column("survey_configurations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isPinnedSurvey", new TableInfo.Column("isPinnedSurvey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("associated_team_id", new TableInfo.Column("associated_team_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("allowCreatingPOIs", new TableInfo.Column("allowCreatingPOIs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("allowViewingNearbyPOIs", new TableInfo.Column("allowViewingNearbyPOIs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isForceAudioRecodingEnabled", new TableInfo.Column("isForceAudioRecodingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("poi_offset_from_grid", new TableInfo.Column("poi_offset_from_grid", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the table is expected to have no foreign keys and no indexes. An
        // index created on the table with CREATE INDEX would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        // The comparison covers the table name, the columns matched by name with their type
        // affinity, NOT NULL flag and key position, the foreign keys and the indexes. An extra
        // column in the file fails the check just as a missing one does, because the two column
        // maps must be equal.
        final TableInfo _infoSurvey = new TableInfo("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(db, "survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          // On a mismatch, the message names the table and its entity class and then prints both
          // descriptions, so the differing column can be found by comparing the two printouts.
          return new RoomOpenHelper.ValidationResult(false, "survey(com.talvonix.talvonix.repository.data.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // Question's label is expected to be NOT NULL, matching its CREATE statement, while
        // Answer's label below is expected to be nullable. A change to either must be made both in
        // the CREATE statement and in this map, or the two will describe different tables.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(36);
        _columnsQuestion.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("helperText", new TableInfo.Column("helperText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isCompulsory", new TableInfo.Column("isCompulsory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dependableOnQuestion", new TableInfo.Column("dependableOnQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("repeatableOnQuestion", new TableInfo.Column("repeatableOnQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("positiveText", new TableInfo.Column("positiveText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("negativeText", new TableInfo.Column("negativeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("s_id", new TableInfo.Column("s_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("video_link", new TableInfo.Column("video_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("likertOptions", new TableInfo.Column("likertOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("unique_answers", new TableInfo.Column("unique_answers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("minTime", new TableInfo.Column("minTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("maxTime", new TableInfo.Column("maxTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("allowFromGallery", new TableInfo.Column("allowFromGallery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("defaultAnswer", new TableInfo.Column("defaultAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("shouldDisplayDate", new TableInfo.Column("shouldDisplayDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("allowImageCoordinates", new TableInfo.Column("allowImageCoordinates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isDisable", new TableInfo.Column("isDisable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("skipOnQuestion", new TableInfo.Column("skipOnQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("skipToQuestion", new TableInfo.Column("skipToQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("audio", new TableInfo.Column("audio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("allowAddingNewCheckboxes", new TableInfo.Column("allowAddingNewCheckboxes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("checkboxesMaxLimit", new TableInfo.Column("checkboxesMaxLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("previewImagePosition", new TableInfo.Column("previewImagePosition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("maxImages", new TableInfo.Column("maxImages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("minImages", new TableInfo.Column("minImages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isRanking", new TableInfo.Column("isRanking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dependableAction", new TableInfo.Column("dependableAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dependableError", new TableInfo.Column("dependableError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.talvonix.talvonix.repository.data.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Answer expects 40 columns. Types are compared by SQLite affinity, not by exact text. A
        // file column declared INT still matches INTEGER here, because both have integer affinity,
        // while one declared TEXT does not.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(40);
        _columnsAnswer.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("validation", new TableInfo.Column("validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isCompulsory", new TableInfo.Column("isCompulsory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("minValue", new TableInfo.Column("minValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("maxValue", new TableInfo.Column("maxValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("limitedOn", new TableInfo.Column("limitedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("helperText", new TableInfo.Column("helperText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("softHelperText", new TableInfo.Column("softHelperText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("softMinValue", new TableInfo.Column("softMinValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("softMaxValue", new TableInfo.Column("softMaxValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("q_id", new TableInfo.Column("q_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isDisable", new TableInfo.Column("isDisable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("summationOnQuestion", new TableInfo.Column("summationOnQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("summationAction", new TableInfo.Column("summationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("summationValueOnQuestion", new TableInfo.Column("summationValueOnQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("summationValueDefault", new TableInfo.Column("summationValueDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("characterCountLowerLimit", new TableInfo.Column("characterCountLowerLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("characterCountUpperLimit", new TableInfo.Column("characterCountUpperLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isExclusive", new TableInfo.Column("isExclusive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isInclusive", new TableInfo.Column("isInclusive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("allowAddingNewCheckboxes", new TableInfo.Column("allowAddingNewCheckboxes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("checkboxesMaxLimit", new TableInfo.Column("checkboxesMaxLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("repeatableId", new TableInfo.Column("repeatableId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isOtherRadio", new TableInfo.Column("isOtherRadio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isOtherLikert", new TableInfo.Column("isOtherLikert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("limitedAction", new TableInfo.Column("limitedAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("limitedError", new TableInfo.Column("limitedError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("radioRange", new TableInfo.Column("radioRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("comparisonOn", new TableInfo.Column("comparisonOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("dateRangeNumber", new TableInfo.Column("dateRangeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("dateRanges", new TableInfo.Column("dateRanges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isCurrency", new TableInfo.Column("isCurrency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(db, "Answer");
        if (! _infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.talvonix.talvonix.repository.data.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // SurveyAudio's _id is expected as INTEGER at key position 1. The Column form has no place
        // for AUTOINCREMENT, so that keyword is not part of what this comparison checks.
        final HashMap<String, TableInfo.Column> _columnsSurveyAudio = new HashMap<String, TableInfo.Column>(12);
        _columnsSurveyAudio.put("audio_marker", new TableInfo.Column("audio_marker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("q_id", new TableInfo.Column("q_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("submitted_survey_id", new TableInfo.Column("submitted_survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("survey_start_time", new TableInfo.Column("survey_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("image_touch_point", new TableInfo.Column("image_touch_point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("repeatable_id", new TableInfo.Column("repeatable_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("executionTime", new TableInfo.Column("executionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAudio.put("isExistsInStorage", new TableInfo.Column("isExistsInStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyAudio = new TableInfo("SurveyAudio", _columnsSurveyAudio, _foreignKeysSurveyAudio, _indicesSurveyAudio);
        final TableInfo _existingSurveyAudio = TableInfo.read(db, "SurveyAudio");
        if (! _infoSurveyAudio.equals(_existingSurveyAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyAudio(com.talvonix.talvonix.repository.data.SurveyAudio).\n"
                  + " Expected:\n" + _infoSurveyAudio + "\n"
                  + " Found:\n" + _existingSurveyAudio);
        }
        // OfflineSurvey expects thirteen columns, and surveyStatus is the only one whose NOT NULL
        // flag is false.
        final HashMap<String, TableInfo.Column> _columnsOfflineSurvey = new HashMap<String, TableInfo.Column>(13);
        _columnsOfflineSurvey.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("survey_start_time", new TableInfo.Column("survey_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("survey_json", new TableInfo.Column("survey_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("localPoid", new TableInfo.Column("localPoid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("serverPoid", new TableInfo.Column("serverPoid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("isPoiSynced", new TableInfo.Column("isPoiSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("poiName", new TableInfo.Column("poiName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("surveyName", new TableInfo.Column("surveyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("gridBoxId", new TableInfo.Column("gridBoxId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSurvey.put("gridSurveyProgress", new TableInfo.Column("gridSurveyProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineSurvey = new TableInfo("OfflineSurvey", _columnsOfflineSurvey, _foreignKeysOfflineSurvey, _indicesOfflineSurvey);
        final TableInfo _existingOfflineSurvey = TableInfo.read(db, "OfflineSurvey");
        if (! _infoOfflineSurvey.equals(_existingOfflineSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineSurvey(com.talvonix.talvonix.repository.data.OfflineSurvey).\n"
                  + " Expected:\n" + _infoOfflineSurvey + "\n"
                  + " Found:\n" + _existingOfflineSurvey);
        }
        // SurveyMedia lists captureImageId and image_updated before _id, as the CREATE statement
        // does. The order of puts into the map does not matter, because columns are matched by
        // name.
        final HashMap<String, TableInfo.Column> _columnsSurveyMedia = new HashMap<String, TableInfo.Column>(13);
        _columnsSurveyMedia.put("captureImageId", new TableInfo.Column("captureImageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("image_updated", new TableInfo.Column("image_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("q_id", new TableInfo.Column("q_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("submitted_survey_id", new TableInfo.Column("submitted_survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("survey_start_time", new TableInfo.Column("survey_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("image_touch_point", new TableInfo.Column("image_touch_point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("repeatable_id", new TableInfo.Column("repeatable_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("executionTime", new TableInfo.Column("executionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyMedia.put("isExistsInStorage", new TableInfo.Column("isExistsInStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyMedia = new TableInfo("SurveyMedia", _columnsSurveyMedia, _foreignKeysSurveyMedia, _indicesSurveyMedia);
        final TableInfo _existingSurveyMedia = TableInfo.read(db, "SurveyMedia");
        if (! _infoSurveyMedia.equals(_existingSurveyMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyMedia(com.talvonix.talvonix.repository.data.SurveyMedia).\n"
                  + " Expected:\n" + _infoSurveyMedia + "\n"
                  + " Found:\n" + _existingSurveyMedia);
        }
        // survey_grid shows how composite keys are encoded. s_id gets position 1 and
        // surveygrid__id position 2, following PRIMARY KEY(`s_id`, `surveygrid__id`), while sg_id
        // gets 0. A file whose key listed surveygrid__id first would fail even with identical
        // columns.
        final HashMap<String, TableInfo.Column> _columnsSurveyGrid = new HashMap<String, TableInfo.Column>(19);
        _columnsSurveyGrid.put("sg_id", new TableInfo.Column("sg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("s_id", new TableInfo.Column("s_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("distanceFromCurrent", new TableInfo.Column("distanceFromCurrent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("conducted_surveys", new TableInfo.Column("conducted_surveys", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("approved_surveys", new TableInfo.Column("approved_surveys", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("gridLabel", new TableInfo.Column("gridLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("isProgressSynced", new TableInfo.Column("isProgressSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid__id", new TableInfo.Column("surveygrid__id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_box_number", new TableInfo.Column("surveygrid_box_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_polygon", new TableInfo.Column("surveygrid_polygon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_population_density_grids", new TableInfo.Column("surveygrid_population_density_grids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_total_number_of_assigned", new TableInfo.Column("surveygrid_total_number_of_assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_total_number_of_submitted", new TableInfo.Column("surveygrid_total_number_of_submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_total_number_of_approved", new TableInfo.Column("surveygrid_total_number_of_approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_label", new TableInfo.Column("surveygrid_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_progress_status", new TableInfo.Column("surveygrid_progress_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyGrid.put("surveygrid_comment", new TableInfo.Column("surveygrid_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyGrid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyGrid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyGrid = new TableInfo("survey_grid", _columnsSurveyGrid, _foreignKeysSurveyGrid, _indicesSurveyGrid);
        final TableInfo _existingSurveyGrid = TableInfo.read(db, "survey_grid");
        if (! _infoSurveyGrid.equals(_existingSurveyGrid)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_grid(com.talvonix.talvonix.repository.data.SurveyGrid).\n"
                  + " Expected:\n" + _infoSurveyGrid + "\n"
                  + " Found:\n" + _existingSurveyGrid);
        }
        // enumerator expects 24 columns, with latitude and longitude as TEXT. A file holding them
        // as REAL would fail here, because TEXT and REAL have different affinities.
        final HashMap<String, TableInfo.Column> _columnsEnumerator = new HashMap<String, TableInfo.Column>(24);
        _columnsEnumerator.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("contact_number", new TableInfo.Column("contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("education_level", new TableInfo.Column("education_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("teamId", new TableInfo.Column("teamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("avatar_thumbnail_url", new TableInfo.Column("avatar_thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("tutorial_watched", new TableInfo.Column("tutorial_watched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("isProfileSynced", new TableInfo.Column("isProfileSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("averageRating", new TableInfo.Column("averageRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("tutorial_watched_pages", new TableInfo.Column("tutorial_watched_pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("image_updated_at", new TableInfo.Column("image_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("company__id", new TableInfo.Column("company__id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumerator.put("company_company_name", new TableInfo.Column("company_company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnumerator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnumerator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnumerator = new TableInfo("enumerator", _columnsEnumerator, _foreignKeysEnumerator, _indicesEnumerator);
        final TableInfo _existingEnumerator = TableInfo.read(db, "enumerator");
        if (! _infoEnumerator.equals(_existingEnumerator)) {
          return new RoomOpenHelper.ValidationResult(false, "enumerator(com.talvonix.talvonix.repository.data.Enumerator).\n"
                  + " Expected:\n" + _infoEnumerator + "\n"
                  + " Found:\n" + _existingEnumerator);
        }
        // SurveyVideo expects the eleven columns it shares with SurveyAudio and SurveyMedia, plus
        // video_updated. A column added to only one of the three tables needs an entry only in
        // that table's map.
        final HashMap<String, TableInfo.Column> _columnsSurveyVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsSurveyVideo.put("video_updated", new TableInfo.Column("video_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("q_id", new TableInfo.Column("q_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("submitted_survey_id", new TableInfo.Column("submitted_survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("survey_start_time", new TableInfo.Column("survey_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("image_touch_point", new TableInfo.Column("image_touch_point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("repeatable_id", new TableInfo.Column("repeatable_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("executionTime", new TableInfo.Column("executionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyVideo.put("isExistsInStorage", new TableInfo.Column("isExistsInStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyVideo = new TableInfo("SurveyVideo", _columnsSurveyVideo, _foreignKeysSurveyVideo, _indicesSurveyVideo);
        final TableInfo _existingSurveyVideo = TableInfo.read(db, "SurveyVideo");
        if (! _infoSurveyVideo.equals(_existingSurveyVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyVideo(com.talvonix.talvonix.repository.data.SurveyVideo).\n"
                  + " Expected:\n" + _infoSurveyVideo + "\n"
                  + " Found:\n" + _existingSurveyVideo);
        }
        // saved_survey's key positions come from the key order, not the column order: enumeratorId
        // is 1, survey_grid_id 2 and survey_start_time 3, even though survey_start_time is
        // declared first. A file keyed as (survey_start_time, survey_grid_id, enumeratorId) would
        // fail even with the same columns.
        final HashMap<String, TableInfo.Column> _columnsSavedSurvey = new HashMap<String, TableInfo.Column>(21);
        _columnsSavedSurvey.put("survey_start_time", new TableInfo.Column("survey_start_time", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("savedSurveyString", new TableInfo.Column("savedSurveyString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("survey_grid_id", new TableInfo.Column("survey_grid_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("survey_name", new TableInfo.Column("survey_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("survey_identifier", new TableInfo.Column("survey_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("savedSurveyTime", new TableInfo.Column("savedSurveyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("shouldRecordAudio", new TableInfo.Column("shouldRecordAudio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("saved_survey_submission_id", new TableInfo.Column("saved_survey_submission_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("localPoiId", new TableInfo.Column("localPoiId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("serverPoiId", new TableInfo.Column("serverPoiId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("survey_poi_name", new TableInfo.Column("survey_poi_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("shouldDeleteDraftMedia", new TableInfo.Column("shouldDeleteDraftMedia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("isUploadingInProgress", new TableInfo.Column("isUploadingInProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("poiOffsetFromGrid", new TableInfo.Column("poiOffsetFromGrid", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("cancellationReason", new TableInfo.Column("cancellationReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("isPending", new TableInfo.Column("isPending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSurvey.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSurvey = new TableInfo("saved_survey", _columnsSavedSurvey, _foreignKeysSavedSurvey, _indicesSavedSurvey);
        final TableInfo _existingSavedSurvey = TableInfo.read(db, "saved_survey");
        if (! _infoSavedSurvey.equals(_existingSavedSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_survey(com.talvonix.talvonix.repository.data.SavedSurvey).\n"
                  + " Expected:\n" + _infoSavedSurvey + "\n"
                  + " Found:\n" + _existingSavedSurvey);
        }
        // poi expects _id, surveyId and gridBoxId at key positions 1, 2 and 3. accuracy and
        // submission_data are the two columns expected to allow null.
        final HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(20);
        _columnsPoi.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("pending_count", new TableInfo.Column("pending_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("approved_count", new TableInfo.Column("approved_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("created_at_by_app", new TableInfo.Column("created_at_by_app", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("created_for", new TableInfo.Column("created_for", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("gridBoxId", new TableInfo.Column("gridBoxId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("distanceFromCurrent", new TableInfo.Column("distanceFromCurrent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("isAttached", new TableInfo.Column("isAttached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("_by", new TableInfo.Column("_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("submission_data", new TableInfo.Column("submission_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
        final TableInfo _existingPoi = TableInfo.read(db, "poi");
        if (! _infoPoi.equals(_existingPoi)) {
          return new RoomOpenHelper.ValidationResult(false, "poi(com.talvonix.talvonix.repository.data.POI).\n"
                  + " Expected:\n" + _infoPoi + "\n"
                  + " Found:\n" + _existingPoi);
        }
        // my_survey expects 36 columns. The location, count and user columns are all expected to
        // be nullable, so making any of them NOT NULL in the CREATE statement must be matched
        // here.
        final HashMap<String, TableInfo.Column> _columnsMySurvey = new HashMap<String, TableInfo.Column>(36);
        _columnsMySurvey.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("conducted_at", new TableInfo.Column("conducted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("cancellation_reason", new TableInfo.Column("cancellation_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("ended_at", new TableInfo.Column("ended_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("response_feedback", new TableInfo.Column("response_feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("grid_label", new TableInfo.Column("grid_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("grid_box_id", new TableInfo.Column("grid_box_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("flags", new TableInfo.Column("flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("consent_file", new TableInfo.Column("consent_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("supervisor_feedback", new TableInfo.Column("supervisor_feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("ready_status", new TableInfo.Column("ready_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("ready_status_message", new TableInfo.Column("ready_status_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("ready_status_reasons", new TableInfo.Column("ready_status_reasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("ready_status_flag", new TableInfo.Column("ready_status_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("isGridProgressMarkAsCompleted", new TableInfo.Column("isGridProgressMarkAsCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("isUpdatePending", new TableInfo.Column("isUpdatePending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("basic__id", new TableInfo.Column("basic__id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("basic_name", new TableInfo.Column("basic_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("location_title", new TableInfo.Column("location_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("location_lat", new TableInfo.Column("location_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("location_lng", new TableInfo.Column("location_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("location_exact_lat", new TableInfo.Column("location_exact_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("location_exact_lng", new TableInfo.Column("location_exact_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("mediaAllCount", new TableInfo.Column("mediaAllCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("audiosAllCount", new TableInfo.Column("audiosAllCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("videosAllCount", new TableInfo.Column("videosAllCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("mediaUploadedCount", new TableInfo.Column("mediaUploadedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("audiosUploadedCount", new TableInfo.Column("audiosUploadedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("videosUploadedCount", new TableInfo.Column("videosUploadedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("user__id", new TableInfo.Column("user__id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurvey.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMySurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMySurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMySurvey = new TableInfo("my_survey", _columnsMySurvey, _foreignKeysMySurvey, _indicesMySurvey);
        final TableInfo _existingMySurvey = TableInfo.read(db, "my_survey");
        if (! _infoMySurvey.equals(_existingMySurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "my_survey(com.talvonix.talvonix.repository.data.MySurvey).\n"
                  + " Expected:\n" + _infoMySurvey + "\n"
                  + " Found:\n" + _existingMySurvey);
        }
        // PoiCategory expects three columns, with _id at key position 1, surveyId at 2 and title
        // at 0.
        final HashMap<String, TableInfo.Column> _columnsPoiCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsPoiCategory.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiCategory.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoiCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoiCategory = new TableInfo("PoiCategory", _columnsPoiCategory, _foreignKeysPoiCategory, _indicesPoiCategory);
        final TableInfo _existingPoiCategory = TableInfo.read(db, "PoiCategory");
        if (! _infoPoiCategory.equals(_existingPoiCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "PoiCategory(com.talvonix.talvonix.repository.data.PoiCategory).\n"
                  + " Expected:\n" + _infoPoiCategory + "\n"
                  + " Found:\n" + _existingPoiCategory);
        }
        // my_survey_answer gives mySurveySubmissionId position 1 and repeatable_id position 2.
        // question_id stays at 0 even though it is NOT NULL, because the NOT NULL flag and key
        // membership are checked separately.
        final HashMap<String, TableInfo.Column> _columnsMySurveyAnswer = new HashMap<String, TableInfo.Column>(27);
        _columnsMySurveyAnswer.put("mySurveySubmissionId", new TableInfo.Column("mySurveySubmissionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("repeatable_id", new TableInfo.Column("repeatable_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("checkbox_answers", new TableInfo.Column("checkbox_answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("multiple_answers", new TableInfo.Column("multiple_answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("multiple_radios_answer", new TableInfo.Column("multiple_radios_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("text_answer", new TableInfo.Column("text_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("number_answer", new TableInfo.Column("number_answer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("radio_answer", new TableInfo.Column("radio_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("time_answer", new TableInfo.Column("time_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("date_answer", new TableInfo.Column("date_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("complex_radio_answer", new TableInfo.Column("complex_radio_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("set_id", new TableInfo.Column("set_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("sequence_number", new TableInfo.Column("sequence_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("video_answer", new TableInfo.Column("video_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("audio_answer", new TableInfo.Column("audio_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("image_answer", new TableInfo.Column("image_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("images_answer", new TableInfo.Column("images_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("sketch_answer", new TableInfo.Column("sketch_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("location_answer", new TableInfo.Column("location_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("section_info_answer", new TableInfo.Column("section_info_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("audio_file_name", new TableInfo.Column("audio_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("likert_chart_answer", new TableInfo.Column("likert_chart_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("qr_answer", new TableInfo.Column("qr_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("additional_answers", new TableInfo.Column("additional_answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("questionCompletionTime", new TableInfo.Column("questionCompletionTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyAnswer.put("flags", new TableInfo.Column("flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMySurveyAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMySurveyAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMySurveyAnswer = new TableInfo("my_survey_answer", _columnsMySurveyAnswer, _foreignKeysMySurveyAnswer, _indicesMySurveyAnswer);
        final TableInfo _existingMySurveyAnswer = TableInfo.read(db, "my_survey_answer");
        if (! _infoMySurveyAnswer.equals(_existingMySurveyAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "my_survey_answer(com.talvonix.talvonix.repository.data.MySurveyAnswer).\n"
                  + " Expected:\n" + _infoMySurveyAnswer + "\n"
                  + " Found:\n" + _existingMySurveyAnswer);
        }
        // Team expects team_id, survey_id and supervisor_id at positions 1 to 3, matching the
        // order of its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(8);
        _columnsTeam.put("team_id", new TableInfo.Column("team_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("team_name", new TableInfo.Column("team_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("supervisor_id", new TableInfo.Column("supervisor_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("survey_name", new TableInfo.Column("survey_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("total_members", new TableInfo.Column("total_members", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("survey_status", new TableInfo.Column("survey_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("supervisor_feedback_enabled", new TableInfo.Column("supervisor_feedback_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(db, "Team");
        if (! _infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "Team(com.talvonix.talvonix.repository.data.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // Rating expects createdAt and updatedAt as INTEGER NOT NULL, and comments and accountId
        // as the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(11);
        _columnsRating.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("supervisor", new TableInfo.Column("supervisor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("averageRating", new TableInfo.Column("averageRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRating = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRating = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRating = new TableInfo("Rating", _columnsRating, _foreignKeysRating, _indicesRating);
        final TableInfo _existingRating = TableInfo.read(db, "Rating");
        if (! _infoRating.equals(_existingRating)) {
          return new RoomOpenHelper.ValidationResult(false, "Rating(com.talvonix.talvonix.repository.data.Rating).\n"
                  + " Expected:\n" + _infoRating + "\n"
                  + " Found:\n" + _existingRating);
        }
        // The failure message for schedulers names MySchedulers as the class, so a report shows a
        // class name that differs from the table name.
        final HashMap<String, TableInfo.Column> _columnsSchedulers = new HashMap<String, TableInfo.Column>(19);
        _columnsSchedulers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("enumerator_id", new TableInfo.Column("enumerator_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("time_slot", new TableInfo.Column("time_slot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("scheduler_name", new TableInfo.Column("scheduler_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("recurrence", new TableInfo.Column("recurrence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("validity_start_date", new TableInfo.Column("validity_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("validity_end_date", new TableInfo.Column("validity_end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("scheduler_type", new TableInfo.Column("scheduler_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("alertBeforeScheduleTime", new TableInfo.Column("alertBeforeScheduleTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("survey_name", new TableInfo.Column("survey_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("enumerator_scheduler_details", new TableInfo.Column("enumerator_scheduler_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("surveyStartDate", new TableInfo.Column("surveyStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("surveyEndDate", new TableInfo.Column("surveyEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulers.put("scheduler_details", new TableInfo.Column("scheduler_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedulers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedulers = new TableInfo("schedulers", _columnsSchedulers, _foreignKeysSchedulers, _indicesSchedulers);
        final TableInfo _existingSchedulers = TableInfo.read(db, "schedulers");
        if (! _infoSchedulers.equals(_existingSchedulers)) {
          return new RoomOpenHelper.ValidationResult(false, "schedulers(com.talvonix.talvonix.repository.data.MySchedulers).\n"
                  + " Expected:\n" + _infoSchedulers + "\n"
                  + " Found:\n" + _existingSchedulers);
        }
        // The failure message for activities names UserActivity as its class. activityId is
        // expected as INTEGER at key position 1.
        final HashMap<String, TableInfo.Column> _columnsActivities = new HashMap<String, TableInfo.Column>(7);
        _columnsActivities.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("surveyName", new TableInfo.Column("surveyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("activityType", new TableInfo.Column("activityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("activityTime", new TableInfo.Column("activityTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivities = new TableInfo("activities", _columnsActivities, _foreignKeysActivities, _indicesActivities);
        final TableInfo _existingActivities = TableInfo.read(db, "activities");
        if (! _infoActivities.equals(_existingActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "activities(com.talvonix.talvonix.repository.data.UserActivity).\n"
                  + " Expected:\n" + _infoActivities + "\n"
                  + " Found:\n" + _existingActivities);
        }
        // user_tracks expects all eleven columns to be NOT NULL, so every entry in this map has
        // its flag set to true.
        final HashMap<String, TableInfo.Column> _columnsUserTracks = new HashMap<String, TableInfo.Column>(11);
        _columnsUserTracks.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("conducted_at", new TableInfo.Column("conducted_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("isReadyToSendLocationToServer", new TableInfo.Column("isReadyToSendLocationToServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTracks.put("response_id", new TableInfo.Column("response_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTracks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTracks = new TableInfo("user_tracks", _columnsUserTracks, _foreignKeysUserTracks, _indicesUserTracks);
        final TableInfo _existingUserTracks = TableInfo.read(db, "user_tracks");
        if (! _infoUserTracks.equals(_existingUserTracks)) {
          return new RoomOpenHelper.ValidationResult(false, "user_tracks(com.talvonix.talvonix.repository.data.UserTrack).\n"
                  + " Expected:\n" + _infoUserTracks + "\n"
                  + " Found:\n" + _existingUserTracks);
        }
        // supervisor_locations expects s_id at position 1 and _id at 2. supervisorId is required
        // but has position 0.
        final HashMap<String, TableInfo.Column> _columnsSupervisorLocations = new HashMap<String, TableInfo.Column>(11);
        _columnsSupervisorLocations.put("s_id", new TableInfo.Column("s_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("supervisorId", new TableInfo.Column("supervisorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("_id", new TableInfo.Column("_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("box_number", new TableInfo.Column("box_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("polygon", new TableInfo.Column("polygon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("total_number_of_assigned", new TableInfo.Column("total_number_of_assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("total_number_of_submitted", new TableInfo.Column("total_number_of_submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("total_number_of_approved", new TableInfo.Column("total_number_of_approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("progress_status", new TableInfo.Column("progress_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorLocations.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorLocations = new TableInfo("supervisor_locations", _columnsSupervisorLocations, _foreignKeysSupervisorLocations, _indicesSupervisorLocations);
        final TableInfo _existingSupervisorLocations = TableInfo.read(db, "supervisor_locations");
        if (! _infoSupervisorLocations.equals(_existingSupervisorLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "supervisor_locations(com.talvonix.talvonix.repository.data.SupervisorLocations).\n"
                  + " Expected:\n" + _infoSupervisorLocations + "\n"
                  + " Found:\n" + _existingSupervisorLocations);
        }
        // supervisor_surveys expects only _id, name and supervisor_id, all required text.
        final HashMap<String, TableInfo.Column> _columnsSupervisorSurveys = new HashMap<String, TableInfo.Column>(3);
        _columnsSupervisorSurveys.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorSurveys.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorSurveys.put("supervisor_id", new TableInfo.Column("supervisor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorSurveys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorSurveys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorSurveys = new TableInfo("supervisor_surveys", _columnsSupervisorSurveys, _foreignKeysSupervisorSurveys, _indicesSupervisorSurveys);
        final TableInfo _existingSupervisorSurveys = TableInfo.read(db, "supervisor_surveys");
        if (! _infoSupervisorSurveys.equals(_existingSupervisorSurveys)) {
          return new RoomOpenHelper.ValidationResult(false, "supervisor_surveys(com.talvonix.talvonix.repository.data.SupervisorSurveys).\n"
                  + " Expected:\n" + _infoSupervisorSurveys + "\n"
                  + " Found:\n" + _existingSupervisorSurveys);
        }
        // supervisor_tracks expects seven required columns, with trackId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsSupervisorTracks = new HashMap<String, TableInfo.Column>(7);
        _columnsSupervisorTracks.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("location_time", new TableInfo.Column("location_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorTracks.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorTracks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorTracks = new TableInfo("supervisor_tracks", _columnsSupervisorTracks, _foreignKeysSupervisorTracks, _indicesSupervisorTracks);
        final TableInfo _existingSupervisorTracks = TableInfo.read(db, "supervisor_tracks");
        if (! _infoSupervisorTracks.equals(_existingSupervisorTracks)) {
          return new RoomOpenHelper.ValidationResult(false, "supervisor_tracks(com.talvonix.talvonix.repository.data.SupervisorTrack).\n"
                  + " Expected:\n" + _infoSupervisorTracks + "\n"
                  + " Found:\n" + _existingSupervisorTracks);
        }
        // supervisor_activities expects activityType with a false NOT NULL flag, unlike
        // activities. Each table is compared only with its own expected map, so the two tables can
        // keep different rules.
        final HashMap<String, TableInfo.Column> _columnsSupervisorActivities = new HashMap<String, TableInfo.Column>(12);
        _columnsSupervisorActivities.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("activityType", new TableInfo.Column("activityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("startedAt", new TableInfo.Column("startedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("endedAt", new TableInfo.Column("endedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("responseId", new TableInfo.Column("responseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("supervisorId", new TableInfo.Column("supervisorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("surveyId", new TableInfo.Column("surveyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("questionUpdateTime", new TableInfo.Column("questionUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("isEditBySupervisor", new TableInfo.Column("isEditBySupervisor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorActivities.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorActivities = new TableInfo("supervisor_activities", _columnsSupervisorActivities, _foreignKeysSupervisorActivities, _indicesSupervisorActivities);
        final TableInfo _existingSupervisorActivities = TableInfo.read(db, "supervisor_activities");
        if (! _infoSupervisorActivities.equals(_existingSupervisorActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "supervisor_activities(com.talvonix.talvonix.repository.data.SupervisorActivity).\n"
                  + " Expected:\n" + _infoSupervisorActivities + "\n"
                  + " Found:\n" + _existingSupervisorActivities);
        }
        // supervisor_poi expects its three key columns at positions 1 to 3, and response_id,
        // shop_name, categories and accuracy as nullable.
        final HashMap<String, TableInfo.Column> _columnsSupervisorPoi = new HashMap<String, TableInfo.Column>(11);
        _columnsSupervisorPoi.put("point_of_interest_id", new TableInfo.Column("point_of_interest_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("gridBoxId", new TableInfo.Column("gridBoxId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("response_id", new TableInfo.Column("response_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("supervisorId", new TableInfo.Column("supervisorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("shop_name", new TableInfo.Column("shop_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupervisorPoi.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorPoi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorPoi = new TableInfo("supervisor_poi", _columnsSupervisorPoi, _foreignKeysSupervisorPoi, _indicesSupervisorPoi);
        final TableInfo _existingSupervisorPoi = TableInfo.read(db, "supervisor_poi");
        if (! _infoSupervisorPoi.equals(_existingSupervisorPoi)) {
          return new RoomOpenHelper.ValidationResult(false, "supervisor_poi(com.talvonix.talvonix.repository.data.SupervisorPoi).\n"
                  + " Expected:\n" + _infoSupervisorPoi + "\n"
                  + " Found:\n" + _existingSupervisorPoi);
        }
        // my_survey_editing expects four required text columns, keyed by submissionId.
        final HashMap<String, TableInfo.Column> _columnsMySurveyEditing = new HashMap<String, TableInfo.Column>(4);
        _columnsMySurveyEditing.put("submissionId", new TableInfo.Column("submissionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyEditing.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyEditing.put("updatedResponse", new TableInfo.Column("updatedResponse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyEditing.put("survey_editing_time", new TableInfo.Column("survey_editing_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMySurveyEditing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMySurveyEditing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMySurveyEditing = new TableInfo("my_survey_editing", _columnsMySurveyEditing, _foreignKeysMySurveyEditing, _indicesMySurveyEditing);
        final TableInfo _existingMySurveyEditing = TableInfo.read(db, "my_survey_editing");
        if (! _infoMySurveyEditing.equals(_existingMySurveyEditing)) {
          return new RoomOpenHelper.ValidationResult(false, "my_survey_editing(com.talvonix.talvonix.repository.data.MySurveyEditing).\n"
                  + " Expected:\n" + _infoMySurveyEditing + "\n"
                  + " Found:\n" + _existingMySurveyEditing);
        }
        // my_survey_ready_forQc marks ready_status and ready_status_message as NOT NULL. These
        // flags must change together with the CREATE statement for this table.
        final HashMap<String, TableInfo.Column> _columnsMySurveyReadyForQc = new HashMap<String, TableInfo.Column>(4);
        _columnsMySurveyReadyForQc.put("submissionId", new TableInfo.Column("submissionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyReadyForQc.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyReadyForQc.put("ready_status_message", new TableInfo.Column("ready_status_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMySurveyReadyForQc.put("ready_status", new TableInfo.Column("ready_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMySurveyReadyForQc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMySurveyReadyForQc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMySurveyReadyForQc = new TableInfo("my_survey_ready_forQc", _columnsMySurveyReadyForQc, _foreignKeysMySurveyReadyForQc, _indicesMySurveyReadyForQc);
        final TableInfo _existingMySurveyReadyForQc = TableInfo.read(db, "my_survey_ready_forQc");
        if (! _infoMySurveyReadyForQc.equals(_existingMySurveyReadyForQc)) {
          return new RoomOpenHelper.ValidationResult(false, "my_survey_ready_forQc(com.talvonix.talvonix.repository.data.MySurveyReadyForQc).\n"
                  + " Expected:\n" + _infoMySurveyReadyForQc + "\n"
                  + " Found:\n" + _existingMySurveyReadyForQc);
        }
        // customer_codes expects customerCode as its only key column and six required REAL
        // columns, including the conLng spelling.
        final HashMap<String, TableInfo.Column> _columnsCustomerCodes = new HashMap<String, TableInfo.Column>(7);
        _columnsCustomerCodes.put("customerCode", new TableInfo.Column("customerCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("cosLat", new TableInfo.Column("cosLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("conLng", new TableInfo.Column("conLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("sinLat", new TableInfo.Column("sinLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCodes.put("sinLng", new TableInfo.Column("sinLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerCodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerCodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerCodes = new TableInfo("customer_codes", _columnsCustomerCodes, _foreignKeysCustomerCodes, _indicesCustomerCodes);
        final TableInfo _existingCustomerCodes = TableInfo.read(db, "customer_codes");
        if (! _infoCustomerCodes.equals(_existingCustomerCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_codes(com.talvonix.talvonix.repository.data.CustomerCodes).\n"
                  + " Expected:\n" + _infoCustomerCodes + "\n"
                  + " Found:\n" + _existingCustomerCodes);
        }
        // SurveysRemoteKeys is the last table checked, so it is reached only when every earlier
        // table matched.
        final HashMap<String, TableInfo.Column> _columnsSurveysRemoteKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsSurveysRemoteKeys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveysRemoteKeys.put("enumeratorId", new TableInfo.Column("enumeratorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveysRemoteKeys.put("prevPage", new TableInfo.Column("prevPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveysRemoteKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveysRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveysRemoteKeys = new TableInfo("SurveysRemoteKeys", _columnsSurveysRemoteKeys, _foreignKeysSurveysRemoteKeys, _indicesSurveysRemoteKeys);
        final TableInfo _existingSurveysRemoteKeys = TableInfo.read(db, "SurveysRemoteKeys");
        if (! _infoSurveysRemoteKeys.equals(_existingSurveysRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveysRemoteKeys(com.talvonix.talvonix.repository.data.SurveysRemoteKeys).\n"
                  + " Expected:\n" + _infoSurveysRemoteKeys + "\n"
                  + " Found:\n" + _existingSurveysRemoteKeys);
        }
        // Reached only when all 28 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "43eea2466ab2add7dd8efbb746dd77e9", "b0b65621e4e98931c7519789820af68a");
    // The configuration passes the file name and the RoomOpenHelper callback on to the factory. A
    // null name gives an in-memory database, whose contents are lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the builder decides which SQLite
    // implementation opens the file. The file is opened later, on the first call to
    // getWritableDatabase or getReadableDatabase, and that call runs the create, migrate, validate
    // and open steps above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Gives the tracker the table names it watches, so observers registered on them are told after
   * writes. The shadow-table map is empty because no FTS table is declared, and the view map is
   * empty because no views are declared. Both are created with capacity 0 because nothing is added
   * to them.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "survey","Question","Answer","SurveyAudio","OfflineSurvey","SurveyMedia","survey_grid","enumerator","SurveyVideo","saved_survey","poi","my_survey","PoiCategory","my_survey_answer","Team","Rating","schedulers","activities","user_tracks","supervisor_locations","supervisor_surveys","supervisor_tracks","supervisor_activities","supervisor_poi","my_survey_editing","my_survey_ready_forQc","customer_codes","SurveysRemoteKeys");
  }

  /**
   * Empties every table in the list but keeps the table structures and room_master_table. The
   * deletes share one transaction, so either every table is emptied or, if any DELETE throws,
   * endTransaction rolls all of them back.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws an IllegalStateException on the main thread unless the builder
    // allowed main-thread queries, since emptying 28 tables and vacuuming can block for a long
    // time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not yet open, which runs the open steps above
    // before the first DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the superclass rather than on _db directly, so Room's
      // own transaction handling stays in step with it.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Answer`");
      _db.execSQL("DELETE FROM `SurveyAudio`");
      _db.execSQL("DELETE FROM `OfflineSurvey`");
      _db.execSQL("DELETE FROM `SurveyMedia`");
      _db.execSQL("DELETE FROM `survey_grid`");
      _db.execSQL("DELETE FROM `enumerator`");
      _db.execSQL("DELETE FROM `SurveyVideo`");
      _db.execSQL("DELETE FROM `saved_survey`");
      _db.execSQL("DELETE FROM `poi`");
      _db.execSQL("DELETE FROM `my_survey`");
      _db.execSQL("DELETE FROM `PoiCategory`");
      _db.execSQL("DELETE FROM `my_survey_answer`");
      _db.execSQL("DELETE FROM `Team`");
      _db.execSQL("DELETE FROM `Rating`");
      _db.execSQL("DELETE FROM `schedulers`");
      _db.execSQL("DELETE FROM `activities`");
      _db.execSQL("DELETE FROM `user_tracks`");
      _db.execSQL("DELETE FROM `supervisor_locations`");
      _db.execSQL("DELETE FROM `supervisor_surveys`");
      _db.execSQL("DELETE FROM `supervisor_tracks`");
      _db.execSQL("DELETE FROM `supervisor_activities`");
      _db.execSQL("DELETE FROM `supervisor_poi`");
      _db.execSQL("DELETE FROM `my_survey_editing`");
      _db.execSQL("DELETE FROM `my_survey_ready_forQc`");
      _db.execSQL("DELETE FROM `customer_codes`");
      _db.execSQL("DELETE FROM `SurveysRemoteKeys`");
      // Success is marked only after all 28 deletes. If any delete throws first, this step is
      // skipped, and the transaction is rolled back in the finally block.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits when success was marked and rolls back otherwise. Once no
      // transaction remains open, Room's invalidation tracker checks for changed tables, so
      // observers learn that the tables were emptied.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
      // opened an outer one, since endTransaction above then closed only the inner level.
      // Otherwise VACUUM rebuilds the file, so the pages freed by the deletes are given back and
      // the file shrinks. The checkpoint and this step run even when the deletes failed and were
      // rolled back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation reports through its
   * static getRequiredConverters. When the database is built, Room checks these against the
   * converters given on the builder, so a missing converter is reported then rather than at query
   * time. A DAO added to the class needs an entry here too.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SurveyDAO.class, SurveyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDAO.class, QuestionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnswerDAO.class, AnswerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyAudioDAO.class, SurveyAudioDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDAO.class, OfflineDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyMediaDAO.class, SurveyMediaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyGridDAO.class, SurveyGridDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnumeratorDAO.class, EnumeratorDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyVideoDAO.class, SurveyVideoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedSurveyDAO.class, SavedSurveyDAO_Impl.getRequiredConverters());
    // MySurveyDAO is put before POIDAO here, the reverse of the field order. HashMap does not keep
    // insertion order, so the order of these puts has no effect.
    _typeConvertersMap.put(MySurveyDAO.class, MySurveyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(POIDAO.class, POIDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PoiCategoryDAO.class, PoiCategoryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MySurveyAnswerDAO.class, MySurveyAnswerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamDAO.class, TeamDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RatingDAO.class, RatingDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SchedulersDao.class, SchedulersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDAO.class, UserActivityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTrackDAO.class, UserTrackDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupervisorTrackDAO.class, SupervisorTrackDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupervisorLocationDAO.class, SupervisorLocationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupervisorSurveysDAO.class, SupervisorSurveysDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupervisorActivityDAO.class, SupervisorActivityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupervisorPoiDAO.class, SupervisorPoiDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MySurveyEditingDao.class, MySurveyEditingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MySurveyReadyForQcDao.class, MySurveyReadyForQcDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveysKeysDao.class, SurveysKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerCodeDAO.class, CustomerCodeDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no auto migration needs a spec instance, so the builder does not
   * have to be given any AutoMigrationSpec objects.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over a zero-length array gives a fixed-size empty list, so no automatic
    // migrations are offered, and adding to the returned list throws
    // UnsupportedOperationException. Moving between versions therefore depends on the Migration
    // objects given to the builder, or on a destructive reset.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * The first check runs without the lock, so once _surveyDAO is set, later calls return it after
   * a single volatile read. The second check inside the lock stops two threads that both saw null
   * from building two instances. For example, threads A and B both find null; A takes the lock and
   * creates the object, then B enters, finds it set and returns the same one.
   */
  @Override
  public SurveyDAO surveyDAO() {
    if (_surveyDAO != null) {
      return _surveyDAO;
    } else {
      // The lock is this database object, which every accessor below shares, so the first-time
      // creation of different DAOs waits on the same monitor.
      synchronized(this) {
        if(_surveyDAO == null) {
          _surveyDAO = new SurveyDAO_Impl(this);
        }
        // The slow path returns while still holding the lock, so it returns the value it has just
        // confirmed is non-null.
        return _surveyDAO;
      }
    }
  }

  /**
   * Uses the same two checks as surveyDAO(). QuestionDAO_Impl receives this database instance, so
   * every caller shares one object tied to this database.
   */
  @Override
  public QuestionDAO questionDAO() {
    if (_questionDAO != null) {
      return _questionDAO;
    } else {
      synchronized(this) {
        if(_questionDAO == null) {
          _questionDAO = new QuestionDAO_Impl(this);
        }
        return _questionDAO;
      }
    }
  }

  /**
   * Builds AnswerDAO_Impl at most once. A thread that arrives while another is creating it waits
   * on the shared lock and then returns the finished instance.
   */
  @Override
  public AnswerDAO answerDAO() {
    if (_answerDAO != null) {
      return _answerDAO;
    } else {
      synchronized(this) {
        if(_answerDAO == null) {
          _answerDAO = new AnswerDAO_Impl(this);
        }
        return _answerDAO;
      }
    }
  }

  /**
   * audioDAO() returns the SurveyAudioDAO type, so callers must use this name rather than one
   * built from the type. It stores its result in _surveyAudioDAO.
   */
  @Override
  public SurveyAudioDAO audioDAO() {
    if (_surveyAudioDAO != null) {
      return _surveyAudioDAO;
    } else {
      synchronized(this) {
        if(_surveyAudioDAO == null) {
          _surveyAudioDAO = new SurveyAudioDAO_Impl(this);
        }
        return _surveyAudioDAO;
      }
    }
  }

  /**
   * offlineDAO() creates OfflineDAO_Impl on first use and returns the same instance after that,
   * for every thread.
   */
  @Override
  public OfflineDAO offlineDAO() {
    if (_offlineDAO != null) {
      return _offlineDAO;
    } else {
      synchronized(this) {
        if(_offlineDAO == null) {
          _offlineDAO = new OfflineDAO_Impl(this);
        }
        return _offlineDAO;
      }
    }
  }

  /**
   * mediaDAO() returns the SurveyMediaDAO type and stores its result in _surveyMediaDAO, following
   * the same naming pattern as audioDAO().
   */
  @Override
  public SurveyMediaDAO mediaDAO() {
    if (_surveyMediaDAO != null) {
      return _surveyMediaDAO;
    } else {
      synchronized(this) {
        if(_surveyMediaDAO == null) {
          _surveyMediaDAO = new SurveyMediaDAO_Impl(this);
        }
        return _surveyMediaDAO;
      }
    }
  }

  /**
   * surveyGridDAO() builds SurveyGridDAO_Impl once, guarded by the unlocked check and the check
   * inside the lock.
   */
  @Override
  public SurveyGridDAO surveyGridDAO() {
    if (_surveyGridDAO != null) {
      return _surveyGridDAO;
    } else {
      synchronized(this) {
        if(_surveyGridDAO == null) {
          _surveyGridDAO = new SurveyGridDAO_Impl(this);
        }
        return _surveyGridDAO;
      }
    }
  }

  /**
   * enumeratorDAO() returns the single EnumeratorDAO_Impl. The unlocked read keeps repeat calls
   * from contending on the shared monitor.
   */
  @Override
  public EnumeratorDAO enumeratorDAO() {
    if (_enumeratorDAO != null) {
      return _enumeratorDAO;
    } else {
      synchronized(this) {
        if(_enumeratorDAO == null) {
          _enumeratorDAO = new EnumeratorDAO_Impl(this);
        }
        return _enumeratorDAO;
      }
    }
  }

  /**
   * videoDAO() returns the SurveyVideoDAO type and fills _surveyVideoDAO, completing the audio,
   * media and video trio whose accessor names drop the type prefix.
   */
  @Override
  public SurveyVideoDAO videoDAO() {
    if (_surveyVideoDAO != null) {
      return _surveyVideoDAO;
    } else {
      synchronized(this) {
        if(_surveyVideoDAO == null) {
          _surveyVideoDAO = new SurveyVideoDAO_Impl(this);
        }
        return _surveyVideoDAO;
      }
    }
  }

  /**
   * The method has the same name as the SavedSurveyDAO type. Java keeps method names and type
   * names apart, so both can exist. Callers must use this exact name, since it overrides the
   * declaration in TalvoNixDB.
   */
  @Override
  public SavedSurveyDAO SavedSurveyDAO() {
    if (_savedSurveyDAO != null) {
      return _savedSurveyDAO;
    } else {
      synchronized(this) {
        if(_savedSurveyDAO == null) {
          _savedSurveyDAO = new SavedSurveyDAO_Impl(this);
        }
        return _savedSurveyDAO;
      }
    }
  }

  /**
   * POIDAO() uses its type's name as the method name, as SavedSurveyDAO() does, and so do
   * MySurveyDAO(), PoiCategoryDAO() and MySurveyAnswerDAO() below. The result is kept in _pOIDAO.
   */
  @Override
  public POIDAO POIDAO() {
    if (_pOIDAO != null) {
      return _pOIDAO;
    } else {
      synchronized(this) {
        if(_pOIDAO == null) {
          _pOIDAO = new POIDAO_Impl(this);
        }
        return _pOIDAO;
      }
    }
  }

  /**
   * MySurveyDAO() builds MySurveyDAO_Impl once under the shared lock and afterwards returns it
   * without locking.
   */
  @Override
  public MySurveyDAO MySurveyDAO() {
    if (_mySurveyDAO != null) {
      return _mySurveyDAO;
    } else {
      synchronized(this) {
        if(_mySurveyDAO == null) {
          _mySurveyDAO = new MySurveyDAO_Impl(this);
        }
        return _mySurveyDAO;
      }
    }
  }

  /**
   * PoiCategoryDAO() returns the one PoiCategoryDAO_Impl for this database, created on the first
   * call.
   */
  @Override
  public PoiCategoryDAO PoiCategoryDAO() {
    if (_poiCategoryDAO != null) {
      return _poiCategoryDAO;
    } else {
      synchronized(this) {
        if(_poiCategoryDAO == null) {
          _poiCategoryDAO = new PoiCategoryDAO_Impl(this);
        }
        return _poiCategoryDAO;
      }
    }
  }

  /**
   * MySurveyAnswerDAO() follows the same pattern. A thread that sees null outside the lock checks
   * again inside it before creating anything.
   */
  @Override
  public MySurveyAnswerDAO MySurveyAnswerDAO() {
    if (_mySurveyAnswerDAO != null) {
      return _mySurveyAnswerDAO;
    } else {
      synchronized(this) {
        if(_mySurveyAnswerDAO == null) {
          _mySurveyAnswerDAO = new MySurveyAnswerDAO_Impl(this);
        }
        return _mySurveyAnswerDAO;
      }
    }
  }

  /**
   * teamDAO() returns the single TeamDAO_Impl, creating it when _teamDAO is still null.
   */
  @Override
  public TeamDAO teamDAO() {
    if (_teamDAO != null) {
      return _teamDAO;
    } else {
      synchronized(this) {
        if(_teamDAO == null) {
          _teamDAO = new TeamDAO_Impl(this);
        }
        return _teamDAO;
      }
    }
  }

  /**
   * ratingDAO() creates RatingDAO_Impl on the first call. Later calls return the cached instance
   * from the volatile field.
   */
  @Override
  public RatingDAO ratingDAO() {
    if (_ratingDAO != null) {
      return _ratingDAO;
    } else {
      synchronized(this) {
        if(_ratingDAO == null) {
          _ratingDAO = new RatingDAO_Impl(this);
        }
        return _ratingDAO;
      }
    }
  }

  /**
   * schedulersDao() spells the suffix as Dao, as its SchedulersDao type does. It caches the
   * instance in _schedulersDao.
   */
  @Override
  public SchedulersDao schedulersDao() {
    if (_schedulersDao != null) {
      return _schedulersDao;
    } else {
      synchronized(this) {
        if(_schedulersDao == null) {
          _schedulersDao = new SchedulersDao_Impl(this);
        }
        return _schedulersDao;
      }
    }
  }

  /**
   * userActivityDao() uses the Dao spelling, while its return type is UserActivityDAO, so the
   * accessor and type names differ in case.
   */
  @Override
  public UserActivityDAO userActivityDao() {
    if (_userActivityDAO != null) {
      return _userActivityDAO;
    } else {
      synchronized(this) {
        if(_userActivityDAO == null) {
          _userActivityDAO = new UserActivityDAO_Impl(this);
        }
        return _userActivityDAO;
      }
    }
  }

  /**
   * userTrackDao() returns the UserTrackDAO type and caches it in _userTrackDAO, with the same mix
   * of Dao and DAO spellings.
   */
  @Override
  public UserTrackDAO userTrackDao() {
    if (_userTrackDAO != null) {
      return _userTrackDAO;
    } else {
      synchronized(this) {
        if(_userTrackDAO == null) {
          _userTrackDAO = new UserTrackDAO_Impl(this);
        }
        return _userTrackDAO;
      }
    }
  }

  /**
   * supervisorTrackDao() builds SupervisorTrackDAO_Impl once and returns it to every later caller.
   */
  @Override
  public SupervisorTrackDAO supervisorTrackDao() {
    if (_supervisorTrackDAO != null) {
      return _supervisorTrackDAO;
    } else {
      synchronized(this) {
        if(_supervisorTrackDAO == null) {
          _supervisorTrackDAO = new SupervisorTrackDAO_Impl(this);
        }
        return _supervisorTrackDAO;
      }
    }
  }

  /**
   * supervisorLocationDao() follows the same two-check pattern and caches its result in
   * _supervisorLocationDAO.
   */
  @Override
  public SupervisorLocationDAO supervisorLocationDao() {
    if (_supervisorLocationDAO != null) {
      return _supervisorLocationDAO;
    } else {
      synchronized(this) {
        if(_supervisorLocationDAO == null) {
          _supervisorLocationDAO = new SupervisorLocationDAO_Impl(this);
        }
        return _supervisorLocationDAO;
      }
    }
  }

  /**
   * The name is spelled supervisoSurveysDao and must stay that way to override the TalvoNixDB
   * declaration. It returns the single SupervisorSurveysDAO_Impl.
   */
  @Override
  public SupervisorSurveysDAO supervisoSurveysDao() {
    if (_supervisorSurveysDAO != null) {
      return _supervisorSurveysDAO;
    } else {
      synchronized(this) {
        if(_supervisorSurveysDAO == null) {
          _supervisorSurveysDAO = new SupervisorSurveysDAO_Impl(this);
        }
        return _supervisorSurveysDAO;
      }
    }
  }

  /**
   * supervisorActivityDao() returns the single SupervisorActivityDAO_Impl, created under the
   * shared lock on first use.
   */
  @Override
  public SupervisorActivityDAO supervisorActivityDao() {
    if (_supervisorActivityDAO != null) {
      return _supervisorActivityDAO;
    } else {
      synchronized(this) {
        if(_supervisorActivityDAO == null) {
          _supervisorActivityDAO = new SupervisorActivityDAO_Impl(this);
        }
        return _supervisorActivityDAO;
      }
    }
  }

  /**
   * supervisorPoiDao() caches SupervisorPoiDAO_Impl in _supervisorPoiDAO after the first call.
   */
  @Override
  public SupervisorPoiDAO supervisorPoiDao() {
    if (_supervisorPoiDAO != null) {
      return _supervisorPoiDAO;
    } else {
      synchronized(this) {
        if(_supervisorPoiDAO == null) {
          _supervisorPoiDAO = new SupervisorPoiDAO_Impl(this);
        }
        return _supervisorPoiDAO;
      }
    }
  }

  /**
   * mySurveyEditingDao() builds MySurveyEditingDao_Impl once and afterwards returns it with a
   * single volatile read.
   */
  @Override
  public MySurveyEditingDao mySurveyEditingDao() {
    if (_mySurveyEditingDao != null) {
      return _mySurveyEditingDao;
    } else {
      synchronized(this) {
        if(_mySurveyEditingDao == null) {
          _mySurveyEditingDao = new MySurveyEditingDao_Impl(this);
        }
        return _mySurveyEditingDao;
      }
    }
  }

  /**
   * mySurveyReadyForQcDao() returns the one MySurveyReadyForQcDao_Impl, created inside the lock
   * when the field is still null.
   */
  @Override
  public MySurveyReadyForQcDao mySurveyReadyForQcDao() {
    if (_mySurveyReadyForQcDao != null) {
      return _mySurveyReadyForQcDao;
    } else {
      synchronized(this) {
        if(_mySurveyReadyForQcDao == null) {
          _mySurveyReadyForQcDao = new MySurveyReadyForQcDao_Impl(this);
        }
        return _mySurveyReadyForQcDao;
      }
    }
  }

  /**
   * surveysRemoteKeysDao() returns the SurveysKeysDao type, so callers use this accessor name even
   * though the type name drops "Remote".
   */
  @Override
  public SurveysKeysDao surveysRemoteKeysDao() {
    if (_surveysKeysDao != null) {
      return _surveysKeysDao;
    } else {
      synchronized(this) {
        if(_surveysKeysDao == null) {
          _surveysKeysDao = new SurveysKeysDao_Impl(this);
        }
        return _surveysKeysDao;
      }
    }
  }

  /**
   * customerCodeDao() is the last accessor. It creates CustomerCodeDAO_Impl on first use and
   * returns the cached instance from then on.
   */
  @Override
  public CustomerCodeDAO customerCodeDao() {
    if (_customerCodeDAO != null) {
      return _customerCodeDAO;
    } else {
      synchronized(this) {
        if(_customerCodeDAO == null) {
          _customerCodeDAO = new CustomerCodeDAO_Impl(this);
        }
        return _customerCodeDAO;
      }
    }
  }
}
