/*
 * Keeps the locally stored enumerator in step with the profile endpoints of ProfileApi. Each API
 * method passes startApiCallingSteps two blocks: a network block that wraps a ProfileApi call in
 * doApiCall, and a handler that receives the response and writes its enumerator through
 * EnumeratorDAO. Each API method returns LiveData of a Resource of Profile. getUser reads the
 * stored enumerator back from the DAO as LiveData.
 */
package com.talvonix.talvonix.repository

import androidx.lifecycle.LiveData
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.ProfileApi
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.Profile
import com.talvonix.talvonix.repository.database.EnumeratorDAO
import com.talvonix.talvonix.utils.clearProfileImageFromCache
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import java.util.ArrayList
import okhttp3.MultipartBody
import org.json.JSONObject

class UserProfileRepository(
    var profileApi: ProfileApi,
    private val enumeratorDAO: EnumeratorDAO
) : BaseRepository() {

    /**
     * Passes the value, even null, straight to insertEnumerator on the DAO, unlike the private
     * helper below.
     */
    suspend fun insert(enumerator: Enumerator?) {
        enumeratorDAO.insertEnumerator(enumerator)
    }

    /**
     * Skips a null enumerator; otherwise stores it through insertAndDelete.
     */
    private suspend fun insertEnumerator(enumerator: Enumerator?) {
        enumerator?.run {
            enumeratorDAO.insertAndDelete(this)
        }
    }

    fun getUser(): LiveData<Enumerator> = enumeratorDAO.getCurrentEnumerator()

    fun callEnumeratorInfoApi(): LiveData<Resource<Profile>> {
        return startApiCallingSteps({
            // Only this fetch clears the cached profile image before the enumerator is saved.
            clearProfileImageFromCache(it.enumerator)
            insertEnumerator(it.enumerator)
        }) {
            doApiCall { profileApi.getProfileObject() }
        }
    }

    fun updateProfile(
        first_name: String,
        lastName: String,
        education_level: String,
        gender: String,
        languages: ArrayList<String>,
        city: String,
        country: String,
        coordinates: ArrayList<Double>
    ): LiveData<Resource<Profile>> = startApiCallingSteps({
        insertEnumerator(it.enumerator)
    }) {
        doApiCall {
            profileApi.updateEnumeratorProfile(
                first_name,
                lastName,
                education_level,
                gender,
                languages,
                city,
                country,
                coordinates,
            )
        }
    }

    fun updateContact(contact: String): LiveData<Resource<Profile>> {
        return startApiCallingSteps({
            insertEnumerator(it.enumerator)
        }) {
            doApiCall {
                // The request body is a JSON string with the single key contact_number, e.g.
                // {"contact_number":"12345"} for contact "12345".
                val contactJson = JSONObject().apply {
                    put("contact_number", contact)
                }.toString()
                profileApi.updateProfileContact(contactJson)
            }
        }
    }

    fun updateProfilePic(filePart: MultipartBody.Part?): LiveData<Resource<Profile>> {
        return startApiCallingSteps({
            // For a supervisor the returned enumerator is not saved locally; other roles save it
            // as the other updates do.
            if (!isSupervisor()) {
                insertEnumerator(it.enumerator)
            }
        }) {
            doApiCall {
                // Supervisors upload on behalf of a user id; enumerators send none
                val userId = if (isSupervisor()) getUserId() else null
                profileApi.updateProfilePicture(userId, filePart)
            }
        }
    }
}
