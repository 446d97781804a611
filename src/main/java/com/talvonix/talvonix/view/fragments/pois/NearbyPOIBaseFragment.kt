/*
 * Provides a base fragment that collects a label and category for a point at given coordinates,
 * creates the POI through poiListModel and then either finishes the host activity or launches
 * ConductSurveyActivity. showInputDialog builds the dialog. Its save and add buttons validate
 * input, require a connection for supervisors, map the chosen category title back to an id and
 * call createPOI with a callback that finishes the activity. The conduct path fetches the survey,
 * then either runs setUpStartStopForSurvey or creates the POI, and passes through
 * startConductSurvey, an optional audio permission, getIntent and startSurvey. surveyId and gridId
 * must be set before any creation path runs, because both are force-unwrapped there.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogPoiCreationBinding
import com.talvonix.talvonix.databinding.ItemAutocompleteTextviewBinding
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.isPointInGridbox
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.setUpStartStopForSurvey
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.CreatePOIActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.MvvmFragment
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Open base class; subclasses override isSavedSurvey, getPoiCategories and getIntent to change
 * which buttons appear, which categories are offered and how the survey intent is built.
 */
open class NearbyPOIBaseFragment : MvvmFragment() {
    /**
     * Assigned only when the attaching context is a CreatePOIActivity; under any other host it
     * stays uninitialized, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var iGridInteractor: ILocationInteractor
    /**
     * Must be assigned before any save or conduct path runs, since every creation branch calls
     * createPOI on it.
     */
    lateinit var poiListModel: PoiViewModel
    private val surveyViewModel = App.injectSurveyListModel()

    /**
     * gridId, surveyName and surveyId are copied into the survey intent; gridId and surveyId are
     * also force-unwrapped when a POI is created, so null there throws.
     */
    var gridId: String? = null
    var surveyName: String? = null
    var surveyId: String? = null

    /**
     * Read only by validateLocationBeforePOICreation, and only when myLatLng is non-null, because
     * the && chain stops before grid.grid is reached.
     */
    lateinit var grid: SurveyGrid
    var accuracy = 0.0f
    var poiOffSetFromGrid: Double = 0.0
    var surveyAudioRequired: Boolean = false
    /**
     * While this is null the grid check is skipped and POI creation proceeds directly.
     */
    var myLatLng: LatLng? = null
    /**
     * Forwarded unchanged as the associated_team_id extra for ConductSurveyActivity.
     */
    var associated_team_id: String = ""
    /**
     * Passed to setUpStartStopForSurvey when a nearby POI starts a survey.
     */
    var surveyTrackingTime: String = ""

    /**
     * Binds the location interactor from the host activity when that activity implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreatePOIActivity) {
            iGridInteractor = context
        }
    }

    /**
     * When true, the close button reads Cancel, the add button is hidden and the audio permission
     * request is skipped.
     */
    open fun isSavedSurvey(): Boolean {
        return false
    }

    /**
     * Default is empty, so a non-nearby dialog offers no categories and isValidInput rejects it
     * until a category is entered.
     */
    open fun getPoiCategories(): ArrayList<PoiCategory> {
        return ArrayList()
    }

    /**
     * getIntent hands the finished intent back through the callback; the survey screen is started
     * and the host activity is then finished.
     */
    fun startSurvey(poi: POI, latitude: Double, longitude: Double) {
        getIntent(poi, object : IIntentBuilder {
            override fun onIntentCreated(intent: Intent) {
                startActivity(intent)
                requireActivity().finish()
            }

        }, latitude, longitude)
    }

    /**
     * Shows the POI creation dialog. For a nearby POI the label can't be edited
     * and the category section is hidden.
     */
    fun showInputDialog(
        poi: POI? = null,
        title: String,
        inputText: String,
        hintText: String,
        latitude: Double,
        longitude: Double,
        isNearby: Boolean,
        poiId: String?
    ) {

        // Building the dialog needs an attached activity for the inflater and theme, so a detached
        // fragment only shows a message.
        if (!isAdded || activity == null) {
            showMessage(App.instance.getString(R.string.screen_loading_error))
            return
        }

        val dialogPoiCreationBinding =
            DialogPoiCreationBinding.inflate(requireActivity().layoutInflater)
        // The category field lives in an included layout, so it gets its own binding over that
        // root view.
        val itemAutocompleteTextviewBinding =
            ItemAutocompleteTextviewBinding.bind(dialogPoiCreationBinding.spPoiCategories.root)
        dialogPoiCreationBinding.etSurveyIdentifier.setText(inputText)
        // Nearby POIs keep the supplied label fixed by disabling the field.
        dialogPoiCreationBinding.etSurveyIdentifier.isEnabled = !isNearby
        val dialog = Dialog(requireActivity(), R.style.custom_dialog_theme)
        dialog.setContentView(dialogPoiCreationBinding.root)

        dialogPoiCreationBinding.tvTitle.text = title

        // Maps category id to title. It stays empty for nearby POIs, and every save path later
        // reverses it to turn the typed title back into an id.
        val categoriesMap = HashMap<String, String>()
        if (isNearby) {
            dialogPoiCreationBinding.llPoi.visibility = View.GONE
        } else {
            // Equal ids overwrite each other, while equal titles under different ids both stay as
            // separate values.
            getPoiCategories().forEach {
                categoriesMap[it._id] = it.title
            }

            //with a single category it is filled in instead of offering a dropdown
            val categories = ArrayList<String>(categoriesMap.values)
            // Example: with only the category "Shop", the field is pre-filled with "Shop", so
            // isValidInput passes without the user opening a dropdown.
            if (categories.size == 1) {
                dialogPoiCreationBinding.tvCategoryLabel.text = getString(R.string.category)
                itemAutocompleteTextviewBinding.autoCategory.setText(
                    Editable.Factory.getInstance().newEditable(categories[0])
                )
                itemAutocompleteTextviewBinding.spPoiCategories.setEndIconTintList(null)
            } else {
                // With zero or several categories, the titles are offered through an autocomplete
                // dropdown in HashMap value order.
                val dataAdapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.auto_complete_layout,
                    categories as List<String>
                )

                itemAutocompleteTextviewBinding.autoCategory.apply {
                    setDropDownBackgroundResource(R.color.white)
                    setAdapter(dataAdapter)
                }
            }
        }

        // Example: for a nearby POI the button reads Cancel, and onCloseClicked only dismisses the
        // dialog. For a new POI in an unsaved survey it reads Save, and the same click creates the
        // POI.
        dialogPoiCreationBinding.btnDPoiClose.text =
            if (isSavedSurvey() || isNearby) getString(R.string.cancel) else getString(R.string.save)

        // Hides the soft keyboard when the category field gains focus, using the window token of
        // whatever view currently holds focus; a null view passes a null token.
        itemAutocompleteTextviewBinding.autoCategory.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    //Find the currently focused view, so we can grab the correct window token from it.
                    val view = (context as Activity).currentFocus
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }

        dialogPoiCreationBinding.etSurveyIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // clears the label error once the user types
                dialogPoiCreationBinding.tvConduct.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // All close-button logic, including saving, is delegated so that it can take the dialog's
        // bindings and category map.
        dialogPoiCreationBinding.btnDPoiClose.setOnClickListener {
            onCloseClicked(
                this,
                isNearby,
                dialogPoiCreationBinding,
                itemAutocompleteTextviewBinding,
                categoriesMap,
                latitude,
                longitude,
                dialog,
                it
            )
        }
        // The add button is hidden exactly in the cases where the close button reads Cancel.
        if (isSavedSurvey() || isNearby) {
            dialogPoiCreationBinding.btnDPoiAdd.visibility = View.GONE
        } else {
            dialogPoiCreationBinding.btnDPoiAdd.setOnClickListener {
                // Validation checks the category before the label, so when both are empty only the
                // category message appears.
                val validCategory = isValidInput(
                    dialogPoiCreationBinding.etSurveyIdentifier,
                    itemAutocompleteTextviewBinding.autoCategory,
                    dialogPoiCreationBinding.tvConduct
                )
                if (!validCategory)
                    return@setOnClickListener

                // a supervisor needs a connection to continue
                if (isSupervisor() && !Connectivity.isConnected(requireActivity())) {
                    showMessage(getString(R.string.internet_missing_msg))
                    return@setOnClickListener
                }

                val selectedCategoryTitle =
                    itemAutocompleteTextviewBinding.autoCategory.text.toString()
                // A title that matches no category shows a message and returns from the click,
                // leaving the dialog open.
                val _selectedCategoryId: String =
                    categoriesMap.filter { it.value == selectedCategoryTitle }.keys.firstOrNull()
                        ?: run {
                            showMessage(getString(R.string.pleaseSelectCategory))
                            return@setOnClickListener
                        }
                //showing loader while the POI is created
                showProgressDialog(
                    getString(R.string.creatingPoi),
                    getString(R.string.pleaseWait)
                )
                val poiTitle = dialogPoiCreationBinding.etSurveyIdentifier.text.toString()
                // gridId is passed twice, nullable first and force-unwrapped later. On onUpdate
                // the callback finishes the host activity.
                poiListModel.createPOI(
                    gridId,
                    object : IUpdateCallback {
                        override fun onUpdate(poi: POI) {
                            endCreatingPOIs()
                        }
                    },
                    surveyId!!,
                    poiTitle,
                    latitude,
                    longitude,
                    gridId!!,
                    getUTCFormat(System.currentTimeMillis()), AppPreferences.getString("created_for", ""),
                    0, false, _selectedCategoryId
                )
                // The dialog is dismissed as soon as createPOI returns, regardless of when
                // onUpdate fires.
                dialog.dismiss()
            }
        }

        // The button starts hidden; its listener below runs only if the button is made visible.
        dialogPoiCreationBinding.btnDPoiConductSurvey.visibility = View.GONE
        dialogPoiCreationBinding.btnDPoiConductSurvey.setOnClickListener {
            val surveyListModel = App.injectSurveyListModel()

            // check if survey is deleted
            surveyListModel.getSurveysById(surveyId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { survey ->
                        onSurveyFetched(
                            isNearby,
                            this,
                            dialogPoiCreationBinding,
                            itemAutocompleteTextviewBinding,
                            latitude,
                            longitude,
                            poiId,
                            categoriesMap,
                            dialog,
                            poi,
                            surveyListModel,
                            survey
                        )
                    },
                    {
                        // On failure the input dialog closes before the error alert appears.
                        dialog.dismiss()

                        // survey not found
                        showDialog(
                            requireActivity(),
                            getString(R.string.submission_closed),
                            getString(
                                R.string.submission_not_allowed
                            ),
                            SweetAlertDialog.ERROR_TYPE, false, "OK",
                            SweetAlertDialog.OnSweetClickListener {
                                // Confirming the alert finishes the host activity.
                                endCreatingPOIs()
                            }
                        )
                    }
                )
        }
        dialog.show()
    }

    /**
     * Example: a label of "   " trims to empty and sets an error on tvConduct, while an empty
     * category shows a message instead. True only when both are present.
     */
    private fun isValidInput(
        etSurveyIdentifier: EditText,
        autoCategories: AutoCompleteTextView,
        tvConduct: TextInputLayout
    ): Boolean {
        val enteredTitle = etSurveyIdentifier.text.toString()
        if (autoCategories.text.toString().isEmpty()) {
            showMessage(requireActivity().getString(R.string.pleaseSelectCategory))
            return false;
        }
        if (enteredTitle.trim().isEmpty()) {
            tvConduct.error = getString(R.string.enter_poi_label)
            return false;
        }
        return true
    }

    /**
     * Nearby POIs in unsaved surveys go through setUpStartStopForSurvey; both of its callbacks
     * start the survey with localPoi and do nothing when it is null. Otherwise the input is
     * validated and a POI is created, then the survey starts with the POI that onUpdate returns.
     */
    private fun onSurveyFetched(
        isNearby: Boolean,
        nearbyPOIBaseActivity: NearbyPOIBaseFragment,
        dialogPoiCreationBinding: DialogPoiCreationBinding,
        itemAutocompleteTextviewBinding: ItemAutocompleteTextviewBinding,
        latitude: Double,
        longitude: Double,
        poiId: String?,
        categoriesMap: HashMap<String, String>,
        dialog: Dialog,
        localPoi: POI?,
        surveyViewModel: SurveyViewModel,
        survey: Survey?,
    ) {
        if (isNearby && !isSavedSurvey()) {
            nearbyPOIBaseActivity.setUpStartStopForSurvey(
                false,
                nearbyPOIBaseActivity.surveyTrackingTime,
                nearbyPOIBaseActivity.surveyId!!,
                nearbyPOIBaseActivity.surveyName!!,
                {
                    localPoi?.let { startConductSurvey(it, latitude, longitude) }
                },
                {
                    localPoi?.let { startConductSurvey(it, latitude, longitude) }
                }
            )
        } else {
            // Early returns here and below leave the dialog open so the user can correct the
            // input.
            if (!isValidInput(
                    dialogPoiCreationBinding.etSurveyIdentifier,
                    itemAutocompleteTextviewBinding.autoCategory,
                    dialogPoiCreationBinding.tvConduct
                )
            ) return


            // a supervisor needs a connection to continue
            if (isSupervisor() && !Connectivity.isConnected(requireActivity())) {
                showMessage(getString(R.string.internet_missing_msg))
                return
            }

            //showing loader while the POI is created
            showProgressDialog(
                getString(R.string.creatingPoi),
                getString(R.string.pleaseWait)
            )
            val poiTitle = dialogPoiCreationBinding.etSurveyIdentifier.text.toString()
            // Stays empty when poiId is supplied; in that case the non-empty poiId and a true flag
            // are passed to createPOI instead.
            var _selectedCategoryId: String = ""
            if (poiId.isNullOrEmpty()) { //This is the case where user is forced to select the category
                val selectedCategoryTitle =
                    itemAutocompleteTextviewBinding.autoCategory.text.toString()
                // The category id is resolved from the typed title only when no poiId is supplied.
                _selectedCategoryId =
                    categoriesMap.filter { it.value == selectedCategoryTitle }.keys.first()
            }
            poiListModel.createPOI(
                gridId,
                object : IUpdateCallback {
                    override fun onUpdate(poi: POI) {
                        // The survey starts only after creation reports the new POI, so the intent
                        // carries that POI's id and synced state.
                        nearbyPOIBaseActivity.startConductSurvey(poi, latitude, longitude)
                    }
                },
                nearbyPOIBaseActivity.surveyId!!,
                poiTitle,
                latitude,
                longitude,
                nearbyPOIBaseActivity.gridId!!,
                getUTCFormat(System.currentTimeMillis()), AppPreferences.getString("created_for", ""),
                0,
                !poiId.isNullOrEmpty(),
                _selectedCategoryId,
                poiId
            )


        }
        // Runs after both branches, but not after the early validation or connectivity returns
        // above.
        dialog.dismiss()
    }

    /**
     * Builds the survey intent from the fragment's survey, grid and team fields and returns it
     * synchronously through intentBuilder rather than as a return value.
     */
    open fun getIntent(
        poi: POI,
        intentBuilder: IIntentBuilder,
        latitude: Double,
        longitude: Double
    ) {
        val intent = Intent(activity, ConductSurveyActivity::class.java)
        intent.putExtra("is_preview_mode", false)
        intent.putExtra("POI_ID", poi._id)
        intent.putExtra("flag_switch_screen", "grid_list_screen")
        intent.putExtra("is_preview_mode", false)
        intent.putExtra("survey_id", surveyId)
        intent.putExtra("survey_name", surveyName)
        intent.putExtra("GRID_ID", gridId)
        intent.putExtra("POI_LATITUDE", latitude)
        intent.putExtra("POI_LONGITUDE", longitude)
        intent.putExtra("survey_poi_name", poi.title)
        // Passes the POI's synced state so the survey screen can tell whether it exists only
        // locally.
        intent.putExtra("IS_POI_SYNCHED", poi.isSynced)
        intent.putExtra("associated_team_id", associated_team_id)
        intentBuilder.onIntentCreated(intent)
    }

    /**
     * Flow of conducting survey
     */
    internal fun startConductSurvey(poi: POI, latitude: Double, longitude: Double) {
        // Surveys that require audio go through the consent step; all others start immediately.
        if (surveyAudioRequired) {
            showConsentDialog(poi, latitude, longitude)
        } else {
            startSurvey(poi, latitude, longitude)
        }
    }

    private fun showConsentDialog(
        poi: POI,
        latitude: Double,
        longitude: Double
    ) {
        // Saved surveys start without requesting the audio permission.
        if (isSavedSurvey()) {
            startSurvey(poi, latitude, longitude)
        } else {
            // startSurvey is passed as the action that askPermissions runs for the AUDIO
            // permission type.
            askPermissions({
                startSurvey(poi, latitude, longitude)
            }, PermissionType.AUDIO)
        }
    }

    /**
     * Ends the creation flow by finishing the host activity rather than only closing the dialog.
     */
    internal fun endCreatingPOIs() {
        requireActivity().finish()
    }

    // Define an interface to handle the update operation
    interface IUpdateCallback {
        /**
         * Receives the POI that createPOI reports, which callers use either to finish the activity
         * or to start a survey on it.
         */
        fun onUpdate(poi: POI)
    }

    interface IIntentBuilder {
        /**
         * Lets getIntent return the intent through a callback, so that overrides can deliver it at
         * a later point.
         */
        fun onIntentCreated(intent: Intent)
    }

    /**
     * Checks that the current location lies in the grid
     * and asks the user to confirm the POI creation otherwise.
     */
    fun validateLocationBeforePOICreation(startPoiCreation: () -> Unit) {
        // supervisors skip the grid check
        val myLatLng = this.myLatLng
        // The location is copied to a local so the null check smart-casts. Example: a known
        // position outside grid.grid for a non-supervisor asks for confirmation; a null position,
        // a position inside the grid, or a supervisor proceeds at once.
        if (myLatLng != null && !isPointInGridbox(
                myLatLng,
                grid.grid
            ) && !isSupervisor()
        ) {
            showDialog(
                requireActivity(),
                (getString(R.string.confirm)),
                getString(R.string.confirm_submission_with_location_issue),
                SweetAlertDialog.WARNING_TYPE,
                false,
                getString(R.string.yes),
                {
                    // Yes closes the alert and then runs the creation; No only closes it, so
                    // nothing is created.
                    it.dismissWithAnimation()
                    startPoiCreation.invoke()
                }, getString(R.string.no),
                {
                    it.dismissWithAnimation()
                }
            )
        } else {
            startPoiCreation.invoke()
        }
    }

    /**
     * Handles the close button, which saves only when the survey is not saved and the POI is not
     * nearby. In every other case it just dismisses the dialog.
     */
    private fun onCloseClicked(
        nearbyPOIBaseActivity: NearbyPOIBaseFragment,
        isNearby: Boolean,
        dialogPoiCreationBinding: DialogPoiCreationBinding,
        itemAutocompleteTextviewBinding: ItemAutocompleteTextviewBinding,
        categoriesMap: HashMap<String, String>,
        latitude: Double,
        longitude: Double,
        dialog: Dialog,
        it: View?
    ) {
        if (!nearbyPOIBaseActivity.isSavedSurvey() && !isNearby) {
            // The same checks as the add button run in the same order: input validity, supervisor
            // connectivity, then category lookup.
            val validCategory = nearbyPOIBaseActivity.isValidInput(
                dialogPoiCreationBinding.etSurveyIdentifier,
                itemAutocompleteTextviewBinding.autoCategory,
                dialogPoiCreationBinding.tvConduct
            )
            if (!validCategory)
                return

            // a supervisor needs a connection to continue
            if (isSupervisor() && !Connectivity.isConnected(nearbyPOIBaseActivity.requireActivity())) {
                showMessage(nearbyPOIBaseActivity.getString(R.string.internet_missing_msg))
                return
            }

            val selectedCategoryTitle =
                itemAutocompleteTextviewBinding.autoCategory.text.toString()
            // Reverse lookup from the shown title to its id. Text that matches no title keeps the
            // dialog open. If two categories share a title, which id comes first follows HashMap order.
            val _selectedCategoryId: String =
                categoriesMap.filter { it.value == selectedCategoryTitle }.keys.firstOrNull()
                    ?: run {
                        showMessage(nearbyPOIBaseActivity.getString(R.string.pleaseSelectCategory))
                        return
                    }
            //showing loader while the POI is created
            nearbyPOIBaseActivity.showProgressDialog(
                nearbyPOIBaseActivity.getString(R.string.creatingPoi),
                nearbyPOIBaseActivity.getString(R.string.pleaseWait)
            )
            val poiTitle = dialogPoiCreationBinding.etSurveyIdentifier.text.toString()
            // Creation finishes the host activity through endCreatingPOIs once onUpdate reports
            // the POI.
            nearbyPOIBaseActivity.poiListModel.createPOI(
                nearbyPOIBaseActivity.gridId,
                object : IUpdateCallback {
                    override fun onUpdate(poi: POI) {
                        nearbyPOIBaseActivity.endCreatingPOIs()
                    }
                },
                nearbyPOIBaseActivity.surveyId!!,
                poiTitle,
                latitude,
                longitude,
                nearbyPOIBaseActivity.gridId!!,
                getUTCFormat(System.currentTimeMillis()), AppPreferences.getString("created_for", ""),
                0, false, _selectedCategoryId,)
        }
        // Reached both after a save request and when the button acts as Cancel; the early returns
        // above skip it and keep the dialog open.
        dialog.dismiss()
    }
}
