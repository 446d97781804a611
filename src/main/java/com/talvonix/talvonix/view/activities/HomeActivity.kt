/*
 * Home screen that, when opened from a push notification while online and logged in, sends the
 * user to the screen that matches the push type and then finishes. Unknown push types instead
 * enqueue scheduler work and stay on the home screen. Location updates are passed to the shared
 * LocationViewModel.
 */
package com.talvonix.talvonix.view.activities

import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.viewModels
import com.talvonix.talvonix.App
import com.talvonix.talvonix.databinding.ActivityHomeBinding
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.PushType
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import com.talvonix.talvonix.viewmodel.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.solmelor.calendarviewlib.Event

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    private val viewModel: LocationViewModel by viewModels()

    private val binding: ActivityHomeBinding by lazy {
        ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // All three conditions must hold; otherwise the home screen simply shows.
        if (isPush() && Connectivity.isConnected(this@HomeActivity)
            && CurrentUserRole.isLoggedIn()
        ) {
            checkPush()
        }
    }

    private fun checkPush() {
        // The push_type extra is matched to a PushType constant by its exact name.
        val type = PushType.valueOf(intent.getStringExtra("push_type") ?: "")
        // Inside the branches, `intent` still means the activity's incoming intent, because this
        // local is only in scope once the when has finished.
        val intent = when (type) {

            PushType.auto_rescheduler -> {
                // The auto_rescheduler push carries a serialized calendar Event whose
                // autoSchedulerData is passed to the map screen as DATA.
                val event = intent.getSerializableExtra("event") as Event
                Intent(this, ScheduleMapActivity::class.java).apply {
                    putExtra("DATA", event.autoSchedulerData)
                }
            }

            PushType.assign_scheduler,
            PushType.update_scheduler -> {
                Intent(this, ScheduleListActivity::class.java)
            }

            PushType.survey_task_added,
            PushType.scheduler_alert,
            PushType.survey_update_status,
            PushType.survey_update_status_publish -> {
                // The push's Push_id extra becomes the survey id for the dashboard.
                Intent(this, SurveyDashBoardActivity::class.java).apply {
                    putExtra(
                        SurveyDashBoardActivity.SURVEY_ID,
                        intent.getStringExtra("Push_id")
                    )
                }
            }

            else -> {
                startSchedulerService()
                // Returning here skips startActivity and finish, so the home screen stays open.
                return
            }
        }

        startActivity(intent)
        finish()
    }

    private fun isPush(): Boolean {
        return intent != null && intent.hasExtra("push_type")
    }

    private fun startSchedulerService() {
        val userId = com.talvonix.talvonix.utils.userId
        // Work is enqueued only for a non-empty user id with an unexpired token who is not a
        // supervisor, and it uses an empty Intent.
        if (userId.isNotEmpty() && !isAppTokenExpired && !isSupervisor()) {
            val intent = Intent()
            SchedulerService.enqueueWork(App.instance, intent)
        }
    }

    override fun onLocationChanged(location: Location?) {
        super.onLocationChanged(location)

        // Null locations are dropped rather than forwarded.
        location?.let {
            viewModel.setLocation(it)
        }
    }

}
