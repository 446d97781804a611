/*
 * Wraps the login API for signing in, signing up, checking credentials and changing passwords.
 * Each call hands startApiCallingSteps a handler for the response and the API request itself, and
 * returns the LiveData it gives back. Login and signup pass saveSession as that handler; the other
 * calls pass an empty one. Signup builds its request from preferences written earlier by
 * saveUserInputDataInPref, saveLatLngInPref and the profile picture step. saveSession writes to
 * CurrentUserRole, App.authToken, secure preferences, app preferences and the enumerator table.
 */
package com.talvonix.talvonix.repository

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.LoginApi
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.LoginResponse
import com.talvonix.talvonix.repository.data.User
import com.talvonix.talvonix.repository.data.ValidateUserResponse
import com.talvonix.talvonix.repository.database.EnumeratorDAO
import com.talvonix.talvonix.utils.APP_REFRESH_TOKEN
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.SecurePreferencesHelper
import com.talvonix.talvonix.utils.setLoggedinUserId
import com.talvonix.talvonix.view.model.payload.ForgetPasswordPayload
import com.talvonix.talvonix.view.model.payload.LoginParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Sign-in, sign-up and passwords. A successful sign-in or sign-up keeps the session: the access
 * token under "user_id" and the refresh token in secure preferences, the role, tenant, user id and
 * permissions in the app preferences, and the user's profile in the enumerator table.
 */
class AuthenticateRepository(
    private val loginApi: LoginApi,
    private val enumeratorDAO: EnumeratorDAO,
    private val context: Context
) : BaseRepository() {

    /**
     * saveSession is handed to startApiCallingSteps as the handler for the login response.
     */
    fun login(loginParams: LoginParams): LiveData<Resource<LoginResponse>> =
        startApiCallingSteps({ saveSession(it) }) {
            doApiCall { loginApi.authenticateNew(loginParams) }
        }

    /**
     * Signs up with what the signup screens stored: the user under CURRENT_USER, the location under
     * latitude and longitude, and the picked picture's path under profile.
     */
    fun callSignUpApi(): LiveData<Resource<LoginResponse>> =
        startApiCallingSteps({ saveSession(it) }) {
            // Needs saveUserInputDataInPref to have stored CURRENT_USER before this runs.
            doApiCall {
                val user = Gson().fromJson(AppPreferences.getString("CURRENT_USER", ""), User::class.java)
                // A coordinate that is missing or fails to parse is dropped. With only latitude
                // stored, the list holds one value; with neither, it is empty.
                val coordinates = listOf("latitude", "longitude")
                    .mapNotNullTo(ArrayList()) { AppPreferences.getString(it, "").toDoubleOrNull() }
                // The picture part is null, and so left out, unless the stored path names an
                // existing file.
                val picture = File(AppPreferences.getString("profile", "")).takeIf { it.isFile }?.let {
                    MultipartBody.Part.createFormData("picture", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
                }
                // Education is sent as its number of years, e.g. "12 Years" as 12.
                loginApi.signup(
                    user.firstName, user.lastName, user.phoneNumber, user.password,
                    user.education.substringBefore(" ").toInt(),
                    context.resources.getStringArray(R.array.genders)[user.gender],
                    user.email.ifEmpty { null }, user.companyCode, user.language,
                    user.city, user.country, coordinates, picture
                )
            }
        }

    /**
     * Null inputs are sent as empty strings. No session is kept, so the handler is empty.
     */
    fun callValidateCredentialsApis(
        companyAccessCode: String?,
        email: String?,
        phone: String?
    ): LiveData<Resource<ValidateUserResponse>> = startApiCallingSteps({}) {
        doApiCall { loginApi.validateUserCredentials(companyAccessCode ?: "", email ?: "", phone ?: "") }
    }

    fun callForgetPasswordApi(payload: ForgetPasswordPayload): LiveData<Resource<BaseResponse>> =
        startApiCallingSteps({}) { doApiCall { loginApi.sendForgotPasswordOTp(payload) } }

    fun callUpdatePasswordApi(payload: ForgetPasswordPayload): LiveData<Resource<BaseResponse>> =
        startApiCallingSteps({}) { doApiCall { loginApi.updateForgetPassword(payload) } }

    fun updatePassword(password: String): LiveData<Resource<LoginResponse>> =
        startApiCallingSteps({}) {
            // The body is a JSON string with a single password field.
            doApiCall { loginApi.updateProfilePassword(JSONObject().put("password", password).toString()) }
        }

    fun saveLatLngInPref(location: Location) {
        AppPreferences.putString("latitude", location.latitude.toString())
        AppPreferences.putString("longitude", location.longitude.toString())
    }

    /**
     * Stored as JSON for callSignUpApi to read. signup_data_exist marks that signup data is
     * waiting.
     */
    fun saveUserInputDataInPref(user: User) {
        AppPreferences.putString("CURRENT_USER", Gson().toJson(user))
        AppPreferences.putBoolean("signup_data_exist", true)
    }

    /**
     * The access token goes to CurrentUserRole and to App.authToken. The refresh token goes to
     * secure preferences.
     */
    private suspend fun saveSession(response: LoginResponse) {
        CurrentUserRole.setLoggedInToken(response.token)
        App.instance.authToken = response.token
        SecurePreferencesHelper.setLongStringValue(APP_REFRESH_TOKEN, response.refresh_token)
        // A missing role or tenant is stored as an empty string.
        AppPreferences.putString("loggedInRole", response.role ?: "")
        AppPreferences.putString("loggedInTenant", response.tenant ?: "")
        // Permissions are stored as a JSON array, "[]" when the response has none.
        AppPreferences.putString("additional_permissions", Gson().toJson(response.additional_permissions ?: arrayListOf<String>()))
        // The enumerator is preferred, with profile as the fallback. When both are null, no user
        // id or tutorial state is written.
        val enumerator = response.enumerator ?: response.profile
        enumerator?.let {
            setLoggedinUserId(it._id)
            // The tutorial code reads what the user has watched from these preferences.
            AppPreferences.putBoolean("IS_TUTORIAL_COMPLETED", it.tutorial_watched)
            AppPreferences.putString("tutorialPages", it.tutorial_watched_pages ?: "")
        }
        // Called even when both enumerator and profile are null.
        enumeratorDAO.insertAndDelete(enumerator)
    }
}
