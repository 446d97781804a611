/*
 * Each createView call stores its context and callbacks in the object's fields, clears or trims
 * the parent, and then runs the builder for the data type. Each builder inflates a binding, reads
 * the stored value through valueOf, sets the widget's state, and only then attaches listeners that
 * report changes through callClickAction. Because the fields are lateinit and are replaced on
 * every call, the builders and the public forwarders need at least one createView first. Listeners
 * from older widgets reach whatever callbacks the latest call stored. mapSumissions,
 * locationFragments and sketchListener also outlive a single call: the first two are cleared or
 * trimmed at the next build, and sketchListener points at the last image or sketch widget built.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.AddNewButtonBinding
import com.talvonix.talvonix.databinding.DatatypeCheckboxBinding
import com.talvonix.talvonix.databinding.DatatypeEditTextBinding
import com.talvonix.talvonix.databinding.DatatypePhoneNumberBinding
import com.talvonix.talvonix.databinding.DatatypeQuestionTextBinding
import com.talvonix.talvonix.databinding.DatatypeRadioBinding
import com.talvonix.talvonix.databinding.DatatypeRadiogroupBinding
import com.talvonix.talvonix.databinding.DatatypeSketchBinding
import com.talvonix.talvonix.databinding.DialogCreateCheckboxBinding
import com.talvonix.talvonix.databinding.ItemAutocompleteTextviewBinding
import com.talvonix.talvonix.databinding.LayoutAudioBinding
import com.talvonix.talvonix.databinding.LayoutCountryCodePickerBinding
import com.talvonix.talvonix.databinding.LayoutDatatypeImageBinding
import com.talvonix.talvonix.databinding.LayoutLikertBinding
import com.talvonix.talvonix.databinding.LayoutLocationBinding
import com.talvonix.talvonix.databinding.LayoutMultipleQuestionsBinding
import com.talvonix.talvonix.databinding.LayoutMultiradioBinding
import com.talvonix.talvonix.databinding.LayoutQrViewBinding
import com.talvonix.talvonix.databinding.LayoutVideoBinding
import com.talvonix.talvonix.databinding.ViewEdittextBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.createCustomAnswer
import com.talvonix.talvonix.repository.data.isAddedByUser
import com.talvonix.talvonix.repository.data.isAnswerCreatedByUser
import com.talvonix.talvonix.utils.QuestionTypes
import com.talvonix.talvonix.utils.ScreenType
import com.talvonix.talvonix.utils.createMultiLineEditText
import com.talvonix.talvonix.utils.currencyEdittext
import com.talvonix.talvonix.utils.isAnswerSummationFieldEnable
import com.talvonix.talvonix.utils.isCheckboxTypeValidation
import com.talvonix.talvonix.utils.isCnicValidation
import com.talvonix.talvonix.utils.isCurrency
import com.talvonix.talvonix.utils.isDateValidation
import com.talvonix.talvonix.utils.isDecimalValidation
import com.talvonix.talvonix.utils.isDisplayTypeDropdown
import com.talvonix.talvonix.utils.isDropDown
import com.talvonix.talvonix.utils.isEmailValidation
import com.talvonix.talvonix.utils.isExclusiveAnswer
import com.talvonix.talvonix.utils.isExclusiveAnswerOption
import com.talvonix.talvonix.utils.isInclusiveAnswer
import com.talvonix.talvonix.utils.isInclusiveAnswerOption
import com.talvonix.talvonix.utils.isInternationalNumberValidation
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.isMultiLineValidation
import com.talvonix.talvonix.utils.isNumberTypeValidation
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isOtpVerifyValidation
import com.talvonix.talvonix.utils.isPhoneValidation
import com.talvonix.talvonix.utils.isRadioTypeValidation
import com.talvonix.talvonix.utils.isTimeValidation
import com.talvonix.talvonix.view.fragments.LocationFragment
import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.model.MultipleImageData
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.getAudioList
import com.talvonix.talvonix.viewmodel.survey_conductor.getQString
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Builds the answer widgets of the question on show, one kind per data type (utils/QuestionTypes),
 * and hands what the enumerator does with them to the conductor's callbacks. Every widget's tag
 * pairs its answer with the action that handleAnswerClick dispatches on; media widgets pair the
 * answer with their listener first. Stored answers are read back through getAnswerValue before the
 * widget's listeners are attached, so restoring a question records nothing new.
 */
object ViewFactory {

    /**
     * Replaced by every createView. isDisabled, the ranking and add-new logic and the media
     * builders all read it, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentQuestion: Question
    /**
     * The question's full answer list, replaced by each createView. Ranking labels use an answer's
     * position in it to form "A<n>", and the checkbox builder appends custom answers to it so they
     * get a position too.
     */
    var allAnswers: ArrayList<Answer> = arrayListOf()

    /**
     * Fields that show a summation, each with its equation, e.g. "Q3A1+Q3A2".
     */
    val mapSumissions: HashMap<View, String> = LinkedHashMap()

    /**
     * Receives the image a sketch made from a picture of an image question.
     */
    lateinit var sketchListener: ImageListener

    /**
     * Source of the inflater, the view model, strings and dialogs; each createView rebinds it.
     */
    private lateinit var activity: Activity
    private lateinit var screenType: ScreenType
    /**
     * Gets the widget (whose tag names the answer and action), the value, whether the enumerator
     * made the change (false only for sums filled in automatically), and the option of a
     * multiple-questions answer.
     */
    private lateinit var clickAction: (View, String, Boolean, AnswerOptions?) -> Unit
    /**
     * Gets the answer, the widget carrying its tag, and an option id, which is empty unless an
     * option is meant; it returns the stored value or null, which valueOf turns into "".
     */
    private lateinit var answerValue: (Answer, View, String) -> String?
    private lateinit var summissionValue: (String) -> String
    /**
     * Hands the answer's input layouts back to the caller so validation messages can be shown on
     * them later.
     */
    private lateinit var saveAnswerView: (Answer, AnswerViewHolder) -> Unit
    /**
     * Takes null as the option for a custom checkbox answer, and the new option for a
     * multiple-questions answer.
     */
    private lateinit var addNewAnswer: (Answer, AnswerOptions?) -> Unit
    /**
     * Mirrors addNewAnswer: null option for a custom checkbox answer, the option for a user-added
     * option.
     */
    private lateinit var removeNewAddedAnswer: (Answer, AnswerOptions?) -> Unit
    /**
     * Only handleLikertAnswerAction reaches it; the likert buttons built here report through
     * clickAction instead.
     */
    private lateinit var likertAnswer: (View, String) -> Unit
    /**
     * Fragments committed by createLocation; the next createView removes them before building
     * again.
     */
    private val locationFragments = ArrayList<Fragment>()

    /**
     * Built from the current activity on every read, so it always follows the activity of the
     * latest createView.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(activity)

    /**
     * Looked up through getViewModel for the current activity on every read, not cached.
     */
    private val viewModel: ConductSurveyViewModel
        get() = getViewModel(activity)

    /**
     * Entry point that forwards to the clickAction stored by the latest createView, so callers
     * outside this object record answers the same way the widgets do.
     */
    fun callClickAction(view: View, value: String, isUpdatedByUser: Boolean, answerOptions: AnswerOptions?) =
        clickAction(view, value, isUpdatedByUser, answerOptions)

    /**
     * Forwards an equation such as "Q3A1+Q3A2" to the latest summation callback and returns its
     * text.
     */
    fun getSummissionValueAction(equation: String): String = summissionValue(equation)

    /**
     * Forwards to the likert callback of the latest createView.
     */
    fun handleLikertAnswerAction(view: View, value: String) = likertAnswer(view, value)

    /**
     * The gallery button appears only when the question allows picking from the gallery.
     */
    fun setChooseAudioButtonVisibility(question: Question, btnChooseAudio: View) {
        btnChooseAudio.visibility = if (question.allowFromGallery) View.VISIBLE else View.GONE
    }

    /**
     * Fills parent with the widgets of answers. With keptAnswer (a "multiple questions" answer
     * whose field is being typed in), that answer's view is left in parent as it is and the other
     * answers are built around it.
     */
    fun createView(
        parent: LinearLayout,
        answers: ArrayList<Answer>,
        allAnswers: ArrayList<Answer>,
        dataType: String,
        activity: Activity,
        screenType: ScreenType,
        qNo: Int,
        clickAction: (View, String, Boolean, AnswerOptions?) -> Unit,
        getAnswerValue: (Answer, View, String) -> String?,
        getSummissionValue: (String) -> String,
        currentQuestion: Question,
        saveAnswerView: (Answer, AnswerViewHolder) -> Unit,
        addNewAnswer: (Answer, AnswerOptions?) -> Unit,
        removeNewAddedAnswer: (Answer, AnswerOptions?) -> Unit,
        handleLikertAnswer: (View, String) -> Unit,
        keptAnswer: Answer? = null
    ) {
        // Everything is stored before any widget is built, because the builders read these fields
        // right away and their listeners read them again later, when the enumerator acts.
        this.activity = activity
        this.screenType = screenType
        this.allAnswers = allAnswers
        this.currentQuestion = currentQuestion
        this.clickAction = clickAction
        this.answerValue = getAnswerValue
        this.summissionValue = getSummissionValue
        this.saveAnswerView = saveAnswerView
        this.addNewAnswer = addNewAnswer
        this.removeNewAddedAnswer = removeNewAddedAnswer
        this.likertAnswer = handleLikertAnswer

        // Looks for the direct child of parent whose tag equals keptAnswer; createMultipleQuestion
        // tags each answer's root that way. If no child matches, kept stays null and the whole
        // list is rebuilt.
        val kept = keptAnswer?.let { answer -> (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it.tag == answer } }
        // A full rebuild drops every old view and every summation entry, so sums refer only to
        // fields that are on screen.
        if (kept == null) {
            parent.removeAllViews()
            mapSumissions.clear()
        } else {
            // Only summation fields inside the kept view stay registered; entries for every other
            // field are dropped.
            mapSumissions.keys.retainAll { isInside(it, kept) }
        }
        // Fragments of the previous build's location widgets go first, before new ones are
        // committed.
        removeLocationFragment()
        // Deleted answers get no widget; the others keep their order.
        val shown = answers.filterNot { it.isDeleted }
        // Data types not listed here fall to the else branch and add nothing.
        when (dataType) {
            // One text field per answer, with isMultiple false, so the copy watcher rather than
            // the multiple-questions watcher is attached.
            QuestionTypes.TEXT, QuestionTypes.NUMBER, QuestionTypes.DATE, QuestionTypes.TIME ->
                shown.forEach { addAnswerView(parent, createInputField(it, dataType, false)) }
            QuestionTypes.RADIO, QuestionTypes.COMPLEX_RADIO -> createRadioViews(parent, shown, dataType)
            QuestionTypes.CHECKBOX -> createCheckboxViews(parent, shown)
            QuestionTypes.MULTIPLE_RADIOS -> shown.forEach { addAnswerView(parent, createMultipleRadio(it)) }
            QuestionTypes.LIKERT_CHART -> shown.forEach { addAnswerView(parent, createLikert(it)) }
            // Answers before the kept one are inserted from index 0 upwards; answers after it go
            // right behind it. Example: parent holds only [kept]; answer A yields its root and add
            // button at 0 and 1, giving [A, A-add, kept]; index then becomes 3, so C goes to 3 and
            // 4.
            QuestionTypes.MULTIPLE_QUESTIONS -> {
                var index = 0
                for (answer in shown) {
                    if (kept != null && answer == keptAnswer) {
                        // Jumps past the kept view, which stays where it is and is not built
                        // again.
                        index = parent.indexOfChild(kept) + 1
                        continue
                    }
                    // An answer gives its root and possibly an add button, and both are placed in
                    // order at consecutive indexes.
                    createMultipleQuestion(answer, parent).forEach { addAnswerView(parent, it, index++) }
                }
            }
            QuestionTypes.QR_CODE -> shown.forEach { addAnswerView(parent, createQrCode(it)) }
            // createLocation adds its own view, because the fragment container has to be in the
            // hierarchy before its transaction runs.
            QuestionTypes.LOCATION -> shown.forEach { createLocation(it, parent) }
            QuestionTypes.IMAGE, QuestionTypes.IMAGES -> shown.forEach { addAnswerView(parent, createImages(it, dataType)) }
            QuestionTypes.SKETCH -> shown.forEach { addAnswerView(parent, createSketch(it)) }
            QuestionTypes.AUDIO -> shown.forEach { addAnswerView(parent, createAudio(it)) }
            QuestionTypes.VIDEO -> shown.forEach { addAnswerView(parent, createVideo(it)) }
            // Section info shows only the question text, and a hidden question shows nothing.
            else -> {}
        }
    }

    /**
     * An index of -1 appends. The layout params are the first of the pair that
     * getParentChildParams returns.
     */
    private fun addAnswerView(parent: LinearLayout, view: View, index: Int = -1) =
        parent.addView(view, index, getParentChildParams().first)

    /**
     * Walks up the parent chain, and the view itself counts. It stops at the first parent that is
     * not a View, such as the window root, and then returns false.
     */
    private fun isInside(view: View, ancestor: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current == ancestor) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * Either the whole question or the single answer being disabled is enough.
     */
    private fun isDisabled(answer: Answer) = currentQuestion.isDisable || answer.isDisable

    /**
     * Reads the stored answer of a widget. Auto-fill may record its value through the widget and
     * leave the bare answer as its tag, so the widget's own tag is put back afterwards.
     */
    private fun valueOf(answer: Answer, view: View, tag: Any, optionId: String = ""): String {
        view.tag = tag
        // A missing stored value comes back as "", so the builders test only for emptiness or for
        // specific strings.
        val value = answerValue(answer, view, optionId).orEmpty()
        view.tag = tag
        return value
    }

    /**
     * The enabled state, button styling and text colour are set together, so a disabled button
     * also looks disabled.
     */
    private fun styleButton(button: CompoundButton, disabled: Boolean) {
        button.isEnabled = !disabled
        applyButtonStyles(button, activity, disabled)
        changeTextColor(disabled, button)
    }

    /**
     * A text field for the answer's validation: phone numbers get the code and number fields, CNIC
     * the masked field, international numbers a country picker, dates and times a picker on click.
     * Its layout is kept with the answer for the validation messages.
     */
    private fun createInputField(answer: Answer, action: String, isMultiple: Boolean): View {
        // A summation field that isisAnswerSummationFieldEnable rejects is locked like a disabled
        // one.
        val disabled = isDisabled(answer) || !isAnswerSummationFieldEnable(answer)
        // Phone and OTP-send answers return early with their own two-field layout; none of the
        // steps below apply to them.
        if (isPhoneValidation(answer) || isOtpSendValidation(answer)) return createPhoneField(answer, action, disabled)
        val binding = DatatypeEditTextBinding.inflate(inflater)
        // A CNIC answer uses the masked layout and its field; every other answer uses the plain
        // layout. The unused layout is hidden.
        val isCnic = isCnicValidation(answer)
        binding.cnicInputLayout.visibility = if (isCnic) View.VISIBLE else View.GONE
        binding.textInputLayout.visibility = if (isCnic) View.GONE else View.VISIBLE
        val inputLayout = if (isCnic) binding.cnicInputLayout else binding.textInputLayout
        val editText: EditText = if (isCnic) binding.phoneInput else binding.etInputField
        inputLayout.hint = answer.text
        // Date and time are chosen either by the question's data type or by the answer's own
        // validation.
        val isDate = action == QuestionTypes.DATE || isDateValidation(answer)
        val isTime = action == QuestionTypes.TIME || isTimeValidation(answer)
        // Within multiple questions a time answer takes the time action; a date answer keeps the
        // question's own, which opens the date picker.
        val tag = Pair(answer, if (isTime) QuestionTypes.TIME else action)
        // Read before any watcher is attached, so restoring the text below records nothing.
        var value = valueOf(answer, editText, tag)
        // A chosen radio without typed text is stored as "true".
        val isRadioText = action == QuestionTypes.RADIO || action == QuestionTypes.COMPLEX_RADIO || isRadioTypeValidation(answer)
        // Example: a chosen radio stored as "true" would otherwise show the word true in its text
        // field, so the field starts empty.
        if (isRadioText && (value == "true" || value == "false")) value = ""
        // The layout carries the same tag as its field, so validation code reached from either one
        // finds the same answer.
        inputLayout.tag = tag
        var countryCodePicker: CountryCodePicker? = null
        // The first matching case wins, so a date or time answer is only made clickable, even if
        // it also has number or email validation.
        when {
            isDate || isTime -> {
                // Not focusable, so no keyboard opens; a click asks the conductor, with an empty
                // value, to open the picker.
                editText.isFocusable = false
                editText.setOnClickListener { callClickAction(editText, "", true, null) }
            }
            isInternationalNumberValidation(answer) -> {
                // The picker is inserted before the field in the same row, and
                // registerCarrierNumberEditText links the field to it as the number part.
                countryCodePicker = LayoutCountryCodePickerBinding.inflate(inflater, binding.inputFieldLayout, false).ccp
                binding.inputFieldLayout.addView(countryCodePicker, 0)
                editText.inputType = InputType.TYPE_CLASS_PHONE
                countryCodePicker.registerCarrierNumberEditText(editText)
            }
            isCnic || action == QuestionTypes.NUMBER || isNumberTypeValidation(answer) || isOtpVerifyValidation(answer) ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            isDecimalValidation(answer) -> editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            isEmailValidation(answer) -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            isMultiLineValidation(answer) -> editText.createMultiLineEditText()
        }
        // With a picker and a stored value, the full number goes to the picker, which fills the
        // field itself; otherwise the text, possibly empty, is set directly.
        if (countryCodePicker != null && value.isNotEmpty()) countryCodePicker.fullNumber = value else editText.setText(value)
        // Applied after the text is set, so the restored value is formatted as well.
        if (isCurrency(answer)) editText.currencyEdittext(answer)
        val equation = answer.summationValueOnQuestion
        // The field is registered under its equation even when it already holds a value, so the
        // caller can recompute it later.
        if (!equation.isNullOrEmpty()) {
            mapSumissions[editText] = equation
            // An unanswered summation field starts with, and records, the sum of what is answered
            // so far.
            val sum = if (value.isEmpty()) summissionValue(equation) else ""
            if (sum.isNotEmpty()) {
                editText.setText(sum)
                callClickAction(editText, sum, false, null)
            }
        }
        // Date and time fields change only through their pickers, so they get no text watcher.
        if (!isDate && !isTime) {
            // Inside a multiple-questions answer, text goes through the multiple-questions
            // watcher, except for the "other" text of a radio answer, which is copied like any
            // single field.
            editText.addTextChangedListener(
                if (isMultiple && !isRadioText) MultipleQuestionsWatcher(inputLayout, answer, countryCodePicker, activity)
                else EditTextCopyWatcher(inputLayout, activity, answer, editText, countryCodePicker)
            )
        }
        // Disabled only after the value, sum and watcher are in place, so a locked field still
        // shows its value.
        if (disabled) disableInputField(inputLayout, editText)
        // An international number is checked in full by the picker, so its field also stands for
        // the code.
        val codeLayout = when {
            countryCodePicker != null -> inputLayout
            isCnic -> binding.textInputLayout
            else -> binding.cnicInputLayout
        }
        // The holder is saved only once the field is fully set up, so validation sees its final
        // state.
        saveAnswerView(answer, AnswerViewHolder(inputLayout, countryCodePicker, codeLayout))
        return binding.root
    }

    /**
     * A local number as operator code and number, stored as "03<code>-<number>". Answers that send
     * an OTP also pick the network operator.
     */
    private fun createPhoneField(answer: Answer, action: String, disabled: Boolean): View {
        // The two fields share one tag. The number field is read, and the number layout gets the
        // tag as well.
        val binding = DatatypePhoneNumberBinding.inflate(inflater)
        val tag = Pair(answer, action)
        val value = valueOf(answer, binding.etContactNo, tag)
        binding.tvContactNo.tag = tag
        // Example: "0345-6789012" gives code "45" and number "6789012". A value without a dash
        // leaves both fields empty.
        if (value.contains("-")) {
            binding.etPhoneCode.setText(value.substringBefore("-").removePrefix("03"))
            binding.etContactNo.setText(value.substringAfter("-"))
        }
        // One watcher listens to both fields, so an edit to either one can rebuild the stored
        // number.
        val watcher = PhoneNumberWatcher(binding.etPhoneCode, binding.etContactNo)
        binding.etPhoneCode.addTextChangedListener(watcher)
        binding.etContactNo.addTextChangedListener(watcher)
        if (disabled) {
            disableInputField(binding.tvPhoneCode, binding.etPhoneCode)
            disableInputField(binding.tvContactNo, binding.etContactNo)
        }
        // The number layout is saved as the main layout and the code layout as the second one.
        saveAnswerView(answer, AnswerViewHolder(binding.tvContactNo, null, binding.tvPhoneCode))
        // The operator drop-down goes at the top of the row, above the code and number fields.
        if (isOtpSendValidation(answer)) {
            val operator = ItemAutocompleteTextviewBinding.inflate(inflater, binding.root, false)
            binding.root.addView(operator.root, 0)
            addNetworkOperatorDropDown(activity, operator.root, answer._id)
        }
        return binding.root
    }

    /**
     * Radio and complex radio questions: one button per answer, or a drop-down list when the
     * question asks for one. A complex radio answer, and an "other" answer, also takes text in a
     * field shown while it is chosen.
     */
    private fun createRadioViews(parent: LinearLayout, answers: List<Answer>, action: String) {
        // Each answer that needs text maps to its field; only the field of the chosen answer is
        // shown.
        val textFields = LinkedHashMap<Answer, View>()
        // Every complex radio answer needs text; for a plain radio question only an "other" answer
        // does.
        val needsText = { answer: Answer -> action == QuestionTypes.COMPLEX_RADIO || answer.isOtherRadio }
        // A null choice hides every text field.
        val showTextOf = { chosen: Answer? -> textFields.forEach { (answer, field) -> field.visibility = if (answer == chosen) View.VISIBLE else View.GONE } }
        var chosen: Answer? = null
        // The drop-down and the radio group are exclusive; the text fields are added after either
        // one.
        if (currentQuestion.isDropDown()) {
            val dropDown = ItemAutocompleteTextviewBinding.inflate(inflater, parent, false)
            // The entries follow the order of answers, so an entry's position picks the answer at
            // that index.
            setAutoCompleteAdapter(activity, ArrayList(answers.map { it.text.orEmpty() }), dropDown.autoCategory)
            // Every answer is read against the same drop-down; the last answer whose value is
            // non-empty and not "false" becomes the choice.
            for (answer in answers) {
                val value = valueOf(answer, dropDown.autoCategory, Pair(answer, action))
                if (value.isNotEmpty() && value != "false") chosen = answer
            }
            chosen?.let {
                // The second argument false sets the text without filtering, so the list does not
                // pop open on restore.
                dropDown.autoCategory.setText(it.text, false)
                // Points the tag back at the chosen answer; without a choice, the tag keeps the
                // pair from the last valueOf call.
                dropDown.autoCategory.tag = Pair(it, action)
            }
            // Only the question's disabled flag locks the drop-down; a single answer's flag is not
            // checked here.
            dropDown.autoCategory.isEnabled = !currentQuestion.isDisable
            dropDown.autoCategory.setOnItemClickListener { _, _, position, _ ->
                val answer = answers[position]
                // The tag is moved to the picked answer before the click is recorded, so the
                // conductor sees that answer.
                dropDown.autoCategory.tag = Pair(answer, action)
                callClickAction(dropDown.autoCategory, "true", true, null)
                showTextOf(answer)
            }
            parent.addView(dropDown.root)
        } else {
            // The group joins parent before its buttons are built, so the text fields added later
            // follow it.
            val group = DatatypeRadiogroupBinding.inflate(inflater, parent, false).root
            parent.addView(group)
            for (answer in answers) {
                val radioButton = DatatypeRadioBinding.inflate(inflater, group, false).root
                // A RadioGroup tracks its checked button by id, so each button needs its own.
                radioButton.id = View.generateViewId()
                radioButton.text = answer.text
                // Read before the button joins the group and before its click listener exists, so
                // restoring records nothing.
                val value = valueOf(answer, radioButton, Pair(answer, action))
                group.addView(radioButton)
                // A stored value that is non-empty and not "false" checks the button; if several
                // match, the last one is the choice.
                if (value.isNotEmpty() && value != "false") {
                    radioButton.isChecked = true
                    chosen = answer
                }
                // The background matches the restored state; later changes are repainted by the
                // group's listener.
                changeViewBg(radioButton, radioButton.isChecked)
                styleButton(radioButton, isDisabled(answer))
                // The click listener records the choice and shows the right text field, while the
                // checked-change listener below only repaints.
                radioButton.setOnClickListener {
                    callClickAction(radioButton, "true", true, null)
                    showTextOf(answer)
                }
            }
            // Every child is repainted, so the previous choice loses its highlight when a new one
            // is checked.
            group.setOnCheckedChangeListener { radioGroup, checkedId ->
                for (i in 0 until radioGroup.childCount) {
                    val child = radioGroup.getChildAt(i) as TextView
                    changeViewBg(child, child.id == checkedId)
                }
            }
        }
        // Fields follow the group, in answer order. createInputField gets the radio action, so a
        // stored "true" or "false" shows as empty text.
        answers.filter(needsText).forEach { answer ->
            val field = createInputField(answer, action, false)
            textFields[answer] = field
            parent.addView(field)
        }
        // Applies the restored choice once every field exists.
        showTextOf(chosen)
    }

    /**
     * One checkbox per answer. A ranking question numbers the chosen answers in the order they
     * were chosen and offers to clear them all; a question that allows it adds answers of the
     * enumerator's own, which can be removed again.
     */
    private fun createCheckboxViews(parent: LinearLayout, answers: List<Answer>) {
        // Pairs of answer and checkbox in the order they were added. The reset link, the ranks and
        // the exclusive rule all work through it.
        val rows = ArrayList<Pair<Answer, CheckBox>>()
        if (currentQuestion.isRanking) {
            val reset = TextView(activity)
            reset.text = activity.getString(R.string.un_select_all)
            reset.gravity = Gravity.END
            reset.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            // Each checked box is clicked rather than just unchecked, so every removal is recorded
            // and the ranks refresh.
            reset.setOnClickListener { rows.filter { it.second.isChecked }.forEach { it.second.performClick() } }
            parent.addView(reset)
        }
        val showRanks = {
            if (currentQuestion.isRanking) {
                // The order comes from the view model's entry for the current question key, as
                // comma-separated answer keys such as "A3,A1".
                val order = viewModel.mapQuestions[viewModel.getQString()]?.split(",").orEmpty()
                rows.forEach { (answer, checkBox) ->
                    val rank = order.indexOf("A${allAnswers.indexOf(answer) + 1}") + 1
                    checkBox.text = if (rank > 0) "$rank. ${answer.text}" else answer.text
                }
                // The reset button found by getResetbtn is shown only while at least one box is
                // checked.
                getResetbtn(parent, currentQuestion)?.visibility = if (rows.any { it.second.isChecked }) View.VISIBLE else View.GONE
            }
        }
        val addRow = { answer: Answer, index: Int ->
            val row = createCheckbox(answer.text.orEmpty(), null, isDisabled(answer))
            val checkBox = row.checkbox
            setChecked(row, valueOf(answer, checkBox, Pair(answer, QuestionTypes.CHECKBOX)) == "true")
            rows.add(Pair(answer, checkBox))
            checkBox.setOnClickListener {
                // The new state is recorded first, then painted.
                callClickAction(checkBox, checkBox.isChecked.toString(), true, null)
                changeCheckBoxBackground(row.rlCheckBox, checkBox.isChecked)
                // Example: "None" is exclusive and "Rice" is not. Checking None while Rice is
                // checked clicks Rice off, and checking Rice clicks None off. An inclusive answer
                // stays checked beside None. The cleared boxes are unchecked by their own clicks,
                // so the rule does not run again for them.
                if (checkBox.isChecked) {
                    // An exclusive answer stands alone: choosing it clears the others, and choosing
                    // another clears it. Inclusive answers go along with either.
                    rows.filter { (other, otherBox) ->
                        otherBox != checkBox && otherBox.isChecked &&
                                (isExclusiveAnswer(answer) && !isInclusiveAnswer(other) || isExclusiveAnswer(other) && !isInclusiveAnswer(answer))
                    }.forEach { it.second.performClick() }
                }
                // Ranks are refreshed after any boxes have been cleared, so the numbers match what
                // is still checked.
                showRanks()
            }
            if (answer.isAnswerCreatedByUser()) {
                // Only answers the enumerator created get the remove icon.
                row.ivRemoveCB.visibility = View.VISIBLE
                row.ivRemoveCB.setOnClickListener {
                    // A checked box is unchecked first, so that change is recorded before the
                    // answer is removed.
                    if (checkBox.isChecked) checkBox.performClick()
                    removeNewAddedAnswer(answer, null)
                    rows.removeAll { it.first == answer }
                    parent.removeView(row.root)
                    // The add button may be disabled at the limit; enableAddNewButton gets the
                    // question, this answer's id and parent once a slot is freed.
                    enableAddNewButton(currentQuestion, answer._id, parent)
                }
            }
            parent.addView(row.root, index)
        }
        // The rows are appended in answer order, after the ranking reset link if there is one.
        answers.forEach { addRow(it, parent.childCount) }
        if (currentQuestion.allowAddingNewCheckboxes) {
            // A limit of zero or less means no limit. Example: a limit of 2 with two custom rows
            // gives false, and the button is disabled.
            val canAdd = {
                currentQuestion.checkboxesMaxLimit <= 0 ||
                        rows.count { it.first.isAnswerCreatedByUser() } < currentQuestion.checkboxesMaxLimit
            }
            // lateinit lets the callback look up the button's own index, which is known only once
            // the button exists.
            lateinit var addNew: View
            addNew = createAddNewButton(null, canAdd) { title ->
                val answer = createCustomAnswer(UUID.randomUUID().toString(), title, currentQuestion._id, viewModel.getQString())
                // The caller records the answer first, then it joins allAnswers so it has a rank
                // key, and then its row goes just before the add button, which stays last.
                addNewAnswer(answer, null)
                allAnswers.add(answer)
                addRow(answer, parent.indexOfChild(addNew))
            }
            parent.addView(addNew)
        }
        // Run once after every row exists, so restored choices are numbered right away.
        showRanks()
    }

    /**
     * An id is given only for multiple-questions options, where auto-fill finds the box by it.
     */
    private fun createCheckbox(text: String, id: Int?, disabled: Boolean): DatatypeCheckboxBinding {
        val row = DatatypeCheckboxBinding.inflate(inflater)
        id?.let { row.checkbox.id = it }
        row.checkbox.text = text
        // Hidden by default; only rows added by the enumerator show it.
        row.ivRemoveCB.visibility = View.GONE
        styleButton(row.checkbox, disabled)
        return row
    }

    /**
     * Sets the state and the background without a click, so no answer is recorded.
     */
    private fun setChecked(row: DatatypeCheckboxBinding, checked: Boolean) {
        row.checkbox.isChecked = checked
        changeCheckBoxBackground(row.rlCheckBox, checked)
    }

    /**
     * The button, first in its layout, that opens the dialog for a new checkbox title. It stays
     * disabled while canAdd is false; removing an added checkbox enables it again.
     */
    private fun createAddNewButton(tag: Any?, canAdd: () -> Boolean, onAdd: (String) -> Unit): View {
        // The root is tagged with the answer id inside multiple questions, and null for a checkbox
        // question.
        val binding = AddNewButtonBinding.inflate(inflater)
        binding.root.tag = tag
        // Disabled at the limit or when the whole question is disabled.
        binding.btnAddNew.isEnabled = canAdd() && !currentQuestion.isDisable
        binding.btnAddNew.setOnClickListener {
            val dialogBinding = DialogCreateCheckboxBinding.inflate(inflater)
            // Each click builds a new dialog.
            val dialog = Dialog(activity, R.style.custom_dialog_theme)
            dialog.setContentView(dialogBinding.root)
            dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
            dialogBinding.btnSave.setOnClickListener {
                // A blank or whitespace-only title shows an error and keeps the dialog open.
                val title = dialogBinding.etCbTitle.text.toString().trim()
                if (title.isEmpty()) {
                    dialogBinding.inputLayoutTitle.error = activity.getString(R.string.empty_field_error)
                } else {
                    dialog.dismiss()
                    onAdd(title)
                    // Checked again after adding, since the new row may reach the limit.
                    binding.btnAddNew.isEnabled = canAdd()
                }
            }
            dialog.show()
        }
        return binding.root
    }

    /**
     * A positive and a negative button per answer. The stored value is the chosen button's id:
     * the absolute hash of the answer id for positive, one more for negative.
     */
    private fun createMultipleRadio(answer: Answer): View {
        val binding = LayoutMultiradioBinding.inflate(inflater)
        // Tagged with the answer, like the other per-answer rows.
        binding.root.tag = answer
        binding.tvMultiradio.text = answer.text
        // Example: an id whose hashCode is -42 gives the positive button id 42 and the negative
        // one 43.
        val positiveId = abs(answer._id.hashCode())
        binding.rbPositive.id = positiveId
        binding.rbNegative.id = positiveId + 1
        val tag = Pair(answer, QuestionTypes.MULTIPLE_RADIOS)
        // Read through the positive button; the negative button then gets the same tag directly.
        val value = valueOf(answer, binding.rbPositive, tag)
        binding.rbNegative.tag = tag
        for (radioButton in listOf(binding.rbPositive, binding.rbNegative)) {
            // Only the button whose id, as a string, equals the stored value is checked.
            if (value == radioButton.id.toString()) radioButton.isChecked = true
            styleButton(radioButton, isDisabled(answer))
            // The recorded value is the clicked button's id as a string, which is what the restore
            // check compares with.
            radioButton.setOnClickListener { callClickAction(radioButton, radioButton.id.toString(), true, null) }
        }
        return binding.root
    }

    /**
     * A row per answer with the question's likert options, as radio buttons or, for a checkbox
     * question, checkboxes; each choice sends the option id. An "other" answer also takes text.
     */
    private fun createLikert(answer: Answer): View {
        val binding = LayoutLikertBinding.inflate(inflater)
        binding.root.tag = answer
        binding.tvOptionTitle.text = answer.text
        val tag = Pair(answer, QuestionTypes.LIKERT_CHART)
        val disabled = isDisabled(answer)
        val value = valueOf(answer, binding.rgLikert, tag)
        // A question whose display type starts with "checkbox" allows several options per row;
        // otherwise the row's options are exclusive radios.
        val isCheckbox = currentQuestion.displayType?.startsWith("checkbox") == true
        // Without likert options, only the title and the optional text field are built.
        currentQuestion.likertOptions?.forEach { option ->
            val button: CompoundButton
            if (isCheckbox) {
                button = CheckBox(activity)
                // The stored value is read as comma-separated option ids; any id in it checks its
                // box.
                button.isChecked = value.split(",").contains(option._id)
                binding.llLikert.addView(button)
            } else {
                // Radios go into the row's RadioGroup with generated ids, so the group keeps only
                // one checked.
                button = RadioButton(activity)
                button.id = View.generateViewId()
                binding.rgLikert.addView(button)
                button.isChecked = value == option._id
            }
            button.text = option.text
            // Every button of the row carries the same tag; the option id passed as the value
            // tells them apart.
            button.tag = tag
            styleButton(button, disabled)
            // A click sends only the option id; it is left to the conductor to turn that into the
            // stored value.
            button.setOnClickListener { callClickAction(button, option._id, true, null) }
        }
        if (isLikertOther(answer)) {
            // The "other" field is wrapped in a new layout here, which serves as both layouts in
            // the saved holder.
            val editText = ViewEdittextBinding.inflate(inflater).root
            val inputLayout = TextInputLayout(activity)
            inputLayout.addView(editText)
            // Filled before its watcher is attached, so the restore is not recorded again.
            editText.setText(valueOf(answer, editText, tag))
            editText.addTextChangedListener(EditTextCopyWatcher(inputLayout, activity, answer, editText, null))
            if (disabled) disableInputField(inputLayout, editText)
            binding.layoutLikertInputField.addView(inputLayout)
            binding.layoutLikertInputField.visibility = View.VISIBLE
            saveAnswerView(answer, AnswerViewHolder(inputLayout, null, inputLayout))
        } else {
            binding.layoutLikertInputField.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * An answer of a multiple-questions question, laid out by its validation: radio options (or a
     * drop-down), checkbox options (to which the enumerator may add), or a text field. The answer's
     * layout is tagged with the answer; an add button follows it, tagged with the answer id.
     */
    private fun createMultipleQuestion(answer: Answer, parent: LinearLayout): List<View> {
        val binding = LayoutMultipleQuestionsBinding.inflate(inflater)
        // createView finds a kept answer's view by this tag.
        binding.root.tag = answer
        // The binding's own fields stay hidden; the fields built below go into the answer's own
        // list.
        binding.inputField.visibility = View.GONE
        binding.cnicLayout.visibility = View.GONE
        val label = DatatypeQuestionTextBinding.inflate(inflater, binding.llMultipleQuestions, false).root
        label.text = answer.text
        binding.llMultipleQuestions.addView(label)
        // The root comes first; an add button, if any, follows it.
        val views = arrayListOf<View>(binding.root)
        val action = QuestionTypes.MULTIPLE_QUESTIONS
        val tag = Pair(answer, action)
        // Deleted options are left out, so option positions and indexes refer to this filtered
        // list.
        val options = answer.options.orEmpty().filterNot { it.isDeleted }
        val disabled = isDisabled(answer)
        when {
            isRadioTypeValidation(answer) && isDisplayTypeDropdown(answer) -> {
                val dropDown = ItemAutocompleteTextviewBinding.inflate(inflater, binding.llMultipleQuestions, false)
                setAutoCompleteAdapter(activity, ArrayList(options.map { it.text }), dropDown.autoCategory)
                // The first option's id is passed in, and the returned option id picks the entry
                // to show; an id with no match leaves the drop-down empty.
                val chosenId = valueOf(answer, dropDown.autoCategory, tag, options.firstOrNull()?._id.orEmpty())
                options.firstOrNull { it._id == chosenId }?.let { dropDown.autoCategory.setText(it.text, false) }
                dropDown.autoCategory.isEnabled = !disabled
                // The entry's position indexes the filtered options, and that option is passed
                // along with the click.
                dropDown.autoCategory.setOnItemClickListener { _, _, position, _ ->
                    callClickAction(dropDown.autoCategory, "true", true, options[position])
                }
                binding.llMultipleQuestions.addView(dropDown.root)
            }
            isRadioTypeValidation(answer) -> {
                val group = DatatypeRadiogroupBinding.inflate(inflater, binding.llMultipleQuestions, false).root
                binding.llMultipleQuestions.addView(group)
                // Only one text field is kept. If several options are "other", the field of the
                // last one is used, and every option's click shows or hides that same field.
                var otherField: View? = null
                for (option in options) {
                    val radioButton = DatatypeRadioBinding.inflate(inflater, group, false).root
                    // Auto-fill finds an option's view by this id.
                    radioButton.id = abs(option._id.hashCode())
                    radioButton.text = option.text
                    // Each option has its own stored value; "true" checks it.
                    val checked = valueOf(answer, radioButton, tag, option._id) == "true"
                    group.addView(radioButton)
                    radioButton.isChecked = checked
                    styleButton(radioButton, disabled)
                    radioButton.setOnClickListener {
                        callClickAction(radioButton, "true", true, option)
                        // Choosing an "other" option shows the text field, and any other option
                        // hides it.
                        otherField?.visibility = if (option.isOtherRadio) View.VISIBLE else View.GONE
                    }
                    if (option.isOtherRadio) {
                        // isMultiple is true, but radio validation makes createInputField attach
                        // the copy watcher.
                        otherField = createInputField(answer, action, true)
                        otherField?.visibility = if (checked) View.VISIBLE else View.GONE
                    }
                }
                // Added after every option, so the text field sits below the group.
                otherField?.let { binding.llMultipleQuestions.addView(it) }
            }
            isCheckboxTypeValidation(answer) -> {
                val rows = ArrayList<Pair<AnswerOptions, CheckBox>>()
                val addRow = { option: AnswerOptions, index: Int ->
                    // Auto-fill finds an option's view by its id.
                    val row = createCheckbox(option.text, abs(option._id.hashCode()), disabled)
                    val checkBox = row.checkbox
                    setChecked(row, valueOf(answer, checkBox, tag, option._id) == "true")
                    rows.add(Pair(option, checkBox))
                    checkBox.setOnClickListener {
                        // The option is passed so the conductor knows which one changed.
                        callClickAction(checkBox, checkBox.isChecked.toString(), true, option)
                        changeCheckBoxBackground(row.rlCheckBox, checkBox.isChecked)
                        // The same exclusive and inclusive rule as the checkbox question, applied
                        // to options.
                        if (checkBox.isChecked) {
                            rows.filter { (other, otherBox) ->
                                otherBox != checkBox && otherBox.isChecked &&
                                        (isExclusiveAnswerOption(option) && !isInclusiveAnswerOption(other) ||
                                                isExclusiveAnswerOption(other) && !isInclusiveAnswerOption(option))
                            }.forEach { it.second.performClick() }
                        }
                    }
                    if (option.isAddedByUser()) {
                        // Only options the enumerator added can be removed.
                        row.ivRemoveCB.visibility = View.VISIBLE
                        row.ivRemoveCB.setOnClickListener {
                            // Unchecking first records the change before the option is removed.
                            if (checkBox.isChecked) checkBox.performClick()
                            removeNewAddedAnswer(answer, option)
                            rows.removeAll { it.first == option }
                            binding.llMultipleQuestions.removeView(row.root)
                            // Passes the outer parent, since the add button sits there next to the
                            // answer's root, not inside it.
                            enableAddNewButton(currentQuestion, answer._id, parent)
                        }
                    }
                    binding.llMultipleQuestions.addView(row.root, index)
                }
                // The stored options are appended in their filtered order.
                options.forEach { addRow(it, binding.llMultipleQuestions.childCount) }
                // The permission and the limit here belong to the answer, not to the question.
                if (answer.allowAddingNewCheckboxes) {
                    val canAdd = {
                        answer.checkboxesMaxLimit <= 0 ||
                                rows.count { it.first.isAddedByUser() } < answer.checkboxesMaxLimit
                    }
                    // Returned with the root, so createView places the button right after this
                    // answer.
                    views.add(createAddNewButton(answer._id, canAdd) { title ->
                        val option = AnswerOptions(
                            UUID.randomUUID().toString(), title, dependableOnQuestion = "",
                            answerId = answer._id, repeatableId = viewModel.getQString()
                        )
                        // The option joins the answer's list as a new list before it is recorded,
                        // then its row is appended.
                        answer.options = answer.options.orEmpty() + option
                        addNewAnswer(answer, option)
                        addRow(option, binding.llMultipleQuestions.childCount)
                    })
                }
            }
            else -> binding.llMultipleQuestions.addView(createInputField(answer, action, true))
        }
        // The root, plus the add button when the answer allows adding options.
        return views
    }

    private fun createQrCode(answer: Answer): View {
        val binding = LayoutQrViewBinding.inflate(inflater)
        // The heading stays hidden until the listener shows a result.
        binding.tvQrResultHeading.visibility = View.GONE
        val listener = QrCodeListener(binding.tvQrResultHeading, binding.tvQrResult, binding.tvScanQR, activity)
        // The listener is fed the stored result, which restores the display; the tag pairs the
        // answer with this listener so a new scan can reach it.
        listener.onQRResult(valueOf(answer, binding.llQrScan, Pair(Pair(answer, listener), QuestionTypes.QR_CODE)))
        // Only the scan area is locked; the shown result stays visible.
        binding.llQrScan.isEnabled = !isDisabled(answer)
        // Scanning starts through the conductor with an empty value.
        binding.llQrScan.setOnClickListener { callClickAction(binding.llQrScan, "", true, null) }
        return binding.root
    }

    /**
     * The capture button, the "latitude:longitude:accuracy" it recorded and a map of it. Editing
     * offers a better fix or a location typed in.
     */
    private fun createLocation(answer: Answer, parent: LinearLayout) {
        // Inflated against parent for layout params but attached only below.
        val binding = LayoutLocationBinding.inflate(inflater, parent, false)
        val fragment = LocationFragment.newInstance()
        // A fresh id gives each location's fragment its own container, and replace needs that id.
        binding.fragContainer.id = View.generateViewId()
        // The container joins the hierarchy before the commit, so the transaction finds it.
        parent.addView(binding.root)
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .replace(binding.fragContainer.id, fragment).commitAllowingStateLoss()
        // Kept so the next createView can remove it.
        locationFragments.add(fragment)
        val listener = LocationManagerListener(
            binding.llLocation, binding.tvLocationError, fragment, binding.tvLocLat, binding.tvLocLng,
            binding.tvLocAccuracy, binding.btnCaptureLocation, activity
        )
        // The stored value is read as "latitude:longitude:accuracy".
        val parts = valueOf(answer, binding.btnCaptureLocation, Pair(Pair(answer, listener), QuestionTypes.LOCATION)).split(":")
        binding.tvLocationError.visibility = View.GONE
        binding.llLocation.visibility = View.GONE
        // Example: "31.5:74.3:12" shows 31.5, 74.3 and "12 m". An empty value splits into one part
        // and shows nothing.
        if (parts.size > 2) showLocation(binding, fragment, parts)
        // Both buttons are locked together when the answer is disabled.
        binding.btnCaptureLocation.isEnabled = !isDisabled(answer)
        binding.btnEditLocation.isEnabled = !isDisabled(answer)
        // Capture goes through the conductor with an empty value.
        binding.btnCaptureLocation.setOnClickListener { callClickAction(binding.btnCaptureLocation, "", true, null) }
        binding.btnEditLocation.setOnClickListener {
            // The first callback captures again, and the second opens the dialog for typing a
            // location.
            EditLocationDialog(activity, { callClickAction(binding.btnCaptureLocation, "", true, null) }) {
                // The view model is passed inside a Ref.ObjectRef, which is what
                // LocationEditDialogAction takes.
                val viewModelRef = Ref.ObjectRef<ConductSurveyViewModel>()
                viewModelRef.element = viewModel
                val editAction = LocationEditDialogAction(binding.tvLocLat, binding.tvLocLng, binding.tvLocAccuracy, viewModelRef, allAnswers, answer)
                AddCustomLocationDialog(
                    activity, binding.tvLocLat.text.toString(), binding.tvLocLng.text.toString(),
                    binding.tvLocAccuracy.text.toString().removeSuffix(" m")
                ) { value ->
                    editAction(value)
                    showLocation(binding, fragment, value.split(":"))
                }.showDialog()
            }.showDialog()
        }
    }

    /**
     * Reads the first three parts as latitude, longitude and accuracy.
     */
    private fun showLocation(binding: LayoutLocationBinding, fragment: LocationFragment, parts: List<String>) {
        binding.llLocation.visibility = View.VISIBLE
        binding.tvLocLat.text = parts[0]
        binding.tvLocLng.text = parts[1]
        binding.tvLocAccuracy.text = parts[2] + " m"
        // Once a location is shown, the capture button is relabelled to improve accuracy.
        binding.btnCaptureLocation.text = activity.getString(R.string.improve_accuracy)
        val latitude = parts[0].toDoubleOrNull()
        val longitude = parts[1].toDoubleOrNull()
        // The map moves only when both coordinates parse as numbers.
        if (latitude != null && longitude != null) fragment.loadLocation(latitude, longitude)
    }

    /**
     * Each fragment is removed through its own activity. One with no activity is skipped but still
     * dropped from the list.
     */
    private fun removeLocationFragment() {
        locationFragments.forEach { fragment ->
            (fragment.activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
        }
        locationFragments.clear()
    }

    /**
     * The pictures of an image (one) or images question in a row, with the button that adds one.
     */
    private fun createImages(answer: Answer, dataType: String): View {
        val binding = LayoutDatatypeImageBinding.inflate(inflater)
        val list = ArrayList<MultipleImageData>()
        // The adapter and the loading listener share one list.
        val adapter = MultipleImageAdapter(
            currentQuestion, list, activity,
            ImageAdapterRemoveAction(binding.layoutAddImage, viewModel), ImageAdapterTagAction(answer)
        )
        // The pictures scroll in a horizontal row.
        binding.rvImages.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvImages.adapter = adapter
        // The listener takes the shared list, the adapter, the data type and the add button.
        val listener = ImageLoadingListener(list, adapter, dataType, binding.layoutAddImage)
        // Replaces sketchListener, so sketches go to the adapter of the last image widget built.
        sketchListener = ImageAddedListener(adapter)
        val value = valueOf(answer, binding.layoutAddImage, Pair(Pair(answer, listener), dataType))
        // Example: "a.jpg,,b.jpg" adds two pictures; the empty piece is skipped.
        value.split(",").filter { it.isNotEmpty() }.forEach { listener.onImageAdded(it) }
        // Only adding is locked; the restored pictures stay visible.
        binding.layoutAddImage.isEnabled = !isDisabled(answer)
        binding.layoutAddImage.setOnClickListener { callClickAction(binding.layoutAddImage, "", true, null) }
        return binding.root
    }

    private fun createSketch(answer: Answer): View {
        val binding = DatatypeSketchBinding.inflate(inflater)
        val listener = SketchImageListener(binding.flowLayout, binding.ivImage, binding.ivMore, viewModel, activity)
        // The last sketch widget built becomes the receiver of sketches.
        sketchListener = listener
        binding.flowLayout.visibility = View.GONE
        val value = valueOf(answer, binding.btnSketchImage, Pair(Pair(answer, listener), QuestionTypes.SKETCH))
        // A sketch answer holds one image.
        if (value.isNotEmpty()) listener.onImageAdded(value)
        binding.btnSketchImage.isEnabled = !isDisabled(answer)
        binding.btnSketchImage.setOnClickListener { callClickAction(binding.btnSketchImage, "", true, null) }
        return binding.root
    }

    private fun createAudio(answer: Answer): View {
        val binding = LayoutAudioBinding.inflate(inflater)
        // The question is passed to AudioViewListener inside a Ref.ObjectRef.
        val questionRef = Ref.ObjectRef<Question>()
        questionRef.element = currentQuestion
        val listener = AudioViewListener(
            binding.btnPlayAudio, questionRef, binding.btnChooseAudio, binding.btnRecordAudio,
            binding.btnStopAudio, screenType, activity
        )
        // Play is offered when the answer has a stored value or when the view model already holds
        // recorded audio.
        val recorded = valueOf(answer, binding.btnPlayAudio, Pair(Pair(answer, listener), "audio:play")).isNotEmpty() ||
                viewModel.getAudioList().isNotEmpty()
        binding.btnPlayAudio.visibility = if (recorded) View.VISIBLE else View.GONE
        binding.btnStopAudio.visibility = View.GONE
        setChooseAudioButtonVisibility(currentQuestion, binding.btnChooseAudio)
        // Each button's tag gives the action string that the conductor dispatches on; the loop
        // also overwrites the play tag set during valueOf.
        listOf(
            binding.btnRecordAudio to "audio:start", binding.btnStopAudio to "audio:stop",
            binding.btnPlayAudio to "audio:play", binding.btnChooseAudio to "audio:choose"
        ).forEach { (button, action) ->
            button.tag = Pair(Pair(answer, listener), action)
            // Play stays usable on a disabled answer, so a recording can still be heard.
            button.isEnabled = !isDisabled(answer) || action == "audio:play"
            button.setOnClickListener {
                callClickAction(button, "", true, null)
                // Stopping saves the recording; the buttons then go back to record and play.
                if (action == "audio:stop") listener.onRecordingStop()
            }
        }
        return binding.root
    }

    private fun createVideo(answer: Answer): View {
        val binding = LayoutVideoBinding.inflate(inflater)
        val listener = VideoChosenListener(binding.btnPlayVideo)
        val value = valueOf(answer, binding.btnPlayVideo, Pair(Pair(answer, listener), "video:playvideo"))
        binding.btnPlayVideo.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        // This stop button belongs to the video layout but stays hidden here.
        binding.btnStopAudio.visibility = View.GONE
        binding.videoView.visibility = View.GONE
        // The gallery button follows the same rule as setChooseAudioButtonVisibility.
        binding.btnChooseVideo.visibility = if (currentQuestion.allowFromGallery) View.VISIBLE else View.GONE
        listOf(
            binding.btnRecordVideo to "video:startvideo", binding.btnChooseVideo to "video:choosevideo",
            binding.btnPlayVideo to "video:playvideo"
        ).forEach { (button, action) ->
            button.tag = Pair(Pair(answer, listener), action)
            // Play stays usable on a disabled answer, while recording and choosing are locked.
            button.isEnabled = !isDisabled(answer) || action == "video:playvideo"
            button.setOnClickListener { callClickAction(button, "", true, null) }
        }
        return binding.root
    }
}
