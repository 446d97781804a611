package com.talvonix.talvonix.view.activities.dashboard

import com.google.gson.Gson
import com.talvonix.talvonix.repository.data.MySurveyStatsResponse
import com.talvonix.talvonix.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun BaseDashBoardActivity.calculateStats() {
    // Cached stats are shown first, before the request returns.
    showStats()
    dashboardViewModel.getSurveyStatsData(surveyId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (it != null) {
                // Caching as JSON lets showStats read one source for both cached and fresh data.
                val res = Gson().toJson(it)
                AppPreferences.putString("stats_data", res)
                showStats()
            }
        }, {
            // Errors are ignored; the cached stats stay on screen
        })
}

fun BaseDashBoardActivity.showStats() {
    val statsData = AppPreferences.getString("stats_data", "")
    // When nothing is cached, values stays empty and no row changes.
    val stats = if (statsData.isNotEmpty()) {
        Gson().fromJson(statsData, MySurveyStatsResponse::class.java)
    } else {
        null
    }
    val values = arrayListOf<Int>()
    values.apply {
        stats?.let {
            add(it.stats.APPROVED)
            add(it.stats.REJECTED)
            add(it.stats.PENDING)
            add(it.stats.CANCELLED)
            add(it.stats.readyForRevisit)
        }
    }
    // Values fill statsList indexes 0 to 4 in the order added, so fewer than five rows would
    // throw.
    values.forEachIndexed { index, value ->
        statsList[index].setStatsValue(value)
    }
    statsAdapter.notifyDataSetChanged()
}
