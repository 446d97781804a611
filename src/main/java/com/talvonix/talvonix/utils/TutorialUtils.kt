/*
 * Runs an in-app tutorial: it decides from a completion flag and a comma-separated "tutorialPages"
 * preference whether a screen still needs its walkthrough, launches tutorial activities and shows
 * HintCase overlays over target views. initializeHint builds and shows the overlay, then replaces
 * the description text with a spannable whose trailing speaker icon starts or stops
 * text-to-speech. Watching or skipping pages appends names to "tutorialPages" and enqueues
 * ProfileUpdateService work. The "stepWiseTutorial" and "SHOW_PAGE_TUTORIAL" intent extras decide
 * whether leaving a tutorial just finishes the screen, enqueues profile work, or returns to the
 * dashboard.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.HintCaseView
import com.joanfuentes.hintcase.RectangularShape
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.services.ProfileUpdateService
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.DraftsActivity
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.SurveyDashBoardActivity
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.SurveyListActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.activities.tutorial.EnumeratorTutorialActivity
import com.talvonix.talvonix.view.activities.tutorial.SurveyDashBoardTutorialActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialBaseDashboardActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialConductSurveyActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialDraftActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialGridActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialPoisActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialSurveyListActivity
import com.talvonix.talvonix.view.widgets.ClickableSimpleHintHolder

const val TUTORIAL_DELAY_TIME = 200L
const val TOTAL_TUTORIAL_PAGES = 7
const val tutorialSurveyId = "5db69abeb0593d0032cc4526"
const val tutorialSurveyName = "Sample Tutorial Survey"
const val tutorialGridId = "5c6fc35e49f8f000323eab6f"
const val tutorialGridName = "Muslim Town Grid"
/**
 * Read from App.instance resources when this file's class is initialized, so App.instance must
 * already be set before any function here is first called.
 */
val tutorial_screens = App.instance.resources.getStringArray(R.array.tutorial_screens)

fun isPageViseTutorial(activity: Activity): Boolean =
    activity.intent.hasExtra("SHOW_PAGE_TUTORIAL")

fun isTutorialActivity(activity: Activity): Boolean =
    activity is TutorialBaseDashboardActivity || activity is TutorialSurveyListActivity || activity is TutorialGridActivity || activity is TutorialPoisActivity || activity is TutorialConductSurveyActivity || activity is TutorialDraftActivity

/**
 * Always the negation of isTutorialWatchedPreviously, since both read the same key with the same
 * default.
 */
val isTutorialMode: Boolean
    get() {
        return !AppPreferences.getBoolean("IS_TUTORIAL_COMPLETED", false)
    }

val isTutorialWatchedPreviously: Boolean
    get() = AppPreferences.getBoolean("IS_TUTORIAL_COMPLETED", false)

/**
 * The returned enum name is the key stored in and matched against "tutorialPages"; unlisted
 * activities give an empty string.
 */
fun getTutorialPageName(activity: Activity): String {
    return when (activity) {
        is EnumeratorDashBoardActivity -> TutorialItems.ENUMERATOR_DASHBOARD.name
        is DraftsActivity -> TutorialItems.DRAFT.name
        is SurveyListActivity -> TutorialItems.SURVEY_LISTING.name
        is SurveyDashBoardActivity -> TutorialItems.SURVEY_DASHBOARD.name
        is ConductSurveyActivity -> TutorialItems.CONDUCT_SURVEY.name
        is GridPoisActivity -> TutorialItems.POI_IN_LOCATION.name
        is SurveyGridsActivity -> TutorialItems.SURVEY_LOCATIONS.name
        else -> ""
    }
}

/**
 * True only when the extra is present and true; startTutorialActivity writes true by default and
 * false for the all-screens walkthrough.
 */
fun showCurrentStepOnly(activity: Activity): Boolean =
    activity.intent.hasExtra("stepWiseTutorial") && activity.intent.getBooleanExtra("stepWiseTutorial", false)

fun isCurrentPageTutorialRequired(activity: Activity): Boolean =
    isCurrentPageTutorialRequired(getTutorialPageName(activity))

fun isCurrentPageTutorialRequired(activityName: String): Boolean {
    var isTutorialRequired = false
    // Supervisors and users who completed the tutorial never need a page tutorial; otherwise an
    // empty list means every page is required, else only pages missing from it. Example: stored
    // "DRAFT, SURVEY_LISTING" gives [DRAFT, SURVEY_LISTING], so "DRAFT" is not required but
    // "CONDUCT_SURVEY" is.
    if (!(isSupervisor() || isTutorialWatchedPreviously)) {
        val tutorialPages = AppPreferences.getString("tutorialPages", "")
        if (tutorialPages.isEmpty())
            isTutorialRequired = true
        else
            if (!tutorialPages.split(",").map { it.trim() }.toMutableList().contains(
                    activityName
                )
            )
                isTutorialRequired = true
    }
    return isTutorialRequired
}

fun skipTutorial(activity: Activity) {
    // Speech is stopped first so it does not keep playing after the screen is left.
    TextToSpeechManager.getInstance().onDestroy()
    if (showCurrentStepOnly(activity)) activity.finish() else {
        if (isPageViseTutorial(activity)) {
            ProfileUpdateService.enqueueWork(App.instance, Intent())
        } else {
            // If the tutorial is the only screen in its task, finishing it would leave nothing, so
            // the dashboard is started first.
            if (activity.isTaskRoot)
                activity.startActivity(Intent(activity, EnumeratorDashBoardActivity::class.java))
            activity.finish()
        }
    }
}

fun updateDescriptionView(
    contentText: String,
    context: Context,
    tvDesc: TextView
) {
    // The speaker icon toggles between starting and stopping the speech
    var clickableSpan: ClickableSpan? = null
    // The two spans refer to each other: clickableSpan is declared null first so this one can
    // capture it, and it is assigned before any click can happen, so the !! holds. Start shows the
    // mute_speaker icon with this stop span; stopping or finishing speech restores the mute icon
    // with the start span.
    val clickableSpanStopSpeech: ClickableSpan = (object : ClickableSpan() {
        override fun onClick(widget: View) {
            TextToSpeechManager.getInstance().stopSpeech()
            tvDesc.text =
                getContentViewSpannable(context, contentText, clickableSpan!!, R.drawable.mute)
        }
    })
    clickableSpan = (object : ClickableSpan() {
        override fun onClick(widget: View) {
            TextToSpeechManager.getInstance().startSpeech(contentText) {
                Log.v("ViewUtils", "onAudioCompleted")
                // post runs the text update on the view's UI thread instead of in the speech
                // callback.
                tvDesc.post {
                    tvDesc.text =
                        getContentViewSpannable(context, contentText, clickableSpan!!, R.drawable.mute)
                }
            }
            tvDesc.text =
                getContentViewSpannable(
                    context,
                    contentText,
                    clickableSpanStopSpeech,
                    R.drawable.mute_speaker
                )
        }
    })


    tvDesc.text =
        getContentViewSpannable(context, contentText, clickableSpan!!, R.drawable.mute)
}

/**
 * Same exits as skipTutorial's non-step-wise branch, but without stopping speech.
 */
fun showDashboard(activity: Activity) {
    if (isPageViseTutorial(activity)) {
        ProfileUpdateService.enqueueWork(App.instance, Intent())

    } else {
        if (activity.isTaskRoot)
            activity.startActivity(Intent(activity, EnumeratorDashBoardActivity::class.java))
        activity.finish()
    }
}

fun getContentViewSpannable(
    context: Context,
    contentText: String,
    clickableSpan: ClickableSpan,
    resource: Int
): SpannableString {
    // A trailing "." is appended as the character the icon and click spans cover. Example: "Tap
    // here" becomes "Tap here." of length 9, so both spans cover range 8 to 9.
    val spannable = SpannableString("$contentText.")
    val textAppearanceSpan = TextAppearanceSpan(context, R.style.content)
    spannable.setSpan(
        getImageSpan(context, resource),
        spannable.length - 1,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
        clickableSpan,
        spannable.length - 1,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The content style covers the whole text, icon character included.
    spannable.setSpan(textAppearanceSpan, 0, spannable.length, 0)
    return spannable
}

fun getImageSpan(context: Context, resource: Int): ImageSpan {
    val drawable = ContextCompat.getDrawable(context, resource)
    // Bounds run from x=20 to the intrinsic width, leaving a gap before the icon; a missing
    // drawable throws here.
    drawable!!.setBounds(20, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
}

/**
 * The Activity check must come first, since an Activity is itself a ContextWrapper. Only one
 * wrapper level is unwrapped, and the final cast throws if the result is not an Activity.
 */
fun getActivity(targetView: View): Activity {
    return when {
        targetView.context is Activity -> targetView.context
        targetView.context is ContextWrapper -> (targetView.context as ContextWrapper).baseContext
        else -> targetView.rootView.context
    } as Activity
}

fun setNotificationBadgeCount(textView: TextView, notificationCount: Int) {
    textView.gravity = Gravity.CENTER_VERTICAL
    textView.setTypeface(null, Typeface.BOLD)
    textView.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent))
    // Zero or negative counts clear the badge text.
    val count = if (notificationCount > 0) "$notificationCount" else ""
    textView.text = count
}

/**
 * tutorialItem is an index into TutorialItems.values(), and an out-of-range index throws. The
 * all-screens item starts the enumerator tutorial non-step-wise and returns; any unlisted entry
 * returns without starting anything.
 */
fun startTutorial(activity: Activity, tutorialItem: Int) {
    TextToSpeechManager.getInstance().initTts()
    val intent = when (TutorialItems.values()[tutorialItem]) {
        TutorialItems.ENUMERATOR_DASHBOARD -> {
            Intent(activity, EnumeratorTutorialActivity::class.java)
        }
        TutorialItems.SURVEY_LISTING -> {
            Intent(activity, TutorialSurveyListActivity::class.java)
        }
        TutorialItems.SURVEY_DASHBOARD -> {
            Intent(activity, SurveyDashBoardTutorialActivity::class.java)
        }
        TutorialItems.SURVEY_LOCATIONS -> {
            getLocationIntent(activity)
        }
        TutorialItems.POI_IN_LOCATION -> {
            getPoiIntent(activity)
        }
        TutorialItems.CONDUCT_SURVEY -> {
            Intent(activity, TutorialConductSurveyActivity::class.java)
        }
        TutorialItems.DRAFT -> {
            getDraftIntent(activity)
        }
        TutorialItems.ALL_SCREENS -> {
            startTutorialActivity(
                activity,
                Intent(activity, EnumeratorTutorialActivity::class.java),
                false
            )
            return
        }
        else -> {
            return
        }
    }
    startTutorialActivity(activity, intent)
}

fun getDraftIntent(activity: Activity): Intent {
    return Intent().apply { setClass(activity, TutorialDraftActivity::class.java) }
}

fun getPoiIntent(activity: Activity): Intent {
    // The POI tutorial receives the fixed tutorial grid id as "GRID_ID".
    return Intent().apply { setClass(activity, TutorialPoisActivity::class.java) }
        .putExtra("GRID_ID", tutorialGridId)
}

fun getLocationIntent(activity: Activity): Intent {
    return Intent().apply { setClass(activity, TutorialGridActivity::class.java) }
}

fun startTutorialActivity(
    activity: Activity,
    intent: Intent,
    isStepWiseTutorial: Boolean = true
) {
    intent.putExtra("stepWiseTutorial", isStepWiseTutorial)
    // A Survey with the fixed tutorial id and name is saved through saveSurveyDetails before the
    // activity starts.
    val tutorialSurvey = Survey().apply {
        _id = tutorialSurveyId
        name = tutorialSurveyName
    }
    saveSurveyDetails(tutorialSurvey)
    activity.startActivity(intent)
}

val allTutorialPages: String
    get() {
        // Every TutorialItems name except HINT and ALL_SCREENS, joined with "," and without
        // spaces.
        return TutorialItems.values().filter {
            !(it == TutorialItems.HINT || it == TutorialItems.ALL_SCREENS)
        }.joinToString(separator = ",")
    }

/**
 * Grid and POI screens report their own getName() rather than the mapped enum name.
 */
fun updateTutorialState(activity: Activity) = updateTutorialState(
    when (activity) {
        is SurveyGridsActivity -> activity.getName()
        is GridPoisActivity -> activity.getName()
        else -> getTutorialPageName(activity)
    }
)

fun updateTutorialState(name: String) {
    AppPreferences.putBoolean("UPDATE_TUTORIAL", true)
    val tutorialPages = AppPreferences.getString("tutorialPages", "")
    val listTutorialPages =
        if (tutorialPages.isEmpty()) mutableListOf() else tutorialPages.split(",")
            .map { it.trim() }.toMutableList()
    // Duplicates are not removed. Passing allTutorialPages adds one comma-joined element that
    // splits into separate names on the next read: [DRAFT] plus "A,B" is saved as "DRAFT, A,B" and
    // read back as [DRAFT, A, B].
    listTutorialPages.add(name)
    AppPreferences.putString("tutorialPages", listTutorialPages.joinToString())
    // Profile work is enqueued after each change so the updated page list is picked up.
    ProfileUpdateService.enqueueWork(App.instance, Intent())
}

/**
 * initializeHint with the target view as receiver.
 */
@JvmName("initializeHintOn")
fun View.initializeHint(titleText: String, contentText: String, shapeType: TutorialShapeType): HintCase =
    initializeHint(this, titleText, contentText, shapeType)

fun initializeHint(
    targetView: View,
    titleText: String,
    contentText: String,
    shapeType: TutorialShapeType
): HintCase {
    val activity = getActivity(targetView)
    val clickableSimpleHintHolder =
        ClickableSimpleHintHolder.Builder(activity).setContentTitle(titleText)
            .setContentText(contentText)
            .setTitleStyle(R.style.title)
            .setContentStyle(R.style.content)
            .setMarginByResourcesId(
                R.dimen.activity_vertical_margin,
                R.dimen.activity_horizontal_margin,
                R.dimen.activity_vertical_margin,
                R.dimen.activity_horizontal_margin
            )

    val decorView = activity.window.decorView
    // The overlay is attached to the activity's decor view, so it covers the whole window.
    val builder = HintCase(decorView)
    with(builder) {
        setSkipButtonVisible(true)
        setCloseOnTouchView(true)
        setSkipText(activity.resources.getString(R.string.skipTutorial))
        // Skip action: leaves a tutorial screen, or marks every page as watched elsewhere
        setOnSkipClickListener { view ->
            if (isTutorialActivity(activity))
                skipTutorial(activity)
            else {
                hide()
                activity.sendBroadcast(Intent(BaseActivity.INTENT_FILTER))
                updateTutorialState(allTutorialPages)
            }
        }

        val iconCloseDrawable =
            ContextCompat.getDrawable(activity, R.drawable.ic_finish_tutorial_red)
        iconCloseDrawable!!.setBounds(0, 0, iconCloseDrawable.intrinsicWidth, iconCloseDrawable.intrinsicHeight)
        setSkipIcon(iconCloseDrawable)

        // Only RECTANGLE gets a rectangular highlight with the tutorial vertical margin and a
        // rectangular reveal; every other shape type gets a circle.
        val hintShape = when (shapeType) {
            TutorialShapeType.RECTANGLE -> {
                setTarget(
                    targetView,
                    RectangularShape(),
                    true,
                    R.dimen.tutorial_vertical_margin
                )
                RevealRectangularShapeAnimator()
            }
            else -> {
                setTarget(targetView, CircularShape(), true)
                RevealCircleShapeAnimator()
            }
        }

        setShapeAnimators(hintShape)
        setHintBlock(clickableSimpleHintHolder.build())

        show() //Show the hint

        // After show(), the hint block's child at index 1 is cast to TextView and given the
        // speaker-icon spannable in place of the plain content text.
        val hintView = getView() as HintCaseView
        val hintsContainer = hintView.hintBlockView as LinearLayout
        if (hintsContainer.childCount > 0) {
            val descView = hintsContainer.getChildAt(1) as TextView
            updateDescriptionView(contentText, activity, descView)
        }
    }
    // The returned HintCase is already showing.
    return builder

}
