/*
 * Callbacks a host implements for verification, login, registration, and country and city lookup.
 */
package com.talvonix.talvonix.view.activities

interface OnFragmentInteractionListener {


    fun onVerificationCompleted()

    fun onLoginPress()

    fun goToRegister()

    fun initCountryCode()

    fun onCodeSent()

    fun getCountryValue(): String

    fun getCityValue(): String
}
