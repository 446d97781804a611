/*
 * Gathers app-wide constants: numeric IDs for alarms, services and jobs, network timeouts, time
 * intervals, and the string keys used for preferences, intents, device details and sensor
 * metadata. Most are compile-time constants inlined at each use. groupId and BASE_URL are mutable
 * vars, and BASE_WEB_VIEW_URL and arr_education are plain vals, set up when the file's properties
 * are first initialised.
 */
package com.talvonix.talvonix.utils

/**
 * Mutable and shared by the whole process: it starts at 100, and any write changes the value every
 * reader sees.
 */
var groupId: Int = 100
const val lat = "latitude"
const val lng = "longitude"

/**
 * No two of the IDs from here to LocationTrack_Supervisor_ID share a value, and they fall in
 * several separate ranges rather than one run.
 */
const val USER_TRACKING_ALARM_ID = 1307
const val SEND_USER_TRACKS_SERVICE_ID = 1308
const val ACTIVITY_SERVICE_ID = 1304
const val DATA_SERVICE_ID = 1299
const val DRAFT_SERVICE_ID = 1300
const val MEDIA_SERVICE_ID = 1301
const val DELETE_MEDIA_SERVICE_ID = 1302
const val SurveyEditService = 252
const val EDITINGTIMESERVICE=1310
const val PROFILE_SERVICE_ID = 1305
const val STATUS_SERVICE_ID = 1303
const val COPY_SERVICE_ID = 99
const val GRID_SYNC_SERVICE_ID = 1609
const val LocationTrackJobId = 1309
const val STREET_TAGGING_SERVICE_ID = 300
const val LocationTrack_Service_ID = 1306
const val LocationTrack_Supervisor_ID = 965

/**
 * These two thresholds differ in type: the first is an Int and the second a Long, so callers
 * working in Long need the second one or a conversion.
 */
const val IMPROVE_ACCURACY_TIME_THRESHOLD = 10

const val IMPROVE_ACCURACY_TIME_THRESHOLD_TWO_SECONDS = 2L

const val VIDEO_CHOOSE_TIME = 61000
const val VIDEO_COUNT = "video_count"
const val IMAGE_COUNT = "image_count"
const val AUDIO_COUNT = "audio_count"

const val TOTAL_COUNT_LOCAL = "total_count_local"


const val APP_VERSION_CODE = "app_version_code"
const val APP_VERSION_NAME = "app_version_name"

const val TOTAL_MILLISECONDS_IN_CONDUCTOR = "totalMillisInConductor"
const val IMAGE_PARAM_NAME = "image_file"


const val font_size = 28f




/**
 * Both click timeouts are Long: 1000 for list items and 500 for surveys.
 */
const val CLICK_TIMEOUT_LIST = 1000L
const val CLICK_TIMEOUT_SURVEY = 500L

const val THUMBNAIL_SIZE = 400
const val LOW_QUALITY = 0

/**
 * Read from the talvonix.base_url system property when it is set, otherwise the built-in default.
 * Because it is a var it can be reassigned later, and every reader then sees the new value.
 */
var BASE_URL = System.getProperty("talvonix.base_url") ?: "https://backend.example/api/"
/**
 * Unlike BASE_URL this is a val, fixed to the system property or the default when the file's
 * properties are initialised.
 */
val BASE_WEB_VIEW_URL = System.getProperty("talvonix.web_view_url") ?: "http://203.0.113.10:8080/api/"
const val PARAM_BODY = "body"

const val Enumerator_Id = "enumerator_id"
const val Question_No = "question_no"
const val Survey_id = "survey_id"
const val Survey_Start_Time = "survey_start_time"
const val Survey_Name = "survey_name"
const val Unknown = "Unknown"
const val HEADER_AUTH = "Authorization"
const val ML_DETECTIONS = "ml_detections"

// Connection Timeouts

const val DEFAULT_CONNECT_TIMEOUT = 60L
/**
 * Media calls get 300 against 60 for default and question calls, five times as long; all of these
 * values are Long.
 */
const val DEFAULT_READ_TIMEOUT = 60L
const val DEFAULT_WRITE_TIMEOUT = 60L
const val WRITE_TIMEOUT_QUESTION = 60L
const val CONNECT_TIMEOUT_QUESTION = 60L
const val READ_TIMEOUT_QUESTION = 60L
const val WRITE_TIMEOUT_MEDIA = 300L
const val CONNECT_TIMEOUT_MEDIA = 300L
const val READ_TIMEOUT_MEDIA = 300L
const val PACKAGE_NAME = "com.talvonix.talvonix"
const val GOOGLE_INSTALLER = "GOOGLE_INSTALLER"

const val MIN_REQUIRED_LOCATION_ACCURACY = 30f
const val CURRENT_USER = "CURRENT_USER"
const val IS_TUTORIAL_COMPLETED = "IS_TUTORIAL_COMPLETED"
const val TOTAL_COUNT = "total_count"
const val POI_LATITUDE = "POI_LATITUDE"
const val POI_LONGITUDE = "POI_LONGITUDE"
const val GRID_PROGRESS = "GRID_PROGRESS"
const val LOCAL_POI_ID = "LOCAL_POI_ID"
const val POI_ID = "POI_ID"
const val SHOW_PAGE_TUTORIAL = "SHOW_PAGE_TUTORIAL"
const val GRID_ID = "GRID_ID"
const val IS_POI_SYNCHED = "IS_POI_SYNCHED"
const val REFRESHED_DEVICE_TOKEN = "REFRESHED_DEVICE_TOKEN"
/**
 * These are key names, not durations; the numeric defaults are the DEFAULT_* values above.
 */
const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
const val READ_TIMEOUT = "READ_TIMEOUT"
const val APP_REFRESH_TOKEN = "APP_REFRESH_TOKEN"
const val FORCE_LOGOUT = "FORCE_LOGOUT"
const val LAST_SYNC_TIME = "LAST_SYNC_TIME"
const val SHOULD_REFRESH_DEVICE_TOKEN = "should_refresh_device_token"
const val UPDATE_TUTORIAL = "UPDATE_TUTORIAL"
const val TAG_FORCE_UPDATE = "force_update"
const val MAX_TIME_VIOLATED = "MAX_TIME_VIOLATED"
const val MIN_TIME_VIOLATED = "MIN_TIME_VIOLATED"
const val RECEIVED_WHILE_UNPUBLISHED = "RECEIVED_WHILE_UNPUBLISHED"
const val RECEIVED_AFTER_GRID_LOCK = "RECEIVED_AFTER_GRID_LOCK"
const val VISIT_COUNT_EXCEEDED = "VISIT_COUNT_EXCEEDED"
const val QUESTION_MIN_TIME_VIOLATED = "questionMinTimeViolated"
const val QUESTION_MAX_TIME_VIOLATED = "questionMaxTimeViolated"
const val UNIQUENESS_VIOLATION = "UNIQUENESS_VIOLATION"
const val WARNING_RANGE_VIOLATED = "WARNING_RANGE_VIOLATED"
/**
 * Both intervals are in milliseconds: 60 × 60 × 1000 = 3600000 for one hour, and 5 × 60 × 1000 =
 * 300000 for five minutes.
 */
const val INTERVAL_1_HOUR = 3600000L
const val INTERVAL_5_MINUTES = 5 * 60 * 1000L

/**
 * TENANT_THAI is thai while LANGUAGE_THAI below is th, so the two cannot stand in for each other
 * in comparisons.
 */
const val TENANT_THAI = "thai"
const val SENSOR_STATE_READING_TIMER = 5
const val DISTANCE_2000_M = 2000
const val LIGHT_SENSOR_TIME_THRESHOLD = 5000L
const val SURVEY_START_TIME = "SURVEY_START_TIME"
const val SURVEY_VISIT_COUNT = "survey_visit_count"
const val SURVEY_POI_NAME = "survey_poi_name"
const val DECISION_STILL = "Still"
const val DECISION_MOVING = "Moving"
/**
 * The 500 tolerance is a Double while the 2000 distance is an Int, so arithmetic mixing them needs
 * a conversion.
 */
const val TOLERANCE_500_M = 500.0
const val SENSOR_MOVEMENT_META_DATA = "sensor_movement"
/**
 * The movement, light and sound state keys all equal current_state, and their decision keys all
 * equal decision. Entries can therefore be told apart only by the sensor map they sit in.
 */
const val SENSOR_MOVEMENT_CURRENT_STATE = "current_state"
const val SENSOR_MOVEMENT_DECISION = "decision"
const val SENSOR_MOVEMENT_PERCENT_MOVING = "percent_moving"
const val SENSOR_MOVEMENT_PERCENT_STILL = "percent_still"
const val SENSOR_META_DATA = "meta_data"
const val SENSOR_LIGHT_META_DATA = "sensor_light"
const val SENSOR_LIGHT_CURRENT_STATE = "current_state"
const val SENSOR_LIGHT_PERCENT_OUTDOOR = "percent_outdoor"
const val SENSOR_LIGHT_PERCENT_INDOOR = "percent_indoor"
const val SENSOR_LIGHT_DECISION = "decision"
const val DECISION_INDOOR = "Indoor"
const val DECISION_OUTDOOR = "Outdoor"
const val SENSOR_SOUND_DATA = "sensor_sound"
const val SENSOR_SOUND_CURRENT_STATE = "current_state"
/**
 * The key written is the value, not the name. The indoor constant stores under
 * percent_conversation and the outdoor one under percent_silent.
 */
const val SENSOR_SOUND_PERCENT_INDOOR = "percent_conversation"
const val SENSOR_SOUND_PERCENT_OUTDOOR = "percent_silent"
const val SENSOR_SOUND_DECISION = "decision"
const val restrictedDistance = "restrictedDistance"
const val warningDistance = "warningDistance"
const val POINT_OF_INTEREST_ID = "point_of_interest_id"
const val VIDEO_TIME_LIMIT = 60
const val MEDIA_LENGTH_THRESHOLD = 500000
const val ROLE_ENUMERATOR = "ENUMERATOR"
const val ROLE_SUPERVISOR = "SUPERVISOR"
const val AUDIO_REQUIRED = "is_audio_required"

//Grid status
const val APPROVE = "APPROVE"
const val REJECT = "REJECT"

const val supervisorEditingFlag = "SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR"

const val refresh_upload_manager = "refresh_upload_manager"

const val poi_offset_from_grid = "offset_from_gid"


const val SPBT_DETAILS = "SPBT_Details"
const val SPBT_CODE_PREFIX = "3A000"
const val SPBT_CODE_DROPDOWN = "SPBT_code_dropdown"
const val FILE_TYPE_IMAGE = "image"
const val FILE_TYPE_AUDIO = "audio"
const val FILE_TYPE_VIDEO = "video"
const val FILE_TYPE_CONSENT = "consent_file"
const val FILE_TYPE_QUESTION_IMAGE = "question_image"


const val enumerator = "enumerator"
const val is_preview_mode = "is_preview_mode"
const val SkipQuestion = "SkipQuestion"
const val current_page__tutorial_required = "current_page_tutorial"






//en or thai
const val LANGUAGE_ENGLISH = "en"
const val LANGUAGE_THAI = "th"
/**
 * Same value as VALIDATION_NUMBER in the conductor constants, so the two strings compare equal.
 */
const val CONTACT_NUMBER = "number"
 const val show_nearby_poi = "show_nearby_poi"



const val tracking_time_survey = "survey_tracking_time"
const val is_user_come_from_revisit = "is_user_come_from_revisit"



/**
 * Stored under user_id, a different key from loggedInUserId and currentUserId below.
 */
const val loggedInToken = "user_id"
const val company_added = "company_added"
const val supervisor_editing = "supervisor_editing"
const val supervisor_response = "supervisor_response"


const val loggedInRole = "loggedInRole"
const val loggedInTenant = "loggedInTenant"
const val loggedInUserId = "loggedInUserId"

const val saved_survey_screen = "saved_survey_screen"
const val additional_permissions = "additional_permissions"



const val signup_data_exist = "signup_data_exist"

const val current_survey_inprogress = "current_survey_inprogress"
const val current_audio_inprogress = "current_audio_inprogress"
const val isQuestionVideo = "is_question_video"
const val profile = "profile"
const val PROFILE_PICTURE = "_profile.jpg"


const val  submission_id = "submission_id"
const val  submission_id_sup = "submission_id_sup"


const val push_id = "Push_id"
const val gps_setting_on = "gps_setting_on"

const val LOGGEDIN_USER_NAME = "loggedInUserName"
const val currentAuthToken = "currentAuthToken"
const val currentUserId = "currentUserId"
const val use_high_accuracy = "use_high_accuracy"
const val otp_value = "otp_value"
const val event_type = "event"
const val push_type = "push_type"
const val param_is_otp_verified = "is_otp_verified"
const val param_is_otp_btn_press = "is_send_otp"
const val verificationCode = "verificationCode"
const val grid_list_screen = "grid_list_screen"
const val flag_switch_screen = "flag_switch_screen"

const val CREATED_FOR = "created_for"
const val filter_start_date = "filter_start_date"
const val filter_end_date = "filter_end_date"
const val filter_item = "filter_item"
const val picture_count = "picture_count"

const val time_stats = "time_stats"

const val tutorialPages = "tutorialPages"
const val STEP_WISE_TUTORIAL = "stepWiseTutorial"
const val QR_SCAN_RESULT = "qr_scan_result"
const val QR_REQUEST_CODE = 101
const val isPinnedFeatureAdded = "isPinnedSurvey"
const val APP_ID = "app_id"
const val ASSOCIATED_TEAM_ID = "associated_team_id"
const val JSON = "JSON"
const val GOOGLE_MAP_BOUNDS_PADDING = 15

/**
 * Kotlin identifiers cannot start with a digit, so these network-type names carry a leading
 * underscore.
 */
const val _2G = "2G"
const val _3G = "3G"
const val _4G = "4G"
const val LANGUAGES = "LANGUAGES"
const val SHOULD_MOVE_FILES = "read_files"

const val SURVEY_UPDATE_TIME = "savedSurveyTime"
const val SUPERVISOR_CONDUCT = "supervisor_coducting"
/**
 * The array reference is fixed, but any of its five elements can still be replaced at runtime.
 */
val arr_education = arrayOf("10 Years", "12 Years", "14 Years", "16 Years", "18 Years")

//Other constants
const val INTENT_FILTER_DAY_CHANGE = "day_change"

const val STATUS_PHRASE = "statusPhrase"
const val STATUS_CODE = "statusCode"
const val SHOULD_SHOW_TUTORIAL = "shouldShowTutorial"


/**
 * RADIO_ANSWER equals ANSWER_RADIO. CHECKBOX_ANSWER is checkbox_answer while ANSWER_CHECKBOX is
 * checkbox_answers, so those two never compare equal.
 */
const val RADIO_ANSWER = "radio_answer"
const val CHECKBOX_ANSWER = "checkbox_answer"

const val REQUEST_METHOD = "request_method"
const val REQUEST_GET = "GET"
const val REQUEST_POST = "POST"

const val DEFAULT_ZOOM_LEVEL = 17f

/**
 * Result codes: 0 for success and 1 for failure.
 */
const val SUCCESS_RESULT = 0

const val FAILURE_RESULT = 1

/**
 * A custom zone ID in the GMT offset form that java.util.TimeZone accepts.
 */
const val GMT_PLUS_5 = "GMT+05:00"
const val SHOULD_RECORD_AUDIO = "SHOULD_RECORD_AUDIO"
/**
 * Distinct from VALIDATION_INTERNATIONAL_NUMBER, which adds the word international; both contain a
 * space.
 */
const val VALIDATION_PHONE = "phone number"
const val VALIDATION_EMAIL = "email"

const val DEVICE_DETAILS = "device_details"
const val DEVICE_TOKEN = "device_token"
const val DEVICE_ID = "device_id"
const val  FILTER_TYPE = "filter_type"
const val CONDUCTED_AT = "conducted_at"
const val DEVICE_TYPE = "type"
const val DEVICE_MANUFACTURER = "manufacturer"
const val DEVICE_BRAND = "brand"
const val DEVICE_MODEL = "model"
const val DEVICE_PRODUCT = "product"
const val DEVICE_BASE_OS = "os"
const val DEVICE_BASE_SDK_API = "sdk_api"
const val EDIT_SUBMISSIONS = "EDIT_SUBMISSIONS"

const val INTIMATION = "db_intimation"
