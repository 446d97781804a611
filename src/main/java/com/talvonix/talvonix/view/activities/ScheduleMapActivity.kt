/*
 * Shows schedule data on a map. onCreate reads a serialized AutoSchedulerData from the launching
 * intent, then places a ScheduleMapFragment into map_layout, and the fragment reads that data back
 * through the DataListener getData method. The toolbar's up arrow and the system back key both go
 * through onBackPressed, which opens ScheduleListActivity when this screen is the task root.
 */
package com.talvonix.talvonix.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import com.talvonix.talvonix.view.fragments.schedule_map.ScheduleMapFragment
import org.solmelor.calendarviewlib.AutoSchedulerData

class ScheduleMapActivity : BaseAppCompatActivity(),ScheduleMapFragment.DataListener{

    /**
     * Assigned in onCreate before the fragment transaction is committed; calling getData before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var autoSchedulerData: AutoSchedulerData

    companion object {

        /**
         * Extra key for the serialized AutoSchedulerData; LATITUDE and LONGITUDE are not read in
         * this class.
         */
        const val  DATA = "DATA"
        const val LATITUDE = "Latitude"
        const val LONGITUDE = "LONGITUDE"
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white)

        }
    }
    override fun getData(): AutoSchedulerData {

        return autoSchedulerData
    }

    override fun onBackPressed() {

        // When this activity is alone in its task, going back would leave the app, so the schedule
        // list is opened instead.
        if(isTaskRoot){
            startActivity(Intent(this, ScheduleListActivity::class.java))
            finish()
        }else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_schedule_map)
        initToolbar()
        // The cast throws if the extra is missing or holds another type.
        autoSchedulerData =
            intent.getSerializableExtra(DATA) as AutoSchedulerData;

        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.map_layout,
                ScheduleMapFragment.newInstance()
            )
            commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, not only the home arrow, triggers back navigation.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
