/*
 * An activity that lets an enumerator edit their own profile: names, gender, education, languages,
 * country and city, with company, email and phone shown as read-only text. onCreate triggers
 * observeProfile, and each successful user emission fills the form, wires the click handlers and
 * silently preloads the country list. Country and city choices come from one-shot Firebase
 * Realtime Database reads through loadFirebaseQuery, and picking a country clears the city and
 * reloads the cities for it. The picks are kept in countryId, defaultCountry, defaultCity and
 * selectedLanguages, which the save action validates and sends through UserProfileViewModel.
 */
package com.talvonix.talvonix.view.fragments.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutProfileInfoBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.DialogType
import com.talvonix.talvonix.utils.getLanguages
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.model.Country
import com.talvonix.talvonix.view.model.SpinnerItem
import com.talvonix.talvonix.view.widgets.SpinnerDialog
import com.talvonix.talvonix.viewmodel.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class EditEnumeratorProfile : Hilt_EditEnumeratorProfile() {
    /**
     * The user last emitted by the view model; setPersonalInfoData fills the form from it and
     * validateFormAndCallApi reads its stored coordinates.
     */
    var enumerator: Enumerator? = null

    /**
     * Built on the first languages click and reused afterwards, so its checked state carries over
     * between openings.
     */
    var languageSpinnerDialog: SpinnerDialog? = null
    /**
     * Id of the chosen country as a string; empty until a country name is matched or picked, and
     * the city click handler refuses to load cities while it is empty.
     */
    var countryId = ""
    var countryList = ArrayList<SpinnerItem>()
    /**
     * Despite the names, defaultCountry and defaultCity hold the currently chosen country and city
     * names; they preselect the popups and are the values saved.
     */
    var defaultCountry = ""
    var citiesList = ArrayList<SpinnerItem>()
    var defaultCity = ""
    private val userViewModel: UserProfileViewModel by viewModels()
    /**
     * The language names sent on save; replaced with a fresh copy whenever the dialog reports a
     * change or the profile loads.
     */
    private var selectedLanguages = ArrayList<String>()

    private val userProfileInfoBinding by lazy {
        LayoutProfileInfoBinding.inflate(layoutInflater)
    }

    private val fireBaseDataBase by lazy {
        Firebase.database
    }

    /**
     * Re-run on every successful user emission; setOnClickListener replaces earlier listeners, so
     * handlers do not pile up.
     */
    private fun handlePersonalInfo() {
        userProfileInfoBinding.apply {
            layoutCountry.setOnClickListener {
                requestCountryLoadingFromFirebase(true)
            }
            layoutCity.setOnClickListener {
                // Three cases: no country id yet, a chosen country (load cities on first use,
                // otherwise show the cached list), or an id with no country name.
                if (countryId.isEmpty()) {
                    showMessage(getString(R.string.load_country))
                } else if (defaultCountry.isNotEmpty()) {
                    if (citiesList.isEmpty()) {
                        requestCityLoading(true)
                    } else {
                        showSelectionPopup(DialogType.CITY, citiesList, defaultCity, getString(R.string.select_city))
                    }
                } else {
                    showMessage(getString(R.string.please_select_country))
                }
            }

            layoutLanguages.setOnClickListener {
                if (languageSpinnerDialog == null) {
                    languageSpinnerDialog = SpinnerDialog(
                        this@EditEnumeratorProfile,
                        getLanguages(),
                        getString(R.string.select_language)
                    )
                }
                languageSpinnerDialog?.apply {
                    // Each click rebinds the listener, then restores the saved checks into the
                    // dialog after showing it.
                    showSpinerDialog("", 2)
                    bindOnSpinerListener { _, _ ->
                        val selectedItems = languageSpinnerDialog?.getCheckedItems()
                        selectedItems?.let { items ->
                            tvLanguages.text = if (items.size > 1) {
                                getString(R.string.multiple_image_selected)
                            } else if (items.size == 1) {
                                items[0]
                            } else {
                                getString(R.string.select_language)
                            }
                            selectedLanguages = ArrayList(items)
                        }
                    }
                    setSelectedItems(selectedLanguages)
                }
            }
        }
    }

    // Runs the country or city query when online, calling j first to show progress
    private fun loadFirebaseQuery(
        type: DialogType,
        j: () -> Unit,
        s: ValueEventListener
    ) {
        if (Connectivity.isConnected(this@EditEnumeratorProfile)) {
            j()
            // Countries are read from the whole "country" node; cities are filtered by their
            // "country_id" child. The id string is turned into a Double because equalTo with a
            // number matches only numeric child values, so "7" becomes 7.0.
            val p = if (type == DialogType.COUNTRY) {
                fireBaseDataBase.getReference("country")
            } else {
                fireBaseDataBase.getReference("cities")
                    .orderByChild("country_id")
                    .equalTo(countryId.toDouble())
            }
            // The listener is removed after it delivers the current data once.
            p.keepSynced(true)
            p.addListenerForSingleValueEvent(s)
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    private fun observeProfile() {
        // Only SUCCESS with a non-null user is handled; loading and error emissions leave the form
        // as it is.
        userViewModel.observeCurrentUser().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val user = it.data
                    if (user != null) {
                        this.enumerator = user
                        setPersonalInfoData()
                        handlePersonalInfo()
                        // Preloads countries without opening a popup so that countryId can be
                        // resolved from the profile's country name.
                        requestCountryLoadingFromFirebase(false)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the cache first, so a click made during loading sees an empty list and starts another
     * request.
     */
    private fun requestCityLoading(shouldShowDialogAfterLoading: Boolean) {
        citiesList.clear()
        // Captures the id so an answer for an earlier country is dropped. If the user picks
        // country "3" and then "7" before the first reply arrives, that reply sees "3" != "7" and
        // returns without touching citiesList.
        val requestedCountryId = countryId
        loadFirebaseQuery(DialogType.CITY, {
            userProfileInfoBinding.pgCity.visibility = View.VISIBLE
        }, object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                userProfileInfoBinding.pgCity.visibility = View.GONE
                showMessage(getString(R.string.api_error_msg))
            }
            override fun onDataChange(snapshot: DataSnapshot) {
                userProfileInfoBinding.pgCity.visibility = View.GONE
                lifecycleScope.launch {
                    // The inner block runs only once the activity is at least in the CREATED
                    // state.
                    lifecycleScope.launchWhenCreated {
                        if (requestedCountryId != countryId) return@launchWhenCreated
                        citiesList.clear()
                        snapshot.children.forEach {
                            // Each child is read into Country and mapped to an (id, name)
                            // SpinnerItem; children that read as null are skipped.
                            val country = it.getValue(Country::class.java)
                            country?.let { value ->
                                citiesList.add(SpinnerItem(value.id.toString(), value.name))
                            }
                        }
                        if (shouldShowDialogAfterLoading) {
                            showSelectionPopup(
                                DialogType.CITY, citiesList, defaultCity,
                                getString(R.string.select_city)
                            )
                        }
                    }
                }
            }
        })
    }

    private fun requestCountryLoadingFromFirebase(shouldShowDialogAfterLoading: Boolean) {
        // Countries are fetched only once; later calls reuse the cached list and just show the
        // popup if asked.
        if (countryList.isEmpty()) {
            loadFirebaseQuery(DialogType.COUNTRY, {
                userProfileInfoBinding.pgCountry.visibility = View.VISIBLE
            }, object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    userProfileInfoBinding.pgCountry.visibility = View.GONE
                    showMessage(getString(R.string.api_error_msg))
                }
                override fun onDataChange(snapshot: DataSnapshot) {
                    lifecycleScope.launch {
                        lifecycleScope.launchWhenCreated {
                            // Cleared because a repeated load would otherwise duplicate
                            // entries.
                            countryList.clear()
                            snapshot.children.forEach {
                                val country = it.getValue(Country::class.java)
                                country?.let { value ->
                                    countryList.add(SpinnerItem(value.id.toString(), value.name))
                                }
                            }
                            // Resolves countryId by comparing names case-insensitively with the
                            // profile's country; with no match countryId stays unchanged, so it is
                            // still empty if no country was ever matched or picked.
                            countryList.firstOrNull { item ->
                                item.name.lowercase(Locale.ROOT) == defaultCountry.lowercase()
                            }?.let {
                                countryId = it.id
                            }
                            userProfileInfoBinding.pgCountry.visibility = View.GONE
                            if (shouldShowDialogAfterLoading) {
                                showSelectionPopup(
                                    DialogType.COUNTRY, countryList, defaultCountry,
                                    getString(R.string.select_country)
                                )
                            }
                        }
                    }
                }
            })
        } else {
            if (shouldShowDialogAfterLoading) {
                showSelectionPopup(
                    DialogType.COUNTRY, countryList, defaultCountry,
                    getString(R.string.select_country)
                )
            }
        }
    }

    /**
     * Fills the form once per user emission; both spinner adapters are rebuilt from the string
     * arrays before their selections are set.
     */
    private fun setPersonalInfoData() {
        enumerator?.let {
            userProfileInfoBinding.apply {
                spGender.adapter = ArrayAdapter(
                    this@EditEnumeratorProfile,
                    R.layout.profile_spinner_view,
                    resources.getStringArray(R.array.genders)
                )
                spEducation.adapter = ArrayAdapter(
                    this@EditEnumeratorProfile,
                    R.layout.profile_spinner_view,
                    resources.getStringArray(R.array.year_of_education)
                )
                etFname.setText(it.first_name)
                etLName.setText(it.last_name)
                val company = it.company?.company_name
                // The company row is shown only for a non-empty company name.
                if (company?.isNotEmpty() == true) {
                    tvCompany.text = company
                    companyLayout.visibility = View.VISIBLE
                } else {
                    companyLayout.visibility = View.GONE
                }
                // The gender spinner is matched by position against the lowercased gender in the
                // genders array.
                it.gender?.let { gender ->
                    spGender.setSelection(
                        resources.getStringArray(R.array.genders)
                            .indexOf(gender.lowercase(Locale.ROOT))
                    )
                }
                it.location?.city?.let { city ->
                    tvCity.text = city
                    defaultCity = city
                }

                it.location?.country?.let { country ->
                    tvCountry.text = country
                    defaultCountry = country
                }

                // Only a non-empty language list replaces the label and selectedLanguages;
                // otherwise the label keeps its layout text.
                if (!it.languages.isNullOrEmpty()) {
                    val languages = it.languages
                    languages?.let { list ->
                        tvLanguages.text =
                            if (list.size > 1) {
                                getString(R.string.multiple_image_selected)
                            } else {
                                list[0]
                            }
                    }
                    selectedLanguages = ArrayList(it.languages ?: arrayListOf())
                }
                // The stored level is lowercased and placed into the education_level format
                // string, and that formatted text is looked up in the year_of_education array to
                // pick the spinner position.
                it.education_level?.let { eduLevel ->
                    spEducation.setSelection(
                        resources.getStringArray(R.array.year_of_education)
                            .indexOf(
                                getString(
                                    R.string.education_level,
                                    eduLevel.lowercase(Locale.ROOT)
                                )
                            )
                    )
                }
                // The email row is hidden when there is no email; the phone text is set only when
                // a number exists.
                if (it.email.isNullOrBlank()) {
                    emailLayout.visibility = View.GONE
                } else {
                    tvEmail.text = it.email
                }

                it.contact_number?.let { number ->
                    tvPhone.text = number
                }
            }
        }
    }

    /**
     * Opens a new single-choice dialog each time and applies the pick according to type. The
     * COUNTRY branch reads countryList at the picked position, which holds because every COUNTRY
     * caller passes countryList.
     */
    fun showSelectionPopup(
        type: DialogType,
        list: ArrayList<SpinnerItem>,
        defaultValue: String,
        label: String
    ) {
        val dialog = SpinnerDialog(this@EditEnumeratorProfile, list, label)
        dialog.bindOnSpinerListener { item, position ->
            when (type) {
                DialogType.COUNTRY -> {
                    // A new country invalidates the old city, so the city is cleared and cities
                    // for the new id are fetched without opening a popup.
                    countryId = countryList[position].id
                    userProfileInfoBinding.tvCountry.text = item
                    defaultCountry = item
                    defaultCity = ""
                    userProfileInfoBinding.tvCity.text = getString(R.string.select_city)
                    requestCityLoading(false)
                }
                DialogType.CITY -> {
                    userProfileInfoBinding.tvCity.text = item
                    defaultCity = item
                }
                else -> {}
            }
        }
        dialog.showSpinerDialog(defaultValue, 1)
    }

    /**
     * Sends the form through the view model and maps the returned status stream to UI: LOADING
     * shows the progress dialog, and SUCCESS or ERROR hide it. Does nothing when offline.
     */
    private fun validateFormAndCallApi() {
        if (Connectivity.isConnected(this@EditEnumeratorProfile)) {
            userProfileInfoBinding.apply {
                // Holds [latitude, longitude] from the stored location, with a missing part sent
                // as 0.0; it stays empty when the user has no location.
                val coordinates = arrayListOf<Double>()
                enumerator?.location?.let {
                    coordinates.add(it.latitude?.toDouble() ?: 0.0)
                    coordinates.add(it.longitude?.toDouble() ?: 0.0)
                }
                userViewModel.updateUserPersonalInfo(
                    etFname.text.toString(),
                    etLName.text.toString(),
                    resources.getStringArray(R.array.year_of_education)[spEducation.selectedItemPosition]
                        .split(" ")[0],
                    resources.getStringArray(R.array.genders)[spGender.selectedItemPosition],
                    selectedLanguages,
                    defaultCity,
                    defaultCountry,
                    coordinates,
                ).observe(this@EditEnumeratorProfile) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            hideProgressDialog()
                            showDialog(
                                this@EditEnumeratorProfile,
                                getString(R.string.profile_status),
                                getString(R.string.profile_updated_success),
                                2,
                                false
                            )
                        }
                        Status.ERROR -> {
                            hideProgressDialog()
                            // The server message is preferred, with the generic API error text as
                            // fallback.
                            showMessage(it.message ?: getString(R.string.api_error_msg))
                        }
                        Status.LOADING -> {
                            showProgressDialog(getString(R.string.updating_profile), getString(R.string.please_wait))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazily built binding is inflated here on first access, before any listener or
        // observer touches it.
        setContentView(userProfileInfoBinding.root)
        setSupportActionBar(userProfileInfoBinding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
        // Starting the observation here drives the whole form setup once the current user arrives.
        observeProfile()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item other than save, including the toolbar up arrow, closes the screen through
        // onBackPressed.
        if (item.itemId == R.id.save_profile) {
            userProfileInfoBinding.apply {
                // Saving requires both names, at least one language, a country and a city;
                // company, email and phone are not part of the check.
                if (etFname.text.toString()
                        .isNotEmpty() && etLName.text.toString().isNotEmpty()
                    && selectedLanguages.isNotEmpty() && defaultCountry.isNotEmpty() &&
                    defaultCity.isNotEmpty()
                ) {
                    validateFormAndCallApi()
                } else {
                    showMessage(getString(R.string.missing_fields_error))
                }
            }
        } else {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
