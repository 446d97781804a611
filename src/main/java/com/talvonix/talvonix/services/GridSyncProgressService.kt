/*
 * Background job that sends locally stored grid progress to the server. It needs a logged-in user,
 * a valid token and a network. It then reads unsynced grid statuses from SurveyViewModel inside
 * checkForceUpdate and passes them to syncGridProgress.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import com.talvonix.talvonix.utils.GRID_SYNC_SERVICE_ID

class GridSyncProgressService : BaseIntentService() {

    val surveyViewModel : SurveyViewModel

    init {
        surveyViewModel = App.injectSurveyListModel()
    }


    override fun onHandleWork(intent: Intent) {

        // If any condition fails, the job ends without calling checkForceUpdate.
        if (CurrentUserRole.isLoggedIn() && !isAppTokenExpired() && Connectivity.isConnected(this)){
            checkForceUpdate{
                val list = surveyViewModel.getUnSyncGridsStatus();
                // An empty list skips the sync call.
                if (list.isNotEmpty()) {
                    surveyViewModel.syncGridProgress(ArrayList(list), null)
                }
            }
        }
    }

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context,GridSyncProgressService::class.java, GRID_SYNC_SERVICE_ID, work)
        }
    }
}
