/*
 * Supplies the enumerator dashboard with a two-column grid of options. Each option comes from a
 * string-array resource, is paired by index with one of six icons and is tagged with the
 * ENUMERATOR type. On create it may start spoken tutorial hints and attaches the
 * notification-permission snackbar to the root layout. When a user id is present and the device is
 * online, it also requests enumerator info, and a successful response enqueues a draft-refresh job
 * for the badge counts.
 */
package com.talvonix.talvonix.view.activities

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.model.DashboardModel
import com.talvonix.talvonix.viewmodel.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnumeratorDashBoardActivity : Hilt_EnumeratorDashBoardActivity(){
    private val userViewModel: UserProfileViewModel by viewModels()
    var itemList = ArrayList<DashboardModel>()
    lateinit var rootEnumDash : LinearLayout
    override val numberOfGrids: Int
        get() = 2

    private fun initList() {
        val iconList = arrayOf(
            R.drawable.ic_conduct_survey,
            R.drawable.ic_drafts,
            R.drawable.ic_submittions,
            R.drawable.ic_schedule,
            R.drawable.ic_profile_dashboard,
            R.drawable.ic_tutorial_icon
        )
        val contentDescription = resources.getStringArray(R.array.enum_dashboard_option)
        // Icons are picked by the same index as the strings, so the array may hold at most six
        // entries; a seventh would throw ArrayIndexOutOfBoundsException. The same drawable fills
        // both icon slots.
        for ((i, itemOption) in contentDescription.withIndex()) {
            itemList.add(
                DashboardModel(
                    itemOption, iconList[i], iconList[i],
                    DashBoardType.ENUMERATOR.name
                )
            )
        }
    }
    override val items: ArrayList<DashboardModel>
        get() = itemList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initList appends instead of replacing, so it must run only once per instance, and it
        // fills the list before the layout is set.
        initList()
        setContentView(R.layout.activity_enumerator_dash_board)
        if (isCurrentPageTutorialRequired(this@EnumeratorDashBoardActivity)){
            TextToSpeechManager.getInstance().initTts()
            prepareHintItems(400L)
        }
        // rootEnumDash is lateinit, so initView must run before the snackbar call reads it, or an
        // UninitializedPropertyAccessException is thrown.
        initView()
        handleNotificationPermissionSnackbar(rootEnumDash)
        if(com.talvonix.talvonix.utils.getUserId().isNotEmpty() && Connectivity.isConnected(this)){
            userViewModel.callEnumeratorInfoApi().observe(this){
                if (it.status == Status.SUCCESS){
                    updateBadgedCount()
                }
            }
        }
    }

    private fun initView() {
        rootEnumDash = findViewById(R.id.collapsingToolbar)
    }

    override fun closeHintView() {
        resetAllCLickListener()
        // Unlike onTutorialSkip, closing the hints also records the tutorial state for this
        // screen.
        updateTutorialState(this@EnumeratorDashBoardActivity)
    }

    override fun onTutorialSkip() {
        resetAllCLickListener()
    }


    override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }

    private fun updateBadgedCount() {
        val i = Intent(this, SurveyStatusService::class.java)
        i.putExtra(SurveyStatusService.DRAFT_REFRESH, true)
        // DRAFT_REFRESH is set to true, and the work is enqueued with the application context
        // rather than this activity.
        SurveyStatusService.enqueueWork(App.getInstance(), i)
    }

}
