package com.talvonix.talvonix.view.activities

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.talvonix.talvonix.utils.PermissionHandler
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import com.talvonix.talvonix.utils.isMarshMallowOrAbove
import com.talvonix.talvonix.utils.isSupervisorConductor

/**
 * Base activity that routes runtime permission requests and their results through a
 * PermissionHandler.
 */
open class BasePermissionActivity : AppCompatActivity() {

    /**
     *  Initiate Permission Helper
     * */
    lateinit var permissionHandler: PermissionHandler

    /**
     *  Register callback for result & get Permission status
     *  Pass permission results to the permission helper
     * */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // permissionHandler is set in onCreate, so it exists before any result can be
            // delivered.
            permissionHandler.onPermissionCallBack(it)
        }

    /**
     * Check Permission if already granted
     *
     * @param callFunOnPermGranted // method to perform further action on perm granted
     * @param permissionType // Which permission is required
     * @param isOptional // Check if the check is optional
     */
    fun askPermissions(
        callFunOnPermGranted: () -> Unit,
        permissionType: PermissionType,
        isOptional: Boolean = false
    ) {
        // The handler decides whether to launch the request through requestPermission.
        permissionHandler.askPermissions(
            callFunOnPermGranted,
            startPermissionResult = ::requestPermission,
            isOptional,
            permissionType,
            requireContext = this
        )
    }

    /**
     *  Launches the permission request for the given permissions
     * */
    private fun requestPermission(array: Array<String>) {
        requestMultiplePermissions.launch(array)
    }

    private fun verifyCorePermissions(){
        // Location is requested as optional, with a no-op callback when granted.
        askPermissions({}, PermissionType.LOCATION, true)
    }

    /**
     * Creates an instance for Permission Helper
     * Asks for core permissions if the user is a supervisor/conductor or a survey day is started
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must be created before verifyCorePermissions, which uses it through askPermissions.
        permissionHandler = PermissionHandler()

        // Runtime permission prompts apply only from Marshmallow onward.
        if(isMarshMallowOrAbove()){
            if(isSupervisorConductor() || isAnySurveyDayStarted()){
                verifyCorePermissions()
            }
        }
    }

    fun requestNotificationPermission(array: Array<String>) {
        // This shares the launcher, so its results also go to
        // permissionHandler.onPermissionCallBack.
        requestMultiplePermissions.launch(array)
    }
}
