/*
 * Finds which permissions of a PermissionType are not yet granted, explains them in a custom
 * dialog, then either hands them to the caller's startPermissionResult or opens the app's settings
 * page. askPermissions must run first, because it sets the lateinit context and
 * startPermissionResult and refills the shared permissions list. The caller feeds results back
 * through onPermissionCallBack or onStoragePermissionCallBack, which may chain a
 * background-location request, call callFunOnPermGranted, or finish the activity.
 */
package com.talvonix.talvonix.utils

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.Window
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.talvonix.talvonix.R

class PermissionHandler {


    /**
     * Holds the permissions still missing after the latest askPermissions call and is cleared and
     * refilled on each call.
     */
    private var permissions: ArrayList<String> = ArrayList()
    lateinit var context: Activity
    var callFunOnPermGranted: () -> Unit = {}
    private var shouldFinishOnPermReject: Boolean = false
    lateinit var startPermissionResult: (Array<String>) -> Unit
    lateinit var requireContext: () -> Activity



    /**
     * Whether fine location is already granted goes to getPermissions together with the type, and
     * only the ungranted entries are kept. When none remain, the granted callback runs without any
     * dialog.
     */
    fun askPermissions(
        callFunOnPermGranted: () -> Unit,
        startPermissionResult: (Array<String>) -> Unit,
        shouldFinishOnPermReject: Boolean = false,
        permissionType: PermissionType,
        requireContext: Activity
    ) {

        this.callFunOnPermGranted = callFunOnPermGranted
        this.shouldFinishOnPermReject = shouldFinishOnPermReject
        this.context = requireContext
        this.startPermissionResult = startPermissionResult
        val smsPermissionGranted = isPermissonGranted(context, ACCESS_FINE_LOCATION)

        permissions.clear()
        getPermissions(permissionType, smsPermissionGranted).forEach {
            if (!isPermissonGranted(context, it))
                permissions.add(it)
        }

        if (permissions.isNotEmpty()) {
            requestPermission(permissionType)
        } else {
            callFunOnPermGranted()
        }
    }

    /**
     * Opens this package's app-details settings page, where the user can grant permissions that
     * the system no longer prompts for.
     */
    private fun openAppSettings() {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", "com.talvonix.talvonix", null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }


    private fun requestBackgroundLocationPermission() {
        startPermissionResult(arrayOf(ACCESS_BACKGROUND_LOCATION))
    }

    @SuppressLint("InflateParams")
    private fun requestPermission(permissionType: PermissionType) {
        val permDeniedTimeStamp = HashMap<String, Boolean>()

        // A rationale is due only after one denial, so that denial is remembered in AppPreferences
        // under the permission name. A false result means the permission was never asked or was
        // permanently denied, and the map records such permissions.
        permissions.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, it))
                AppPreferences.putBoolean(it, true)
            else
                permDeniedTimeStamp[it] = false
        }

        val view = context.layoutInflater.inflate(R.layout.dialog_permission_request, null)
        ScalingView(context).scaleRootView(view)
        val notNow = view.findViewById<TextView>(R.id.btnNotNow)
        val allow = view.findViewById<TextView>(R.id.btnAllow)
        val infoTv = view.findViewById<TextView>(R.id.tvPermissionTxt)
        // The dialog can't be cancelled, so the user must press one of its two buttons.
        val dialogPermission = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(view)
        }



        dialogPermission.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val permissionMessage = getPermissionMessage(permissionType)
        var benefitMessage = permissionMessage.first
        var showSettings = false
        dialogPermission.show()

        // Picks the settings route when a permission now shows no rationale but was denied
        // earlier, because a system request would then return without a prompt. Example: CAMERA
        // denied once stores true, and after a permanent denial the rationale turns false, so
        // Allow opens settings.
        permissions.forEach {
            if (permDeniedTimeStamp.containsKey(it)) {
                if (permDeniedTimeStamp.getValue(it) == false && AppPreferences.getBoolean(it, false)) {
                    showSettings = true
                }
            }
            if (showSettings) return@forEach
        }

        // On the settings route, the second part of the message pair is appended to the text and
        // the Allow button is relabelled.
        if (showSettings) {
            allow.text = context.getString(R.string.settings)
            benefitMessage = benefitMessage + permissionMessage.second
        } else if (isPermissonGranted(context, ACCESS_FINE_LOCATION) && !isPermissonGranted(
                context,
                ACTIVITY_RECOGNITION
            ) && permissions.contains(ACTIVITY_RECOGNITION)
        ) {
            showSettings = true
            allow.text = context.getString(R.string.settings)
            benefitMessage = benefitMessage + permissionMessage.second
        }

        infoTv.text = benefitMessage
        allow.setOnClickListener {
            dialogPermission.dismiss()
            if (showSettings) {
                openAppSettings()
            } else {
                startPermissionResult(
                    permissions.toTypedArray()
                )
            }
        }
        notNow.setOnClickListener {
            dialogPermission.dismiss()
            if (shouldFinishOnPermReject) context.finish()
        }
    }

    /**
     * blocked is true if any requested permission was denied. Background location is asked for on
     * its own only when isAndroidROrAbove() holds, fine location was granted, nothing was denied
     * and a rationale is due. A denial with shouldFinishOnPermReject false does nothing.
     */
    fun onPermissionCallBack(permissions: Map<String, Boolean>) {
        val blocked = permissions.entries.any { !it.value }

        when {
            isAndroidROrAbove() && permissions.containsKey(ACCESS_FINE_LOCATION) &&
                    permissions.getValue(ACCESS_FINE_LOCATION)
                    && !blocked && ActivityCompat.shouldShowRequestPermissionRationale(
                context,
                ACCESS_BACKGROUND_LOCATION
            ) -> {
                requestBackgroundLocationPermission()
            }
            blocked -> {
                if (shouldFinishOnPermReject) {
                    context.finish()
                }
            }
            else -> {
                callFunOnPermGranted()
            }
        }
    }

    /**
     * Runs after a return from the all-files-access screen: it drops MANAGE_EXTERNAL_STORAGE from
     * the pending list and requests the rest, or runs the granted callback when nothing is left.
     */
    fun onStoragePermissionCallBack() {
        if (Environment.isExternalStorageManager()) {
            permissions.remove(MANAGE_EXTERNAL_STORAGE)
            if (permissions.isNotEmpty()) {
                startPermissionResult(
                    permissions.toTypedArray()
                )
            } else callFunOnPermGranted()
        } else {
            if (shouldFinishOnPermReject) {
                this@PermissionHandler.context.finish()
            }
        }
    }

}
