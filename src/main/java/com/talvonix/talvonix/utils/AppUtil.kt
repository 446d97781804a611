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
import timber.log.Timber
import java.io.File
import java.lang.reflect.Type
import kotlin.math.abs

/**
 * abs(Int.MIN_VALUE) overflows and stays negative, so the result can still start with "-".
 * Example: "abc" has hash code 96354, which gives "96354". The raw item is logged too.
 */
fun getHashedCodedString(item: String) =
    abs(item.hashCode()).toString().apply { showTimberLogs("hash item is : $item with hash code " + this) }

/**
 * The format is "latitude:longitude:accuracy", for example "12.5:77.25:8.0". A null location gives
 * "".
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

fun getDivider(activity: Activity): Int {
                val displayMetrics = DisplayMetrics()
                (activity.getSystemService(Context.WINDOW_SERVICE)as WindowManager).defaultDisplay.getMetrics(displayMetrics)

                val width = displayMetrics.widthPixels
                // Screens narrower than 540 pixels use divider_540.
                return if (width< 540) activity.resources.getInteger(R.integer.divider_540) else activity.resources.getInteger(R.integer.divider)

}

/**
 * Returns the constant it set so the call can also be used as a value.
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
 * getEnumeratorProfileUrl never returns null, so this block always runs, even with "".
 */
fun setUpProfileImage(enumerator: Enumerator, activity: Activity, ivProfileImage: ImageView, progress_bar: ProgressBar){
    getEnumeratorProfileUrl(enumerator)?.let {

        // Without storage permission the image is loaded straight from the URL without caching.
        // Otherwise the saved file is shown first and then replaced after a fresh download.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            loadProfileImage(enumerator._id, it, ivProfileImage, ImageLoadingType.NONCACHE)
        } else {
            deleteLocalProfileImage()
            if (AppUtil.createProfileFile().exists()) {
                loadMyImageLocal(
                    ivProfileImage,
                    ImageLoadingType.CACHE,
                    R.drawable.thumbnail_image_loader,
                    AppUtil.createProfileFile().absolutePath
                )
            }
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
                    onImageDownloadFailed = {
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
 * The thumbnail is preferred over the full avatar. When neither is set the result is "", never
 * null.
 */
fun getEnumeratorProfileUrl(enumerator: Enumerator): String {
    return when {
        enumerator.avatar_thumbnail_url != null -> { enumerator.avatar_thumbnail_url }
        enumerator.avatar_url != null -> { enumerator.avatar_url }
        else -> { "" }
    }!!

}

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

    // Request code 1307 and UserTrackingReceiver must match startTrackingAlarm, or the scheduled
    // alarm is not cancelled.
    cancelAlarmManager(1307, Intent(App.instance, UserTrackingReceiver::class.java))
}

fun startTrackingAlarm(){

    val intentExtra = Intent(App.instance, UserTrackingReceiver::class.java)
    // Request code 1307 is shared with clearTrackingService, so it can cancel this alarm.
    setAlarmTriggerTime(1307, intentExtra,
        getTwoHourIntervalTime(), App.instance)
}

fun clearEnumeratorTracking(){

    // Request code 1306 with AlarmReceiver identifies the alarm that gets cancelled.
    cancelAlarmManager(1306, Intent(App.instance, AlarmReceiver::class.java))
}

fun showPlayStoreActivity(context: Context){
    try {
        val viewIntent = Intent("android.intent.action.VIEW")
        // When no app handles the market: scheme, startActivity throws and the error message is
        // shown.
        viewIntent.data = Uri.parse("market://details?id=" + context.packageName)
        context.startActivity(viewIntent)
    } catch (anfe: Exception) {
        context.getString(R.string.default_app_error).showMessage()
    }
}

fun startAppActivityWithClearAll(activity: Activity, cls: Class<*>){
    val intent = Intent(activity, cls)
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
    val dd = things.mapTo(ArrayList()) { SpinnerItem(it) }
    activity.setSpinnerAdapter(spiner, dd, hint)
}

fun showTimberLogs(message: String){
    Timber.d(message)
}

fun getCacheImageLoader(): ImageLoader {
    return App.instance.getImageLoader(ImageLoadingType.CACHE)
}

fun getUri(ctx: Context, path: String): Uri {
    // The authority is the package name plus ".provider" and must match the provider declared for
    // this package.
    return FileProvider.getUriForFile(
        ctx,
        ctx.packageName + ".provider",
        File(path)
    )
}

fun clearImageFromCache(url: String) {
    getCacheImageLoader().let {
        // The entry is removed from both the memory and the disk cache, so the next load fetches
        // it again.
        MemoryCacheUtils.removeFromCache(url, it.memoryCache)
        DiskCacheUtils.removeFromCache(url, it.diskCache)
    }
}

fun isAboveAndroidQ() = SDK_INT >= Build.VERSION_CODES.Q

/**
 * True only on Q itself, while isAboveAndroidQ also covers later versions.
 */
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

/**
 * The key must match exactly the one used when the flag is written.
 */
fun isSupervisorConductor(): Boolean = AppPreferences.getBoolean("supervisor_coducting", false)

fun hideKeyboard(context: Context) {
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

fun isSupervisor(): Boolean = AppPreferences.getString("loggedInRole", "") == "SUPERVISOR"

fun isNougatOrAbove() = SDK_INT >= Build.VERSION_CODES.N

fun Fragment.isWifiAvailable(): Boolean {
    // Uses the same connectivity check as any network call. activity!! throws if the fragment is
    // not attached.
    return if (!Connectivity.isConnected(activity!!)) {
        this.getString(R.string.internet_missing_msg).showMessage()
        false
    } else {
        true
    }
}

fun reloadImage(
    qId: String,
    surveyId: String,
    questionImage: String,
    onImageDownloadComplete: (DownloadResponse) -> Unit,
    onImageDownloadFailed: (String) -> Unit
): String {
        // Retry stays enabled on the shared fetch instance after this download finishes.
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


fun getRootpath() = AppUtil.getRootDirectory().absolutePath + File.separator

fun getTenant(): String {
    return AppPreferences.getString("loggedInTenant", "")
}

fun isTenantThai(): Boolean {
    return (getTenant() == "thai")
}

fun isMarshMallowOrAbove(): Boolean {
    return SDK_INT >= Build.VERSION_CODES.M
}

fun isAtLeastVersion(version: Int): Boolean {
    return SDK_INT >= version
}

fun getUserId(): String {
    // A logged-in user reads loggedInUserId, and any other user reads currentUserId.
    val preferenceKey = if (CurrentUserRole.isLoggedInUser()) "loggedInUserId" else "currentUserId"
    return AppPreferences.getString(preferenceKey, "")
}


fun createDownloadSubFolder(): String {
    // This folder sits in the public Downloads directory, not in app storage.
    val surveyFolder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "survey_auto")
    if (!surveyFolder.exists()) {
        surveyFolder.mkdirs()
    }
    return surveyFolder.absolutePath
}

fun calculateDensities(activity: Activity) {
    val metrics = activity.resources.displayMetrics
    Log.v("Splash", "======== density =======>>>>> ${metrics.density}")
    Log.v("Splash", "======== densityDpi =======>>>>> ${metrics.densityDpi}")
    Log.v("Splash", "======== scaledDensity =======>>>>> ${metrics.scaledDensity}")
    Log.v("Splash", "======== heightPixels =======>>>>> ${metrics.heightPixels}")
    Log.v("Splash", "======== widthPixels =======>>>>> ${metrics.widthPixels}")

}

fun getArrayList(json: String): ArrayList<String> {
    val gson = Gson()
    val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
    var arrayList = ArrayList<String>()

    // An empty string gives a new empty list and Gson is not called.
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

fun getScreenDimension(): Int {
    val displayMetrics = DisplayMetrics()
    var windowManager =
        App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * color is a resource id. When the polygon is hidden, transparent is returned instead.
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
 * imageName is appended without encoding, and a null name appends "null". Example: base +
 * "v1/surveys/s1/multimedia?type=question_image&path=a.jpg".
 */
fun getPathUrl(surveyId: String, imageName: String?, type: String): String {
    val path = StringBuilder()
    path.append(getBASE_URL())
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
 * The same URL with "&response_id=" added at the end.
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
 * Example: "...&path=a.jpg&get_image_url=true&question_id=q1".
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
 * Built from fixed sample JSON. Gson maps the string values to String and the arrays to lists.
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
