package com.talvonix.talvonix.view.fragments

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.talvonix.talvonix.utils.PermissionHandler
import com.talvonix.talvonix.utils.PermissionType

/**
 * Base fragment that routes runtime permission requests and their results through a
 * PermissionHandler, as BasePermissionActivity does for activities.
 */
open class BasePermissionFragment : Fragment() {

    val permissionHandler = PermissionHandler()

    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            permissionHandler.onPermissionCallBack(it)
        }

    /**
     * Check Permission if already granted
     *
     * @param runnable // method to perform further action on perm granted
     * @param permissionType // Which permission is required
     * @param isOptional // Check if the check is optional
     */
    fun askPermissions(
        runnable: () -> Unit,
        permissionType: PermissionType,
        isOptional: Boolean = false
    ) {
        permissionHandler.askPermissions(
            runnable,
            startPermissionResult = { requestMultiplePermissions.launch(it) },
            isOptional,
            permissionType,
            requireContext = requireActivity()
        )
    }
}
