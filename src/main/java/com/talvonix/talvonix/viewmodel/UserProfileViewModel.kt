/*
 * Exposes the enumerator profile to the UI and forwards profile edits to UserProfileRepository.
 * observeCurrentUser wraps each user update from the repository in Resource.success. updateProfile
 * writes locally inside viewModelScope. The other update methods return what the repository gives
 * back, and the caller observes it.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.UserProfileRepository
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.ArrayList

class UserProfileViewModel(var profileRepository: UserProfileRepository) : ViewModel() {

    /**
     * The builder runs in viewModelScope on the IO dispatcher. distinctUntilChanged runs before
     * map, so a repeated equal user emits no new success. emitSource then passes on later changes.
     */
    fun observeCurrentUser() = liveData(viewModelScope.coroutineContext +Dispatchers.IO) {
        val source: LiveData<Resource<Enumerator>> = profileRepository.getUser().distinctUntilChanged()
            .map { user: Enumerator ->
                Resource.success(user)
            }
        emitSource(source)
    }

    fun callEnumeratorInfoApi() = profileRepository.callEnumeratorInfoApi()

    fun updateProfile(enumerator: Enumerator) {
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared first,
        // and the caller gets no result.
        viewModelScope.launch {
            profileRepository.insert(enumerator)
        }
    }

    fun updateContact(contact: String) = profileRepository.updateContact(contact)

    fun updateProfilePic(file: File) : LiveData<Resource<Profile>>{
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        return profileRepository.updateProfilePic(filePart)
    }

    fun updateUserPersonalInfo(first_name: String, lastName: String, education_level: String, gender: String,
                               languages: ArrayList<String>, city: String, country: String,
                               coordinates: ArrayList<Double>) =
        profileRepository.updateProfile(first_name, lastName,
            education_level, gender, languages, city,
            country, coordinates)
}
