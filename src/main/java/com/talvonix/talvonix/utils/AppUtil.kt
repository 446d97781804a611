/*
 * Gathers app-wide helpers as top-level functions and in the AppUtil object: preference-backed
 * user, role and tenant lookups, SDK checks, multimedia URL building, Fetch downloads, photo
 * compression and rotation, Uri-to-path resolution, notifications and background sync. A download
 * goes from initImageDownload or requestImageDownloading through createRequest, which saves under
 * getRootDirectory, to registerFetchListener, whose listener calls back once per request and then
 * removes itself. AppUtil keeps process-wide state: the isClicked flag shared by every
 * clickWithDebounce view, and the violation flag list and map, which stay empty until
 * buildViolationFlagsList runs. User, role and tenant values are read from AppPreferences on each
 * call and are not cached here.
 */
package com.talvonix.talvonix.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.view.model.DownloadResponse
import com.talvonix.talvonix.view.model.SchedulerAlarmDetails
import com.talvonix.talvonix.view.model.SpinnerItem
import com.talvonix.talvonix.view.widgets.MySpinnerAdapter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import kotlin.math.abs
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.media.ExifInterface
import android.media.RingtoneManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxbinding3.view.clicks
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.ViolationFlag
import com.talvonix.talvonix.services.GridSyncProgressService
import com.talvonix.talvonix.services.ProfileUpdateService
import com.talvonix.talvonix.services.SendEditingSurvey
import com.talvonix.talvonix.services.SendMediaService
import com.talvonix.talvonix.services.SetReadyForQcService
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.services.UserActivitiesService
import com.talvonix.talvonix.view.activities.HomeActivity
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.random.Random
import org.apmem.tools.layouts.FlowLayout
import org.solmelor.calendarviewlib.Event
import org.json.JSONObject

/**
 * Uses String.hashCode and drops the sign, so equal strings always give the same digits, e.g. "a"
 * hashes to 97 and gives "97"; different strings can collide. Each call logs the input and the
 * result.
 */
fun getHashedCodedString(item: String) =
    abs(item.hashCode()).toString().apply { showTimberLogs("hash item is : $item with hash code " + this) }

/**
 * Joins latitude, longitude and accuracy with colons, e.g. 24.5, 67.1 and 12.0 give
 * "24.5:67.1:12.0"; a null location gives "" rather than null.
 */
fun getLocationDetailsString(locationObj: Location?): String {

    val locationStringBuilder = StringBuilder()
    locationObj?.let {
        locationStringBuilder.append(it.latitude)
        locationStringBuilder.append(":")
        locationStringBuilder.append(it.longitude)
        locationStringBuilder.append(":")
        locationStringBuilder.append(it.accuracy)
    }
    return locationStringBuilder.toString()
}

/**
 * Picks the resource by width in pixels: a 480-pixel screen reads divider_540, and a width of 540
 * or more reads divider.
 */
fun getDivider(activity: Activity): Int {
                val displayMetrics = DisplayMetrics()
                (activity.getSystemService(Context.WINDOW_SERVICE)as WindowManager).defaultDisplay.getMetrics(displayMetrics)

                val width = displayMetrics.widthPixels
                return if (width< 540) activity.resources.getInteger(R.integer.divider_540) else activity.resources.getInteger(R.integer.divider)

}

/**
 * Like gone below, it returns the constant it applied, so a call can also serve as a value.
 */
fun View.visible(): Int {
    this.visibility = View.VISIBLE
    return View.VISIBLE
}

fun View.gone(): Int {
    this.visibility = View.GONE
    return View.GONE
}


/**
 * Without storage-write permission the remote URL is loaded without caching. With it, the stale
 * cache entry for the local file is evicted, the local file is shown if present, and when online
 * the URL is downloaded with POST to "_profile.jpg" under the root folder, which is the file
 * createProfileFile names; on completion that file is evicted and shown again.
 */
fun setUpProfileImage(enumerator: Enumerator, activity: Activity, ivProfileImage: ImageView, progress_bar: ProgressBar){
    // getEnumeratorProfileUrl never returns null, so this block runs even when the URL is empty.
    getEnumeratorProfileUrl(enumerator)?.let {

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            loadProfileImage(enumerator._id, it, ivProfileImage, ImageLoadingType.NONCACHE)
        } else {
            deleteLocalProfileImage()
            // Shows the last downloaded copy at once, so the view has an image while the new
            // download runs.
            if (AppUtil.createProfileFile().exists()) {
                loadMyImageLocal(
                    ivProfileImage,
                    ImageLoadingType.CACHE,
                    R.drawable.thumbnail_image_loader,
                    AppUtil.createProfileFile().absolutePath
                )
            }
            // Offline, only the local copy is shown; a failed download also leaves it in place.
            if (Connectivity.isConnected(activity)) {
                AppUtil.initImageDownload(
                    it, "_profile.jpg", activity,
                    onImageDownloadComplete = {
                        deleteLocalProfileImage()
                        loadMyImageLocal(
                            ivProfileImage,
                            ImageLoadingType.CACHE,
                            R.drawable.thumbnail_image_loader,
                            AppUtil.createProfileFile().absolutePath
                        )

                    },
                    onError = {
                        // A failed download keeps the current image
                    }, "POST"
                )
            }
        }
    }
}

fun deleteLocalProfileImage(){
    getCacheImageLoader()
    if (AppUtil.createProfileFile().exists()) {
        clearImageFromCache("file://"+AppUtil.createProfileFile().absolutePath)
    }
}

/**
 * Prefers the thumbnail URL, then the full avatar URL, then ""; the !! cannot throw because every
 * branch yields a non-null value.
 */
fun getEnumeratorProfileUrl(enumerator: Enumerator): String {
    return when {
        enumerator.avatar_thumbnail_url != null -> { enumerator.avatar_thumbnail_url }
        enumerator.avatar_url != null -> { enumerator.avatar_url }
        else -> { "" }
    }!!

}

/**
 * Evicts both remote avatar URLs from memory and disk caches, skipping a null one; the local
 * profile file is untouched.
 */
fun clearProfileImageFromCache(enumerator: Enumerator) {
    getCacheImageLoader()
    enumerator.avatar_thumbnail_url?.let {
        clearImageFromCache(it)
    }
    enumerator.avatar_url?.let {
        clearImageFromCache(it)
    }
}

fun clearTrackingService(){

    // Request code USER_TRACKING_ALARM_ID and UserTrackingReceiver must match startTrackingAlarm, or the scheduled
    // alarm is not cancelled.
    cancelAlarmManager(USER_TRACKING_ALARM_ID, Intent(App.instance, UserTrackingReceiver::class.java))
}

fun startTrackingAlarm(){

    val intentExtra = Intent(App.instance, UserTrackingReceiver::class.java)
    // Request code USER_TRACKING_ALARM_ID is shared with clearTrackingService, so it can cancel this alarm.
    setAlarmTriggerTime(USER_TRACKING_ALARM_ID, intentExtra,
        getTwoHourIntervalTime(), App.instance)
}

fun clearEnumeratorTracking(){

    // Request code LocationTrack_Service_ID with AlarmReceiver identifies the alarm that gets cancelled.
    cancelAlarmManager(LocationTrack_Service_ID, Intent(App.instance, AlarmReceiver::class.java))
}

fun showPlayStoreActivity(context: Context){
    try {
        val viewIntent = Intent("android.intent.action.VIEW")
        viewIntent.data = Uri.parse("market://details?id=" + context.packageName)
        context.startActivity(viewIntent)
    } catch (anfe: Exception) {
        showMessage(context.getString(R.string.default_app_error))
    }
}

/**
 * NEW_TASK with CLEAR_TASK empties the task before cls starts, so back from it cannot reach
 * earlier screens.
 */
fun startAppActivityWithClearAll(activity: Activity, cls: Class<*>){
    val intent = Intent(activity, cls)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    activity.startActivity(intent)
}

fun buildAdapter(
    activity: Activity,
    spiner: Spinner,
    things: ArrayList<String>,
    hint: String
) {
    // Wraps the strings in a new list, so the hint inserted by setSpinnerAdapter never lands in
    // the caller's things list.
    val dd = things.mapTo(ArrayList()) { SpinnerItem(it) }
    activity.setSpinnerAdapter(spiner, dd, hint)
}

/**
 * Shows the items in the spinner below the hint, which takes position 0.
 */
fun Activity.setSpinnerAdapter(spinner: Spinner, items: ArrayList<SpinnerItem>, hint: String) {
    // Inserts into the caller's list itself, so passing the same list twice puts two hint rows at
    // the top.
    items.add(0, SpinnerItem(hint))
    spinner.adapter = MySpinnerAdapter(this, R.layout.auto_complete_layout, items)
}

/**
 * Debug-level Timber log; with no Timber tree planted nothing is printed.
 */
fun showTimberLogs(message: String){
    Timber.d(message)
}

/**
 * The loader configured for ImageLoadingType.CACHE; the eviction helpers act on its memory and
 * disk caches.
 */
fun getCacheImageLoader(): ImageLoader {
    return App.instance.getImageLoader(ImageLoadingType.CACHE)
}

/**
 * The authority packageName + ".provider" must match a FileProvider declared for the app; a path
 * outside that provider's configured roots makes getUriForFile throw IllegalArgumentException.
 */
fun getUri(ctx: Context, path: String): Uri {
    return FileProvider.getUriForFile(
        ctx,
        ctx.packageName + ".provider",
        File(path)
    )
}

/**
 * url must be the exact key the image was loaded under; clearing both caches makes the next load
 * go back to the source.
 */
fun clearImageFromCache(url: String) {
    getCacheImageLoader().let {
        MemoryCacheUtils.removeFromCache(url, it.memoryCache)
        DiskCacheUtils.removeFromCache(url, it.diskCache)
    }
}

/**
 * True on Q itself as well; isAndroidPieOrLess is its exact complement.
 */
fun isAboveAndroidQ() = SDK_INT >= Build.VERSION_CODES.Q

fun isAndroidQ() = SDK_INT == Build.VERSION_CODES.Q

fun isAndroidROrAbove() = SDK_INT >= Build.VERSION_CODES.R

fun isAndroid13OrAbove() = SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isAndroidPieOrLess() = SDK_INT < Build.VERSION_CODES.Q


fun setCurrentUserId(userId: String) {
    AppPreferences.putString("currentUserId", userId)
}

fun setLoggedinUserId(userId: String){
    AppPreferences.putString("loggedInUserId", userId)
}

fun isSupervisorConductor(): Boolean = AppPreferences.getBoolean("supervisor_coducting", false)

fun hideKeyboard(context: Context) {
    // A non-Activity context does nothing, since there is no window to take a token from.
    if (context is Activity) {

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        var view = context.currentFocus;
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(context);
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0);
    }
}

fun isNetworkConnected(context: Context): Boolean = Connectivity.isConnected(context)

/**
 * Case-sensitive match on the stored role; an unset role reads as "" and counts as not supervisor.
 */
fun isSupervisor(): Boolean = AppPreferences.getString("loggedInRole", "") == "SUPERVISOR"

fun isNougatOrAbove() = SDK_INT >= Build.VERSION_CODES.N

/**
 * Only Connectivity.isConnected is asked, not the network type; activity!! throws when the
 * fragment is not attached, and the false path shows the missing-internet message.
 */
fun Fragment.isWifiAvailable(): Boolean {
    return if (!Connectivity.isConnected(activity!!)) {
        showMessage(this.getString(R.string.internet_missing_msg))
        false
    } else {
        true
    }
}

/**
 * Turns on retry for the shared Fetch instance, then downloads the reload URL with GET to
 * "<qId>_img.jpg" under the root folder, tagging the DownloadResponse with qId. The URL is
 * returned at once, before the download ends; offline nothing is enqueued and neither callback
 * runs.
 */
fun reloadImage(
    qId: String,
    surveyId: String,
    questionImage: String,
    onImageDownloadComplete: (DownloadResponse) -> Unit,
    onImageDownloadFailed: (String) -> Unit
): String {
        App.instance.fetchInstance.enableRetry = true
        var path = StringBuilder()
        path.append(getPathUrlReload(surveyId, questionImage, "question_image",qId))
        showTimberLogs("path -> $path")
        AppUtil.initImageDownload(
            path.toString(),
            "${qId}_img.jpg",
            App.instance, onImageDownloadComplete,
            onImageDownloadFailed, "GET",qId
        )
        return path.toString()
    }


/**
 * Root folder path with a trailing separator, so a file name can be appended directly.
 */
fun getRootpath() = AppUtil.getRootDirectory().absolutePath + File.separator

fun getTenant(): String {
    return AppPreferences.getString("loggedInTenant", "")
}

/**
 * Exact, case-sensitive compare; an unset tenant reads as "" and gives false.
 */
fun isTenantThai(): Boolean {
    return (getTenant() == "thai")
}

fun isMarshMallowOrAbove(): Boolean {
    return SDK_INT >= Build.VERSION_CODES.M
}

fun isAtLeastVersion(version: Int): Boolean {
    return SDK_INT >= version
}

/**
 * Reads loggedInUserId when CurrentUserRole.isLoggedInUser() holds and currentUserId otherwise, ""
 * when that key is unset; setLoggedinUserId and setCurrentUserId write these keys.
 */
fun getUserId(): String {
    val preferenceKey = if (CurrentUserRole.isLoggedInUser()) "loggedInUserId" else "currentUserId"
    return AppPreferences.getString(preferenceKey, "")
}


/**
 * Public Downloads/survey_auto, created if missing; the path is returned whether or not mkdirs
 * succeeds.
 */
fun createDownloadSubFolder(): String {
    val surveyFolder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "survey_auto")
    if (!surveyFolder.exists()) {
        surveyFolder.mkdirs()
    }
    return surveyFolder.absolutePath
}

/**
 * Logs display metrics at verbose level under the Splash tag and changes nothing.
 */
fun calculateDensities(activity: Activity) {
    val metrics = activity.resources.displayMetrics
    Log.v("Splash", "======== density =======>>>>> ${metrics.density}")
    Log.v("Splash", "======== densityDpi =======>>>>> ${metrics.densityDpi}")
    Log.v("Splash", "======== scaledDensity =======>>>>> ${metrics.scaledDensity}")
    Log.v("Splash", "======== heightPixels =======>>>>> ${metrics.heightPixels}")
    Log.v("Splash", "======== widthPixels =======>>>>> ${metrics.widthPixels}")

}

/**
 * An empty string gives a new empty list; otherwise Gson parses a JSON array, e.g. ["a","b"] gives
 * two strings, and malformed JSON throws JsonSyntaxException. getArrayListInt and
 * getArrayListAlarms follow the same rule for their element types.
 */
fun getArrayList(json: String): ArrayList<String> {
    val gson = Gson()
    val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
    var arrayList = ArrayList<String>()

    if (json.isNotEmpty())
        arrayList = gson.fromJson(json, type)
    return arrayList

}
fun getArrayListInt(json: String): ArrayList<Int> {
    val gson = Gson()
    val type: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
    var arrayList = ArrayList<Int>()

    if (json.isNotEmpty())
        arrayList = gson.fromJson(json, type)
    return arrayList

}
fun getArrayListAlarms(json: String): ArrayList<SchedulerAlarmDetails> {
    val gson = Gson()
    val type: Type = object : TypeToken<ArrayList<SchedulerAlarmDetails?>?>() {}.type
    var arrayList = ArrayList<SchedulerAlarmDetails>()

    if (json.isNotEmpty())
        arrayList = gson.fromJson(json, type)
    return arrayList

}

/**
 * Only the width in pixels of the default display, read through the application context.
 */
fun getScreenDimension(): Int {
    val displayMetrics = DisplayMetrics()
    var windowManager =
        App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * When isShowPolygon is false the color argument is ignored and the transparent resource is
 * resolved instead.
 */
fun getFillColor(context: Context, color: Int, isShowPolygon: Boolean): Int {
    return ContextCompat.getColor(
        context, if (isShowPolygon) color else
            R.color.transparent
    )
}

fun getColorApp(context: Context, color: Int): Int {
    return ContextCompat.getColor(context, color)
}

/**
 * Builds BASE_URL + "v1/surveys/<surveyId>/multimedia?type=<type>&path=<imageName>", e.g. "s1",
 * "a.jpg" and "question_image" end in "s1/multimedia?type=question_image&path=a.jpg". Values are
 * appended as given, and a null imageName is written as the text null. The three builders below
 * extend this base.
 */
fun getPathUrl(surveyId: String, imageName: String?, type: String): String {
    val path = StringBuilder()
    path.append(BASE_URL)
    path.append("v1/surveys/")
    path.append(surveyId)
    path.append("/multimedia?type=")
    path.append(type)
    path.append("&path=")
    path.append(imageName)
    showTimberLogs("URL link -> $path")

    return path.toString()

}


/**
 * Adds response_id after the base query.
 */
fun getPathUrl(surveyId: String, imageName: String?, type: String, submitId: String): String {
    val path = StringBuilder()
    path.append(getPathUrl(surveyId, imageName, type))
    path.append("&response_id=")
    path.append(submitId)
    showTimberLogs("URL link SubmitId-> $path")
    return path.toString()
}

/**
 * Adds get_image_url=true and question_id; reloadImage downloads from this form.
 */
fun getPathUrlReload(surveyId: String, imageName: String?, type: String,questionId: String): String {
    val path = StringBuilder()
    path.append(getPathUrl(surveyId, imageName, type))
    path.append("&get_image_url=true")
    path.append("&question_id=")
    path.append(questionId)
    showTimberLogs("URL link Reload -> $path")

    return path.toString()
}

/**
 * Adds response_id then question_id after the base query.
 */
fun getPathUrl(surveyId: String, imageName: String?, type: String, submitId: String, questionId: String): String {
    val path = StringBuilder()
    path.append(getPathUrl(surveyId, imageName, type))
    path.append("&response_id=")
    path.append(submitId)
    path.append("&question_id=")
    path.append(questionId)
    showTimberLogs("URL link QId-> $path")
    return path.toString()
}


/**
 * Parses a fixed JSON sample into a map: string values become Strings, arrays become lists, and
 * the numeric field stays a String because it is quoted.
 */
fun getPoiMetaData(): HashMap<String, Any> {
    val gson = Gson()
    val type: Type = object : TypeToken<HashMap<String?, Any?>?>() {}.type
    val json = "{\n" +
            "  \"name\": \"Poi text type Question\",\n" +
            "  \"date\": \"2020-09-23T08:39:28.413Z\",\n" +
            "  \"time\": \"2020-09-23T08:39:28.413Z\",\n" +
            "  \"number\": \"100\",\n" +
            "  \"checkbox\": [\n" +
            "    \"first\",\n" +
            "    \"third\"\n" +
            "  ],\n" +
            "  \"radio\": \"male\",\n" +
            "  \"multi\": [\n" +
            "    \"Alex Sample\",\n" +
            "    \"Pakistan\"\n" +
            "  ]\n" +
            "}"
    return gson.fromJson(json, type)
}

/**
 * The languages the device knows, by English name, sorted and without repeats.
 */
fun getLanguages(): ArrayList<SpinnerItem> =
    Locale.getAvailableLocales().map { it.getDisplayLanguage(Locale.ENGLISH) }
        .filter { it.isNotEmpty() }.distinct().sorted().mapTo(ArrayList()) { SpinnerItem(it) }

/**
 * The dialing code of the SIM's country, or else of the network's, as digits; "" when neither
 * country is known.
 */
fun GetCountryZipCode(activity: Activity): String {
    val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val countryIso = telephonyManager.simCountryIso.takeUnless { it.isNullOrEmpty() }
        ?: telephonyManager.networkCountryIso
    if (countryIso.isNullOrEmpty()) return ""
    // getCountryCodeForRegion gives 0 for an unknown region, turned into "" below; e.g. "us" is
    // uppercased to "US" and gives "1".
    val code = PhoneNumberUtil.createInstance(activity).getCountryCodeForRegion(countryIso.uppercase(Locale.ROOT))
    return if (code == 0) "" else code.toString()
}

/**
 * Its fields are process-wide, so every caller sees one debounce flag and one pair of violation
 * flag tables.
 */
object AppUtil {

    /**
     * Shared by every clickWithDebounce listener: while true, a click on any of those views is
     * dropped.
     */
    var isClicked: Boolean = false
    var isTutorial: Boolean = true
    /**
     * Filled only by buildViolationFlagsList in insertion order; getViolationFlags returns this
     * list itself.
     */
    private var arrSurveyFlags = arrayListOf<ViolationFlag>()
    /**
     * Keys flag_name to the same ViolationFlag objects held in arrSurveyFlags; getSurveyFlagByName
     * reads it.
     */
    private var mapFlagNames = HashMap<String, ViolationFlag>()


    /**
     * With applyStyling the number is hidden, the text bold, the scroll view centred vertically
     * and the block centred; without it the number shows, the typeface resets, the scroll view
     * fills its parent from the top and the block aligns to the start. tvQText's parent must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    fun applyQuestionStyling(
        scrollView: ScrollView,
        tvNo: TextView,
        tvQText: TextView,
        applyStyling: Boolean
    ) {
        val linearLayout = tvQText.parent as LinearLayout
        val lp =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // The branch-local lp goes to the scroll view; the outer lp, width matching and height
        // wrapping, is what the linear layout receives in both cases.
        val gravity = if (applyStyling) {
            tvNo.visibility = View.GONE
            tvQText.setTypeface(tvQText.typeface, Typeface.BOLD);
            val lp =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            scrollView.layoutParams = lp
            Gravity.CENTER
        } else {
            tvNo.visibility = View.VISIBLE
            tvQText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            val lp =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            scrollView.layoutParams = lp
            Gravity.START
        }
        linearLayout.gravity = gravity
        linearLayout.layoutParams = lp
    }

    /**
     * Shows the keyboard when a touch ends; returning false leaves the event to the EditText, so
     * focus and cursor placement still happen.
     */
    fun attachKeyBoardListener(activity: Activity, etInput: EditText) {
        @SuppressLint("ClickableViewAccessibility")
        etInput.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
            }
            false
        })
    }

    /**
     * Both bounds null gives true. The start test uses created_at; the end test uses ended_at when
     * _id is empty and created_at otherwise; each test applies only when its bound is set.
     */
    fun MySurvey.between(startDate: Calendar?, endDate: Calendar?): Boolean {
        if (startDate == null && endDate == null) return true
        val updatedAt = if (_id.isNullOrEmpty()) ended_at else created_at
        // An empty or unparsable time becomes Long.MAX_VALUE, later than any endDate, so such a
        // survey fails whenever an end bound is given.
        val calMin = if (updatedAt.isNullOrEmpty()) {
            Long.MAX_VALUE
        } else {
            try {
                updatedAt.getTimeinMili()
            } catch (e: Exception) {
                Long.MAX_VALUE
            }
        }
        // created_at is tried as a formatted date, then as epoch milliseconds; text that is
        // neither makes toLong throw NumberFormatException out of this method. Empty becomes 0,
        // before any startDate.
        val conductedTimeMili = if (created_at.isNullOrEmpty()) {
            0L
        } else {
            try {
                created_at.getTimeinMili()
            } catch (e: Exception) {
                created_at.toLong()
            }
        }
        // Example: bounds at 00:00 and 23:59 of one day, a non-empty _id and created_at at 10:00
        // that day give 10:00 for both tests, so neither excludes it and the result is true.
        return !((startDate != null && conductedTimeMili < startDate.timeInMillis) ||
                (endDate != null && calMin > endDate.timeInMillis))
    }

    /**
     * throttleFirst passes the first click and drops others within 500 ms, delivering on the main
     * thread; taps at 0, 200 and 600 ms emit at 0 and 600.
     */
    fun bindClick(button: Button): Observable<Unit> =
        button.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())


    fun bindClick(button: TextView): Observable<Unit> =
        button.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * With styling, the lower- and upper-case markers are stripped and the text is wrapped in bold
     * tags before HTML parsing; a mixed-case marker stays. Without styling the text is parsed
     * unchanged.
     */
    fun boldSectionInfoQuestion(
        textView: TextView,
        text: String,
        shouldApplyStyling: Boolean
    ) {
        textView.text = loadHtml(
            if (shouldApplyStyling) {
                "<b> " +
                        text.replace("[#si#]", "")
                            .replace("[#SI#]", "") +
                        " <b>"
            } else {
                text
            }
        )
    }

    /**
     * Builds the eleven known flags and puts each into both the map and the list; the first takes
     * its texts from string resources, the rest use fixed English text. A second call appends
     * duplicates to the list, while map entries are replaced.
     */
    fun buildViolationFlagsList() {
        ViolationFlag().apply {
            flag_name = "UNIQUENESS_VIOLATION"
            title = App.instance.getString(R.string.uniqueness_violated_titile)
            explaination = App.instance.getString(R.string.uniqueness_violated_desc)
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "RECEIVED_WHILE_UNPUBLISHED"
            title = "Unpublished Survey Response"
            explaination = "Response has been received while the survey was not in the published state."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "RECEIVED_AFTER_GRID_LOCK"
            title = "Submission after Grid Lock"
            explaination = "Response has been received after locking grid."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "WARNING_RANGE_VIOLATED"
            title = "Boundary Exceed Alert"
            explaination = "Response has been submitted outside the assigned boundary limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "MAX_TIME_VIOLATED"
            title = "Time Exceed Alert"
            explaination = "Response time duration exceeded by set limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "MIN_TIME_VIOLATED"
            title = "Time Limit Alert"
            explaination = "Response time duration is less than set limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "QUESTION_MAX_TIME_VIOLATED"
            title = "Question Time Exceed Alert"
            explaination = "Question time duration exceeded by set limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "QUESTION_MIN_TIME_VIOLATED"
            title = "Question Time Limit Alert"
            explaination = "Question time duration is less than set limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "VISIT_COUNT_EXCEEDED"
            title = "Draft Review Limit Alert"
            explaination = "Response draft has been opened by enumerator more than set limit."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "SURVEY_ENDED_DUETO_SUBMISSION_RESPONSE"
            title = "Survey Ended due to submission response"
            explaination = "This Survey has been ended due to submission response."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }

        ViolationFlag().apply {
            flag_name = "DATA_QUALITY_VIOLATED"
            title = "Quality Violated"
            explaination = "Data quality has been violated against this survey."
            mapFlagNames[flag_name] = this
            arrSurveyFlags.add(this)
        }
    }

    /**
     * Starts at 1; when either side exceeds the request it takes the smaller rounded ratio, then
     * grows until pixels divided by its square are at most twice the requested pixels. Example:
     * 3000x4000 against 1080x1440 gives ratios 3 and 3; 12,000,000/9 is about 1.33 million, under
     * the 3.11 million cap, so 3.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory allocated to our
        // app, so we check that too.
        val totalPixels = (width * height).toFloat()

        // Anything more than 2x the requested pixels we'll sample down further
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

        // The loop only raises the value, so the result is never below 1.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }

        return inSampleSize
    }

    /**
     * Cancels every notification this app posted; clearNotification does the same through an
     * Activity.
     */
    fun clearAllNotifications() {
        val notificationManager =
            App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    fun clearNotification(activity: Activity) {
        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * isClicked is shared, so after a click every debounced view ignores clicks until the reset
     * posted on the clicked view runs 1000 ms later.
     */
    fun clickWithDebounce(function: () -> Unit, view: View) =
        view.setOnClickListener { v ->
            if (!isClicked) {
                isClicked = true
                function.invoke()
                v.postDelayed({ isClicked = false }, 1000)
            }
        }

    /**
     * Decodes the JPEG at a size fitting the screen with the aspect ratio kept, writes it to
     * saveFile at quality 80, then reads the EXIF orientation from the original bytes, rotates or
     * mirrors to match and rewrites saveFile at quality 100. It returns the final bitmap, or the
     * unrotated one when saveFile cannot be opened.
     */
    fun compressImage(
        saveFile: File,
        bytes: ByteArray,
        context: Activity,
        isDrawing: Boolean,
        mCameraFacing: Int
    ): Bitmap? {
        var bitmap: Bitmap? = null
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // This first decode fills only outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val actualHeight = options.outHeight
        val actualWidth = options.outWidth

        // To get the screen height/width to get same width/height in out image
        val point = Point() //Request point value from Default Display like Width,Height etc
        context.window.windowManager.defaultDisplay.getSize(point) //Get the value of parameter and set it in to Point object.
        val screenHeight = point.y.toFloat() //Get point y-axis value if requested
        val screenWidth = point.x.toFloat() //Get point x-axis value if requested

        val imgRatio = actualWidth.toFloat() / actualHeight
        val maxRatio = screenWidth / screenHeight

//'height' and 'width' variables will contain final image height & width
        var height = actualHeight
        var width = actualWidth

//This will check image is bigger than the screen size or Not if it is then it will changes its size
        if (height > screenHeight || width > screenWidth) {
            when {
                imgRatio < maxRatio -> {
                    val ratio = screenHeight / height
                    height = screenHeight.toInt()
                    width = (width * ratio).toInt()
                }
                imgRatio > maxRatio -> {
                    val ratio = screenWidth / width
                    width = screenWidth.toInt()
                    height = (height * ratio).toInt()
                }
                else -> {
                    height = screenHeight.toInt()
                    width = screenWidth.toInt()
                }
            }
        }
        // The sample size is fixed for the target size before the full decode; inJustDecodeBounds
        // must be cleared after it or the next decode again returns no pixels.
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false

//To create Bitmap object from the compress of decoded image
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        // If decoding runs out of memory the error is printed and bitmap stays null, so the
        // bitmap!! below throws NullPointerException.
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }

        try {
            scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }


        // outWidth and outHeight now hold the decoded, sampled size, so these ratios scale that
        // bitmap to exactly width by height, e.g. a 1500x2000 decode to 1080x1440 gives 0.72 on
        // both axes.
        val ratioX = width.toFloat() / options.outWidth
        val ratioY = height.toFloat() / options.outHeight
        val middleX = width / 2.0f
        val middleY = height / 2.0f

        val scaleMatrix = Matrix()
        // Scaling about the centre and drawing the bitmap centred on the same point makes it fill
        // the target.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bitmap!!,
            middleX - bitmap.width / 2,
            middleY - bitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        val out: FileOutputStream?
        try {
            out = FileOutputStream(saveFile)
            // The first write uses quality 80.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return scaledBitmap
        }
        try {
            // Reads the tag from the original JPEG bytes, copied to a temporary file. When the tag
            // is absent or NORMAL (1), 0 is used, and 0 drives the front-camera and non-drawing
            // branches below.
            val exifFile = File(saveFile.absolutePath + ".exif")
            exifFile.writeBytes(bytes)
            val exif = try {
                ExifInterface(exifFile.absolutePath)
            } finally {
                exifFile.delete()
            }
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                .let { if (it == ExifInterface.ORIENTATION_NORMAL) 0 else it }
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            if (mCameraFacing == 1 && orientation == 0) {
                // Mirror images taken with the front camera
                matrix.preScale(-1f, 1f)
                matrix.postRotate(90F)
            } else if (orientation == 6 || (orientation == 0 && !isDrawing)) {
                matrix.postRotate(90F)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 3) {
                matrix.postRotate(180F)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 8) {
                matrix.postRotate(270F)
                Log.d("EXIF", "Exif: $orientation")
            }
            // A 90 or 270 degree turn swaps the sides, e.g. 1080x1440 becomes 1440x1080.
            scaledBitmap =
                Bitmap.createBitmap(
                    scaledBitmap!!,
                    0,
                    0,
                    scaledBitmap.width,
                    scaledBitmap.height,
                    matrix,
                    true
                )
            val abPath = saveFile.absolutePath
            // The quality-80 file is deleted and the same path rewritten, so saveFile ends up with
            // only the rotated image; an IOException here is printed and the bitmap is still
            // returned.
            saveFile.delete()
            val newStream = FileOutputStream(File(abPath))
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, newStream)
            newStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return scaledBitmap
    }

    /**
     * Example: density 2.0 turns 8 dp into 16 px.
     */
    fun convertDpToPx(context: Context, dp: Float): Float =
        dp * context.resources.displayMetrics.density


    /**
     * Overwrites toPath with fromPath's contents; use closes both streams even when the copy
     * throws, and a missing source throws FileNotFoundException to the caller.
     */
    fun copyDataFromOneToAnother(fromPath: String, toPath: String) {
        File(fromPath).inputStream().use { input ->
            FileOutputStream(toPath).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Same folder and name createRequest uses for "_profile.jpg", so a profile download lands in
     * this file.
     */
    fun createProfileFile(): File =
        File(getRootDirectory(), "_profile.jpg")


    /**
     * Targets fileName under getRootDirectory and deletes any existing file there first, so the
     * download does not start from the old file. It asks for high priority, any network and three
     * automatic retries, sends the authorization token and requestMethod as headers, and returns
     * null if anything throws.
     */
    fun createRequest(
        url: String,
        fileName: String,
        requestMethod: String = "GET"
    ): Request? {
        try {
            val savePath = getRootDirectory().absolutePath + File.separator + fileName
            val file = File(savePath)
            if (file.exists()) {
                file.delete()
            }
            val absoluteSavePath = file.absolutePath
            return Request(url, absoluteSavePath).apply {
                priority = Priority.HIGH
                networkType = NetworkType.ALL
                autoRetryMaxAttempts = 3
                enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
                addHeader("Authorization", CurrentUserRole.getAuthorizationToken())
                addHeader("request_method", requestMethod)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Copies file into the shared Downloads/survey_auto folder through MediaStore under its own
     * name; RELATIVE_PATH needs Android Q or later. The whole file is read into memory, and an
     * IOException is only printed.
     */
    fun exportForAndroid11(file: File) {
        try {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name.toString())
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + "survey_auto")
            val uri = App.instance.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
            if (uri != null) {
                val out: OutputStream? = App.instance.contentResolver.openOutputStream(uri)
                out?.write(file.readBytes())
                out?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Formats as day/month plus 12-hour time, so 14:05 shows as 02:05 PM. A ParseException falls
     * back to reading the text as epoch milliseconds; if that toLong fails, its
     * NumberFormatException leaves this method, since one catch does not cover another. Other
     * failures give "".
     */
    fun get12HourFormat(date: String): String {
        val simpleFormat = getSimpleFormat("dd/MM hh:mm aa")
        return try {
            simpleFormat.format(date.getTimeinMili())
        } catch (e: ParseException) {
            simpleFormat.format(date.toLong())
        } catch (e: Exception) {
            showTimberLogs(e.toString())
            ""
        }
    }

    /**
     * Draws 0 to 9999 and zero-pads to four digits, e.g. 42 becomes "0042".
     */
    fun get4DigitRamdomString(): String =
        String.format("%04d", Random.nextInt(10000))

    /**
     * Both overloads read Settings.Secure.ANDROID_ID; the second lets getDeviceDetails pass its
     * own ContentResolver.
     */
    fun getAndroidDeviceId() =
        Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)


    fun getAndroidDeviceId(contentResolver: ContentResolver = App.instance.contentResolver) =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * PNG ignores the quality value; bmp is recycled afterwards, so the caller must not draw or
     * reuse it.
     */
    fun getBytes(bmp: Bitmap) =
        with(ByteArrayOutputStream()) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, this)
            toByteArray().apply {
                bmp.recycle()
            }
        }


    /**
     * Reads 1 KB chunks until read returns -1; the stream stays open for the caller to close.
     */
    fun getBytes(inputStream: InputStream) =
        with(ByteArrayOutputStream()) {
            val buffer = ByteArray(1024)
            while (true) {
                val r: Int = inputStream.read(buffer)
                if (r == -1) break
                write(buffer, 0, r)
            }
            toByteArray()
        }

    /**
     * device_token is "" until setDeviceRefreshToken has stored one.
     */
    fun getDeviceDetails(contentResolver: ContentResolver): JSONObject {
        return JSONObject().apply {
            put("model", Build.MODEL)
            put("manufacturer", Build.MANUFACTURER)
            put("brand", Build.BRAND)
            put("product", Build.PRODUCT)
            put("type", Build.TYPE)
            put("os", Build.VERSION.RELEASE)
            put("sdk_api", Build.VERSION.SDK_INT)
            put("device_token", getRefreshedDeviceToken())
            put("device_id", getAndroidDeviceId(contentResolver))
            put("app_id", "com.talvonix.talvonix")
        }
    }

    /**
     * Up to ten downloads run at once, queued work starts by itself, and nothing is retried when
     * the network returns.
     */
    fun getFetchConfiguration(downloader: Downloader<*, *>, context: Context): FetchConfiguration {
        val fetchConfiguration = FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(10)
            .enableLogging(false)
            .setHttpDownloader(downloader)
            .enableAutoStart(true)
            .enableRetryOnNetworkGain(false)
            .build()
        return fetchConfiguration
    }

    /**
     * getRootDirectory creates the folder, so "" comes back only when that creation fails.
     */
    fun getFilePath(fileName: String):String {
        return if(getRootDirectory().exists()){
            getRootDirectory().absolutePath + File.separator + fileName
        }else {
            ""
        }
    }

    /**
     * Includes every polygon vertex; with no coordinates, build throws IllegalStateException.
     */
    fun getLatLngBounds(sgrid: SurveyGrid): LatLngBounds {
        val builder = LatLngBounds.Builder()
        sgrid.grid.polygon.coordinates.forEach {
            builder.include(LatLng(it.lat, it.lng))
        }
        return builder.build()
    }

    fun getLayoutParamsForImage(context: Activity): FlowLayout.LayoutParams? =
        FlowLayout.LayoutParams(ScalingView.resizeDimension(800), ScalingView.resizeDimension(800))

    fun getLoggedInUserId() = AppPreferences.getString("loggedInUserId", "")

    fun getLoggedInUserName() = AppPreferences.getString("loggedInUserName", "")

    /**
     * Percentage of uploaded media, audio and video plus one for the survey, counted done unless
     * _id equals conducted_at; the +1 in the divisor keeps it non-zero. Example: 2 of 3 images, no
     * audio or video, survey done gives (2+1)*100/(3+1) = 75, rounded down by integer division. No
     * stats gives 0.
     */
    fun MySurvey.getProgress(): Int =
        stats?.let { stats ->
            val completedCount = if (_id == conducted_at) 0 else 1
            val imageProgress =
                (stats.mediaUploadedCount + stats.audiosUploadedCount + stats.videosUploadedCount + completedCount) * 100 /
                        (stats.mediaAllCount + 1 + stats.audiosAllCount + stats.videosAllCount)
            imageProgress
        } ?: 0

    // Extracts the question number that follows "Q" and precedes the first operator found
    fun getQIndex(dependableOnQuestion: String): Int {
        // Branches are tried top to bottom, so "A" wins, and ">" or "<" is met before ">=" or "<="
        // with the same digits either way. Examples: "Q12A3" gives 12, "Q4>=2" gives 4, "Q7" gives
        // 7. A slice that is not a number makes toInt throw NumberFormatException.
        return when {
            dependableOnQuestion.contains("A") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf("A")
                )
            }

            dependableOnQuestion.contains(">") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf(">")
                )
            }

            dependableOnQuestion.contains("<") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf("<")
                )
            }

            dependableOnQuestion.contains(">=") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf(">=")
                )
            }

            dependableOnQuestion.contains("<=") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf("<=")
                )
            }

            dependableOnQuestion.contains("!=") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf("!=")
                )
            }

            dependableOnQuestion.contains("=") -> {
                dependableOnQuestion.substring(
                    dependableOnQuestion.indexOf("Q") + 1,
                    dependableOnQuestion.indexOf("=")
                )
            }

            else -> {
                dependableOnQuestion.substring(dependableOnQuestion.indexOf("Q") + 1)
            }
        }.toInt()
    }

    /**
     * The !! throws if SecurePreferencesHelper returns null for APP_REFRESH_TOKEN.
     */
    fun getRefreshToken(): String =
        SecurePreferencesHelper.getLongStringValue("APP_REFRESH_TOKEN", "")!!

    /**
     * Written by setDeviceRefreshToken; isDeviceTokenRefreshed tests it for non-empty.
     */
    fun getRefreshedDeviceToken(): String = AppPreferences.getString("REFRESHED_DEVICE_TOKEN", "")

    /**
     * App-specific external folder survey_auto, created on each call if missing; createRequest,
     * createProfileFile, getUserProfile, getFilePath and openFileForVideo build on it.
     */
    fun getRootDirectory(): File =
        File(App.instance.getExternalFilesDir(null), "survey_auto").apply {
            if (!this@apply.exists()) {
                this@apply.mkdirs()
            }
        }

    fun getScreenSize(activity: Activity): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    fun getShouldRefreshDeviceToken(): Boolean =
        AppPreferences.getBoolean("should_refresh_device_token", false)

    /**
     * Gives "" instead of throwing when resolving the folder fails.
     */
    fun getTalvoNixDir() = try {
        getRootDirectory().absolutePath
    } catch (ex: Exception) {
        ex.printStackTrace()
        ""
    }

    /**
     * null for an unknown name or before buildViolationFlagsList has run.
     */
    fun getSurveyFlagByName(flagName: String): ViolationFlag? =
        mapFlagNames[flagName]


    /**
     * Short standard-time name of the default zone, ignoring daylight saving.
     */
    fun getTimeZone(): String =
        Calendar.getInstance().timeZone.getDisplayName(false, TimeZone.SHORT)

    /**
     * isAboveKitKat selects the document-aware resolver; older versions query the Uri directly.
     */
    fun getUriRealPath(ctx: Context, uri: Uri) =
        if (isAboveKitKat()) {
            getUriRealPathAboveKitkat(
                ctx,
                uri
            )
        } else {
            getImageRealPath(
                ctx.contentResolver,
                uri,
                null
            )
        }


    /**
     * Resolves a picked Uri to a filesystem path and returns "" when nothing resolves. Document
     * Uris take the document branch; any other content-scheme Uri takes the first branch.
     */
    private fun getUriRealPathAboveKitkat(ctx: Context?, uri: Uri?): String {
        var ret: String? = ""
        if (ctx != null && uri != null) {
            when {
                // For the authority isGooglePhotoDoc matches, the last path segment is taken as
                // the path; other plain content Uris are queried for their data column.
                isContentUri(uri) && !isDocumentUri(ctx, uri) ->
                    ret = if (isGooglePhotoDoc(uri.authority)) {
                        uri.lastPathSegment
                    } else {
                        getImageRealPath(
                            ctx.contentResolver,
                            uri,
                            null
                        )
                    }

                isFileUri(uri) -> ret = uri.path

                isDocumentUri(
                    ctx,
                    uri
                ) -> {
                    val documentId = if (isAboveKitKat()) {
                        DocumentsContract.getDocumentId(uri)
                    } else {
                        null
                    } ?: return ""
                    val uriAuthority = uri.authority
                    when {
                        isMediaDoc(uriAuthority) -> {
                            // Ids like "image:1234" split into the collection type and the _ID
                            // filter value; unknown types use images, and ids without exactly two
                            // parts leave "".
                            val idArr = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (idArr.size == 2) {
                                val docType = idArr[0]
                                val id = idArr[1]
                                var mediaContentUri: Uri? = when (docType) {
                                    "image" -> {
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "video" -> {
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "audio" -> {
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    }
                                    else -> {
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    }
                                }
                                val whereClause = MediaStore.Images.Media._ID + " = " + id
                                ret = getImageRealPath(
                                    ctx.contentResolver,
                                    mediaContentUri!!,
                                    whereClause
                                )
                            }
                        }
                        isDownloadDoc(uriAuthority) -> {
                            val downloadUri = Uri.parse("content://downloads/public_downloads")
                            // The document id is appended to the public downloads Uri and must be
                            // numeric, or Long.valueOf throws NumberFormatException.
                            val newUri = ContentUris.withAppendedId(downloadUri, java.lang.Long.valueOf(documentId))
                            ret = getImageRealPath(
                                ctx.contentResolver,
                                newUri,
                                null
                            )
                        }
                        isExternalStoreDoc(uriAuthority) -> {
                            // "primary:DCIM/a.jpg" gives the external storage root plus
                            // "/DCIM/a.jpg"; other volumes leave "".
                            val idArr = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (idArr.size == 2) {
                                val type = idArr[0]
                                val realDocId = idArr[1]
                                if ("primary".equals(
                                        type,
                                        ignoreCase = true
                                    )
                                ) {
                                    ret = Environment.getExternalStorageDirectory().toString() + "/" + realDocId
                                }
                            }
                        }
                    }
                }
            }
        }
        // The !! throws when lastPathSegment or path gave null.
        return ret!!
    }

    /**
     * Named by the current user id plus "_profile_download.jpg", or only "_profile_download.jpg"
     * when getUserId is empty.
     */
    fun getUserProfile() =
        File(getRootDirectory(), "${if (getUserId().isNotEmpty()) getUserId() else ""}_profile_download.jpg")

    /**
     * The live shared list, not a copy; empty until buildViolationFlagsList runs.
     */
    fun getViolationFlags(): ArrayList<ViolationFlag> = arrSurveyFlags

    /**
     * Reads the data column of the first row, or "" when the cursor is null or empty; the cursor
     * is closed before returning.
     */
    private fun getImageRealPath(
        contentResolver: ContentResolver,
        uri: Uri,
        whereClause: String?
    ): String {
        var ret = ""
        // Query the uri with condition.
        val cursor: Cursor? = contentResolver.query(uri, null, whereClause, null, null)
        if (cursor != null) {
            val moveToFirst: Boolean = cursor.moveToFirst()
            if (moveToFirst) {
                val columnIndex: Int
                // Get columns name by uri type.
                columnIndex = when {
                    // === compares identity, so only the MediaStore constants themselves match;
                    // all three DATA fields come from MediaStore.MediaColumns.DATA, so each branch
                    // reads the same column name.
                    uri === MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> {
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    }
                    uri === MediaStore.Audio.Media.EXTERNAL_CONTENT_URI -> {
                        cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                    }
                    uri === MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> {
                        cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    }
                    else -> {
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    }
                }
                ret = cursor.getString(columnIndex)
            }
            cursor.close()
        }

        return ret
    }

    /**
     * Downloads url to fileName under the root folder and reports once, through
     * onImageDownloadComplete with the URL and questionId or through onError with the URL.
     * Offline, with a null url or when createRequest fails, nothing is enqueued and neither
     * callback runs.
     */
    fun initImageDownload(
        url: String?,
        fileName: String,
        context: Context,
        onImageDownloadComplete: (DownloadResponse) -> Unit,
        onError: (String) -> Unit,
        requestMethod: String = "GET",
        questionId: String = "",
        fetch: Fetch = App.instance.fetchInstance
    ) {
        if (Connectivity.isConnected(context) && url != null) {
            showTimberLogs("Fetch -> requesting download")
            createRequest(url, fileName, requestMethod)?.let { request ->
                val imageList = arrayListOf<Request>()
                imageList.add(request)
                fetch.enqueue(imageList)
                registerFetchListener(
                    imageList,
                    fetch,
                    { onImageDownloadComplete(DownloadResponse(it.url, questionId)) },
                    { onError(it) }
                )
            }
        }
    }

    fun isAboveAndroidP(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isAboveKitKat(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    fun isAboveLollipop(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Settings.Global.getInt without a default throws SettingNotFoundException when absent; 1
     * means automatic time is on, and the time-zone check below works the same way.
     */
    fun isAutoTimeEnabled(activity: Activity): Boolean {
        return Settings.Global.getInt(activity.contentResolver, Settings.Global.AUTO_TIME) == 1
    }

    fun isAutoTimeZoneEnabled(activity: Activity): Boolean {
        return Settings.Global.getInt(activity.contentResolver, Settings.Global.AUTO_TIME_ZONE) == 1
    }

    fun isCameraExists(context: Activity): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)


    private fun isContentUri(uri: Uri?): Boolean {
        if (uri != null) {
            val uriSchema = uri.scheme!!
            if ("content".equals(uriSchema, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Blank input gives false; otherwise true when the parsed time is at or before the fixed
     * instant below. Parse failures propagate.
     */
    fun isDateBefore(requiredDate: String): Boolean {
        if (requiredDate.trim().isEmpty()) return false
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = "2019-06-30T23:59:59.999Z".getTimeinMili()
        val recDate = Calendar.getInstance()
        recDate.timeInMillis = requiredDate.getTimeinMili()
        return recDate.before(currentDate) || recDate == currentDate
    }

    fun isDeviceTokenRefreshed(): Boolean =
        getRefreshedDeviceToken().isNotEmpty()

    /**
     * Needs both arguments and KitKat or later before asking DocumentsContract.
     */
    private fun isDocumentUri(ctx: Context?, uri: Uri?): Boolean =
        ctx != null && uri != null && isAboveKitKat() &&
                DocumentsContract.isDocumentUri(ctx, uri)


    /**
     * This and the next three matchers compare the authority with one fixed provider authority;
     * null never matches.
     */
    private fun isDownloadDoc(uriAuthority: String?): Boolean =
        "com.android.providers.downloads.documents" == uriAuthority

    private fun isGooglePhotoDoc(uriAuthority: String?): Boolean =
        "com.google.android.apps.photos.content" == uriAuthority

    private fun isMediaDoc(uriAuthority: String?): Boolean {
        var ret = false
        if ("com.android.providers.media.documents" == uriAuthority) {
            ret = true
        }
        return ret
    }

    fun isExternalStoreDoc(uriAuthority: String?): Boolean {
        var ret = false
        if ("com.android.externalstorage.documents" == uriAuthority) {
            ret = true
        }
        return ret
    }

    fun isFileExists(url: String): Boolean =
        File(url).exists()


    /**
     * Compared case-insensitively, so FILE counts too; a null Uri or scheme gives false.
     */
    fun isFileUri(uri: Uri?): Boolean {
        if (uri != null) {
            val uriSchema = uri.scheme
            if (uriSchema != null) {
                if ("file".equals(
                        uriSchema,
                        ignoreCase = true
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Set by setForceLogout, cleared by resetForceLogout, false when never written.
     */
    fun isForceLogoutRequired() =
        AppPreferences.getBoolean("FORCE_LOGOUT", false)


    /**
     * Same check as the top-level isNetworkConnected, through the application context.
     */
    fun isNetworkConnected() =
        Connectivity.isConnected(App.instance)

    /**
     * Exact, case-sensitive matches on the two radio data types.
     */
    fun Question.isRadioTypeQuestion() =
        dataType == "radio" ||
                dataType == "complex radio"


    /**
     * Needs five digits or plus signs, a dash, seven more, a dash and one digit, e.g.
     * "12345-1234567-1".
     */
    fun isValidCnic(string: String, answer: Answer): Boolean {
        val pattern = Pattern.compile("^[0-9+]{5}-[0-9+]{7}-[0-9]{1}$")
        val matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /**
     * Empty input is false; otherwise the whole text must match the platform e-mail pattern.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }


    /**
     * Uploaded means a non-empty _id and offline an empty one; any other filter accepts the
     * survey.
     */
    fun MySurvey.isValidProgressFilter(filter: FilterItem): Boolean {
        when (filter) {

            FilterItem.UploadedSurveys -> {
                return _id.length > 0
            }

            FilterItem.OfflineSurveys -> {
                return _id.length == 0
            }

            else -> return true
        }
    }


    /**
     * Any other filter accepts the survey, so the three filter checks can be chained with and.
     */
    fun MySurvey.isValidStatusFilter(filter: FilterItem): Boolean {
        return when (filter) {
            FilterItem.ApprovedSurveys -> {
                status == MySurveyStatus.APPROVED
            }

            FilterItem.RejectedSurveys -> {
                status == MySurveyStatus.REJECTED
            }

            FilterItem.PendingSurveys -> {
                status == MySurveyStatus.PENDING
            }

            else -> return true
        }
    }

    /**
     * Completed means a null or empty cancellation reason, ended a non-empty one.
     */
    fun MySurvey.isValidTypeFilter(filter: FilterItem): Boolean {
        return when (filter) {

            FilterItem.CompletedSurveys -> {
                cancellation_reason.isNullOrEmpty()
            }

            FilterItem.EndedSurveys -> {
                cancellation_reason?.isNotEmpty() ?: false
            }

            else -> true
        }
    }

    /**
     * The whole string must match Patterns.WEB_URL; a URL inside other text fails.
     */
    fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(
            url
        ).matches()
    }

    /**
     * Legacy mode separates block elements such as paragraphs with blank lines.
     */
    fun loadHtml(text: String): Spanned =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)


    /**
     * The three audio view types get .wav and every other type .mp4, e.g. "q1" with AUDIO gives
     * q1.wav in survey_auto.
     */
    fun openFileForVideo(filename: String, viewType: ViewType): File {
        val extension = if (viewType == ViewType.AUDIO ||
            viewType == ViewType.CHOOSE_AUDIO || viewType == ViewType.CHOOSE_AUDIO_TEMP
        ) ".wav" else ".mp4"
        return File(getRootDirectory().path + File.separator + filename + extension)
    }

    /**
     * Each call adds a new listener to the shared Fetch instance. The listener reacts only to the
     * downloads of the given requests, so other callers' downloads on that instance pass it by.
     */
    fun registerFetchListener(
        requests: List<Request>,
        fetch: Fetch,
        onDownloadComplete: (Request) -> Unit,
        onError: (String) -> Unit
    ) {
        // Counts both completions and errors of these requests; reaching requests.size removes the
        // listener. Three requests with two done and one failed remove it on the third event; a
        // request that never ends keeps it registered.
        var completeEventCount = 0
        // Ids are read once here; onCompleted and onError return early for any other id.
        val requestIds = requests.map { it.id }
        fetch.addListener(object : FetchListener {
            override fun onAdded(download: Download) {
                showTimberLogs("Fetch -> onAdded ${download.request.url}")
            }

            override fun onCancelled(download: Download) {
                showTimberLogs("Fetch -> onCancelled")
            }

            override fun onCompleted(download: Download) {
                showTimberLogs("Fetch -> onCompleted ${download.request.url}")
                if (download.id !in requestIds) return
                onDownloadComplete.invoke(download.request)
                // The listener removes itself after one completion per request. Errors count
                // toward this too.
                if (++completeEventCount >= requests.size) {
                    fetch.removeListener(this)
                }
            }

            override fun onDeleted(download: Download) {
                showTimberLogs("Fetch -> onDeleted")
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                showTimberLogs("Fetch -> onDownloadBlockUpdated -> ${download.request.url}")
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                showTimberLogs("Fetch -> onError ${error.value}   -> ${download.request.url}")
                if (download.id !in requestIds) return
                onError.invoke(download.request.url)
                if (++completeEventCount >= requests.size) {
                    fetch.removeListener(this)
                }
            }

            override fun onPaused(download: Download) {
                showTimberLogs("Fetch -> onPaused")
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                showTimberLogs("Fetch -> onProgress -> ${download.request.url}")
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                showTimberLogs("Fetch -> onQueued $waitingOnNetwork -> ${download.request.url}")
            }

            override fun onRemoved(download: Download) {
                showTimberLogs("Fetch -> onRemoved")
            }

            override fun onResumed(download: Download) {
                showTimberLogs("Fetch -> onResumed")
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                showTimberLogs("Fetch -> onStarted ${download.request.url}")
            }

            override fun onWaitingNetwork(download: Download) {
                showTimberLogs("Fetch -> onWaitingNetwork")
            }

        })
    }

    /**
     * Enqueues the whole list on the shared Fetch instance with one callback per request; offline
     * nothing is enqueued and no callback runs.
     */
    fun requestImageDownloading(
        requestImageList: ArrayList<Request>,
        onImageDownloadComplete: (Request) -> Unit,
        onError: (String) -> Unit
    ) {
        if (Connectivity.isConnected(App.instance)) {
            val fetch = App.instance.fetchInstance
            fetch.enqueue(requestImageList)
            registerFetchListener(
                requestImageList,
                fetch,
                { request ->
                    onImageDownloadComplete.invoke(request)
                },
                { url ->
                    onError(url)
                }

            )
        }
    }

    fun resetForceLogout() =
        AppPreferences.putBoolean("FORCE_LOGOUT", false)


    /**
     * Runs only with a user id and an unexpired app token. Status, activity, editing-survey and
     * ready-for-QC work is always queued; non-supervisors also queue profile and grid progress
     * work, supervisors media work instead.
     */
    fun sendData() {
        if (getUserId().isNotEmpty() && !isAppTokenExpired()) {
            SurveyStatusService.enqueueWork(App.instance, Intent())
            UserActivitiesService.enqueueWork(App.instance, Intent())
            SendEditingSurvey.enqueueWork(App.instance, Intent())
            SetReadyForQcService.enqueueWork(App.instance, Intent())
            if (!isSupervisor()) {
                ProfileUpdateService.enqueueWork(App.instance, Intent())
                GridSyncProgressService.enqueueWork(App.instance, Intent())
            } else {
                SendMediaService.enqueueWork(App.instance, Intent())
            }
        }
    }

    fun sendNotification(
        notifId: String,
        context: Context,
        messageBody: String,
        title: String,
        id: String = "",
        type: String = "",
        event: Event? = null
    ) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A push id wins: its extras are set and event is skipped; event is attached only when id
        // is empty.
        if (id.isNotEmpty()) {
            intent.putExtra("Push_id", id)
            intent.putExtra("push_type", type)
        } else if (event != null) {
            intent.putExtra("event", event)
            intent.putExtra("push_type", type)
        }
        // Empty notifId uses the current millis cut to an Int, so each such notification is new; a
        // given notifId maps through hashCode, so repeating it replaces the earlier notification
        // and, with FLAG_CANCEL_CURRENT, its pending intent.
        val notifyId = if (notifId.isEmpty()) {
            System.currentTimeMillis().toInt()
        } else {
            notifId.hashCode()
        }
        println("notification id => $notifyId")
        // FLAG_IMMUTABLE gives the required mutability flag for pending intents on Android 12 and
        // later.
        val contentIntent =
            PendingIntent.getActivity(
                context,
                notifyId /* Request code */,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val res = App.instance.resources
        val notificationSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notification =
            NotificationCompat.Builder(context, "FCM_NOTIFICATION")
                .setSmallIcon(R.drawable.push_logo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(contentIntent)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android O on; the id must equal the builder's "FCM_NOTIFICATION",
        // and creating an existing channel leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "FCM_NOTIFICATION",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(notifyId, notification.build())
    }

    fun setLoggedInUserName(name: String) =
        AppPreferences.putString("loggedInUserName", name)


    fun setDeviceRefreshToken(token: String) =
        AppPreferences.putString("REFRESHED_DEVICE_TOKEN", token)

    fun setForceLogout() =
        AppPreferences.putBoolean("FORCE_LOGOUT", true)

    fun setShouldRefreshDeviceToken(shouldRefresh: Boolean) =
        AppPreferences.putBoolean("should_refresh_device_token", shouldRefresh)

    /**
     * The same two marker spellings that boldSectionInfoQuestion strips.
     */
    fun Question.shouldApplyStyling() =
        text.contains("[#SI#]") ||
                text.contains("[#si#]")

    /**
     * True when either automatic time or automatic time zone is off.
     */
    fun shouldDisplayAutoTimeSettingsDialog(activity: Activity): Boolean {
        val autoTimeEnabled = isAutoTimeEnabled(activity)
        val autoTimeZoneEnabled = isAutoTimeZoneEnabled(activity)
        return !autoTimeEnabled || !autoTimeZoneEnabled
    }

    /**
     * All four must hold: logged in, a survey day started, not a supervisor and tracking time
     * enabled.
     */
    fun shouldRecordLocation(): Boolean =
        if (CurrentUserRole.isLoggedIn() && isAnySurveyDayStarted() && !isSupervisor() &&
            isTrackingTimeEnabled()
        ) {
            true
        } else {
            false
        }

}
