/*
 * Shows the user's profile picture cropped to a circle and lets the user replace it. When userId
 * is non-empty and the user is not a supervisor, the current user is observed from
 * UserProfileViewModel and the avatar is loaded from the server. Otherwise a local image path
 * saved in AppPreferences is shown. Tapping the pick button asks for camera permission, opens
 * MediaHandler's bottom sheet and passes the chosen image to onMultiMediaSelected. That method
 * either saves the path locally or uploads the file, switching the progress bar on the request
 * status.
 */
package com.talvonix.talvonix.view.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentProfilePictureBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.MediaHandler
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.addEnumeratorId
import com.talvonix.talvonix.utils.clearProfileImageFromCache
import com.talvonix.talvonix.utils.getEnumeratorProfileUrl
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.viewmodel.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfilePictureFragment : Hilt_ProfilePictureFragment() {

    companion object {
        fun newInstance(): ProfilePictureFragment = ProfilePictureFragment()
    }

    /**
     * Assigned in onCreateView, so it may only be touched while a view exists.
     */
    lateinit var binding: FragmentProfilePictureBinding
    /**
     * Last enumerator shown; stays null until observeCurrentUser or loadSupervisorDetails supplies
     * one, and is used to clear its cached image before an upload.
     */
    var enumerator: Enumerator? = null
    /**
     * Overwritten with every picked image, whether or not the upload goes ahead.
     */
    var bitmap: Bitmap? = null
    private val userViewModel by viewModels<UserProfileViewModel>()
    /**
     * Created once in onCreate, before any view exists, because it is registered as a lifecycle
     * observer.
     */
    lateinit var mediaHandler: MediaHandler

    private fun loadBitmap(bitmap: Bitmap) {
        binding.ivImage.load(bitmap) {
            transformations(CircleCropTransformation())
            placeholder(R.drawable.ic_thumbnail_icon)
        }
    }

    private fun loadProfileFromServerUrl(url: String, enumerator: Enumerator) {
        binding.ivImage.load(url) {
            // Joining id and image_updated_at means a new timestamp gives a new key, so a fresh
            // image is fetched instead of the cached one; for example id "x" with timestamp "5"
            // gives "x5".
            val cacheKey = "${enumerator._id}${enumerator.image_updated_at}"
            transformations(CircleCropTransformation())
            memoryCacheKey(cacheKey)
            diskCacheKey(cacheKey)
            error(R.drawable.ic_thumbnail_icon)
            placeholder(R.drawable.ic_thumbnail_icon)
            // Both headers travel with the image request; the JSON one carries what
            // addEnumeratorId builds from the id.
            addHeader("request_method", "POST")
            addHeader("JSON", addEnumeratorId(enumerator._id))
        }
    }

    fun onMultiMediaSelected(bitmap: Bitmap, url: String) {
        this.bitmap = bitmap
        // Without a logged-in user the path is only saved locally, and onViewCreated shows it
        // again the next time the view is built.
        if (userId.isEmpty()) {
            AppPreferences.putString("profile", url)
            loadBitmap(bitmap)
        } else {
            // With no network, only a message is shown and nothing is uploaded.
            if (!Connectivity.isConnected(requireActivity())) {
                showMessage(getString(R.string.internet_missing_msg))
            } else {
                val imageFile = File(url)
                // If the file is missing nothing happens, with no message.
                if (imageFile.exists()) {
                    // Clearing the cached copy and showing the placeholder stops the old picture
                    // from staying on screen during the upload.
                    enumerator?.let { clearProfileImageFromCache(it) }
                    binding.ivImage.setImageResource(R.drawable.ic_thumbnail_icon)
                    // The observer is tied to viewLifecycleOwner, so it is dropped when the view
                    // is destroyed.
                    userViewModel.updateProfilePic(imageFile)
                        .observe(viewLifecycleOwner) { resource ->
                            when (resource.status) {
                                Status.SUCCESS -> {
                                    binding.progressBar.visibility = View.GONE
                                    showMessage(getString(R.string.img_updated_success))
                                    // Only supervisors reload from the response, through
                                    // loadSupervisorDetails and its one-second delay.
                                    if (isSupervisor()) {
                                        resource.data?.enumerator?.let {
                                            loadSupervisorDetails(it)
                                        }
                                    }
                                }
                                Status.ERROR -> {
                                    binding.progressBar.visibility = View.GONE
                                    showMessage(
                                        resource.message ?: getString(
                                            R.string.unable_to_download_image
                                        )
                                    )
                                }
                                else -> {
                                    // Any status other than SUCCESS or ERROR shows the progress
                                    // bar.
                                    binding.progressBar.visibility = View.VISIBLE
                                }
                            }
                        }
                }
            }
        }
    }

    private fun registerClickListeners() {
        binding.ivPickImage.setOnClickListener {
            // The bottom sheet opens only after camera permission is granted, and its result goes
            // on to onMultiMediaSelected.
            askPermissions(runnable = {
                mediaHandler.showBottomUpSheet(requireActivity()) { bitmap, url ->
                    onMultiMediaSelected(bitmap!!, url!!)
                }
            }, PermissionType.CAMERA)
        }
    }

    private fun setImage(url: String) {
        // MediaHandler turns the path into a bitmap; if it returns null, the view is left
        // unchanged.
        val bitmap = mediaHandler.setImage(url)
        bitmap?.let {
            loadBitmap(it)
        }
    }

    /**
     * When getEnumeratorProfileUrl returns null, the enumerator is still stored but neither the
     * image nor the title is updated.
     */
    fun loadSupervisorDetails(enumerator: Enumerator) {

        this.enumerator = enumerator

        getEnumeratorProfileUrl(enumerator)?.let {
            // The coroutine runs in the fragment's lifecycleScope and waits one second before
            // loading the image and setting the title.
            lifecycleScope.launch {
                delay(1000)
                loadProfileFromServerUrl(it, enumerator)
                binding.tvTitle.text = enumerator.itemName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This guard makes sure the handler and its lifecycle observer are added only once per
        // fragment instance.
        if (!::mediaHandler.isInitialized) {
            mediaHandler =
                MediaHandler(requireActivity(), requireActivity().activityResultRegistry)
            lifecycle.addObserver(mediaHandler)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentProfilePictureBinding.inflate(inflater, container, false)
        // ScalingView rescales the inflated root before it is returned.
        ScalingView(requireActivity()).scaleRootView(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerClickListeners()
        // This check picks the mode: only a logged-in non-supervisor observes the current user,
        // while supervisors wait for loadSupervisorDetails.
        if (userId.isNotEmpty() && !isSupervisor()) {
            userViewModel.observeCurrentUser().observe(viewLifecycleOwner) { resource ->
                if (resource.status == Status.SUCCESS) {
                    resource.data?.let {
                        enumerator = it
                        enumerator?.let { user ->
                            binding.tvTitle.text = user.itemName
                            user.avatar_thumbnail_url?.let { url ->
                                loadProfileFromServerUrl(url, user)
                            }
                        }
                    }
                }
            }
        } else {
            val imagePic =
                AppPreferences.getString("profile", "")
            // A stored path is shown only if it is non-empty and the file still exists on disk.
            if (imagePic.isNotEmpty() && File(imagePic).exists()) {
                setImage(imagePic)
            }

        }
    }
}
