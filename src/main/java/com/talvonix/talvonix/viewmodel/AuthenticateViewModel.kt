/*
 * Gives authentication screens one entry point that forwards each request to
 * AuthenticateRepository. Network calls come back as LiveData of Resource from the repository, so
 * the screen observes progress and results there. Preference writes for location and user input
 * are forwarded without a result.
 */
package com.talvonix.talvonix.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.AuthenticateRepository
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.LoginResponse
import com.talvonix.talvonix.repository.data.User
import com.talvonix.talvonix.repository.data.ValidateUserResponse
import com.talvonix.talvonix.view.model.payload.ForgetPasswordPayload
import com.talvonix.talvonix.view.model.payload.LoginParams

class AuthenticateViewModel (var authenticateRepository: AuthenticateRepository): ViewModel() {
    /**
     * Forwards to callForgetPasswordApi. The same payload type is also used by
     * callUpdatePasswordApi below.
     */
    fun callForgetPasswordOtpApi(forgetPasswordPayload: ForgetPasswordPayload) :LiveData<Resource<BaseResponse>> =authenticateRepository.callForgetPasswordApi(forgetPasswordPayload)
    fun callUpdatePasswordApi(forgetPasswordPayload: ForgetPasswordPayload) :LiveData<Resource<BaseResponse>> =authenticateRepository.callUpdatePasswordApi(forgetPasswordPayload)
    fun login(loginParams: LoginParams):LiveData<Resource<LoginResponse>> {
        return authenticateRepository.login(loginParams)
    }

    fun saveLatLngInPref(location: Location) {
        authenticateRepository.saveLatLngInPref(location)
    }

    fun saveUserInputDataInPref(user: User) {
        authenticateRepository.saveUserInputDataInPref(user)
    }

    /**
     * Takes no arguments, so everything the sign-up request needs must already be held by the
     * repository.
     */
    fun signup(): LiveData<Resource<LoginResponse>>{
        return authenticateRepository.callSignUpApi()
    }

    fun updatePassword(pass:String):LiveData<Resource<LoginResponse>>{
        return authenticateRepository.updatePassword(pass)
    }
    /**
     * Any of the three values may be null; they reach the repository unchanged.
     */
    fun validateUserCredentials(companyAccessCode: String?, email: String?, phone: String?):LiveData<Resource<ValidateUserResponse>>{
        return authenticateRepository.callValidateCredentialsApis(companyAccessCode, email, phone)
    }
}
