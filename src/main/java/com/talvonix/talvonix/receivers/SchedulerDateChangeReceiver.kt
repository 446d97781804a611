/*
 * On a day change it clears the stored scheduler data on a background thread and, for
 * non-supervisors, queues SchedulerService work marked dayChange.
 */
package com.talvonix.talvonix.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.isSupervisor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
/**
 * A broadcast receiver registered to Delete the previous day Scheduler details
 */
class SchedulerDateChangeReceiver : BroadcastReceiver() {

    /**
     * Deletes the previous day scheduler
     */
    private fun deletePreviousDayScheduler() {
        val schedulerViewModel = App.injectSchedulerViewModel()
        // Wrapping delete in fromCallable runs it on the io scheduler instead of the receiver's
        // main thread.
        Completable.fromCallable { schedulerViewModel.delete() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    override fun onReceive(context: Context?, receivedIntent: Intent?) {
        deletePreviousDayScheduler()
        // The intent is built for every user but sent only for non-supervisors; supervisors get
        // only the delete.
        val intent = Intent()
        if (!isSupervisor()) {
            intent.putExtra("dayChange", "")
            SchedulerService.enqueueWork(context!!, intent)
        }
    }
}
