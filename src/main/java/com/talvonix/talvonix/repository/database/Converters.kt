/*
 * Lets Room store entity fields that SQLite cannot hold directly, and reads them back. Enums are
 * stored as their ordinal Int, Date as an epoch-millisecond Long, and every other type as Gson
 * JSON text. The methods come in writer/reader pairs, and Room picks one by its parameter and
 * return types, so several overloads share a name and differ only in type. Most writers store ""
 * for a null value, and some do so for an empty list too. Gson returns null for "", and the
 * matching readers turn that into null, an empty list or a default object. No state is kept
 * between calls, so the methods can run in any order.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.BasicGrid
import com.talvonix.talvonix.repository.data.DateRanges
import com.talvonix.talvonix.repository.data.EnumeratorInfo
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.LikertOptionsItem
import com.talvonix.talvonix.repository.data.MyCurrentLocation
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AdditionalAnswers
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerAudio
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerImage
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerInfo
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerLikertChart
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerLocation
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerMultiple
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerRadioButton
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerSketch
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerVideo
import com.talvonix.talvonix.repository.data.MySurveyAnswer.ComplexRadioAnswer
import com.talvonix.talvonix.repository.data.MySurveyAnswer.QRAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.PoiCategoryCopy
import com.talvonix.talvonix.repository.data.PolyGon
import com.talvonix.talvonix.repository.data.PopulationDensityGrids
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionUpdateTime
import com.talvonix.talvonix.repository.data.RadioRange
import com.talvonix.talvonix.repository.data.SubmissionResponse
import com.talvonix.talvonix.repository.data.Supervisor
import com.talvonix.talvonix.repository.data.SupervisorFeedBack
import com.talvonix.talvonix.repository.data.SurveyConfigurations
import com.talvonix.talvonix.repository.data.SurveyConfigurations.QualityControlFlags
import com.talvonix.talvonix.repository.data.TimeSlot
import com.talvonix.talvonix.repository.data.ViolationFlag
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.SchedulerStatus
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.ChangeStats
import com.talvonix.talvonix.view.model.ParamEditSubmission
import java.util.Date

/**
 * Has no fields and no constructor parameters, so it can be instantiated with no arguments, and
 * each method builds its own Gson per call.
 */
class Converters {

    @TypeConverter
    fun AnswerImageToString(list: AnswerImage?): String {
        // A null answer is stored as "", not as JSON null; stringToAnswerImage reads that "" back
        // as null because Gson returns null for empty input.
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun questionToString(list: List<Question>): String {
        // Takes a non-null list, so the column always holds a JSON array, "[]" when the list is
        // empty.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToQuestion(value: String): List<Question> {
        // The anonymous TypeToken subclass keeps the List<Question> element type at runtime, so
        // Gson builds Question objects rather than generic maps.
        val listType = object : TypeToken<List<Question>>() {}.type
        // Malformed JSON makes Gson throw JsonSyntaxException here, and this method does not catch
        // it.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun surveyStatusToOrdinal(status: SurveyStatus): Int {
        // Stores the enum's position, not its name, so inserting or reordering SurveyStatus
        // constants changes what existing rows decode to.
        return status.ordinal
    }

    @TypeConverter
    fun integerToSurveyStatus(ordinal: Int): SurveyStatus {
        // Inverse of surveyStatusToOrdinal; an ordinal outside 0 until values().size, e.g. 5 for
        // an enum of five constants, throws ArrayIndexOutOfBoundsException.
        return SurveyStatus.values()[ordinal]
    }

    /**
     * Shares its name with the SurveyStatus overload above; Kotlin and Room tell the two apart
     * only by the SchedulerStatus parameter type.
     */
    @TypeConverter
    fun surveyStatusToOrdinal(status: SchedulerStatus): Int {
        return status.ordinal
    }

    @TypeConverter
    fun integerToSchedulerStatus(ordinal: Int): SchedulerStatus {
        // The stored Int is an index into SchedulerStatus.values(), with the same range rule as
        // integerToSurveyStatus.
        return SchedulerStatus.values()[ordinal]
    }

    @TypeConverter
    fun complexRadioToString(list: ComplexRadioAnswer?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun multipleAnswerToString(list: ArrayList<AnswerMultiple>?): String {
        // Null writes "" while an empty list writes "[]"; stringToMultipleAnswer turns both back
        // into an empty list.
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToMultipleAnswer(string: String): ArrayList<AnswerMultiple> {
        val type = object : TypeToken<List<AnswerMultiple>>() {}.type ?: return ArrayList()
        // For "" Gson returns null, so the elvis branch returns a new empty ArrayList; "[]"
        // returns Gson's own empty list instead.
        return Gson().fromJson<ArrayList<AnswerMultiple>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun statusToOrdinal(status: MySurveyStatus): Int {
        // Ordinal storage like the other enums; integerToStatus is the matching reader.
        return status.ordinal
    }

    @TypeConverter
    fun imageAnswersToString(list: ArrayList<AnswerImage>?): String {
        // Unlike multipleAnswerToString, an empty list is also written as "", so this writer never
        // stores "[]".
        return if (list != null && list.isNotEmpty())
            Gson().toJson(list)
        else
            ""
    }

    @TypeConverter
    fun stringToImageAnswers(string: String): ArrayList<AnswerImage> {
        val listType = object : TypeToken<ArrayList<AnswerImage>>() {}.type
        listType?.let {
            // Both "" and the JSON text "null" parse to null here and are replaced by an empty
            // list, so callers always receive a mutable list.
            val list = Gson().fromJson<ArrayList<AnswerImage>?>(string, it)
            return if (list == null) ArrayList() else list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun integerToStatus(ordinal: Int): MySurveyStatus {
        // Index into MySurveyStatus.values(); an out-of-range ordinal throws.
        return MySurveyStatus.values()[ordinal]
    }

    /**
     * Overload of AnswerImageToString picked by the AnswerLocation parameter;
     * stringToAnswerLocation is its reader.
     */
    @TypeConverter
    fun AnswerImageToString(list: AnswerLocation?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun AnswerAudioToString(list: AnswerAudio?): String {
        // "" for null pairs with stringToAnswerAudio, which returns null for it.
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun AnswerVideoToString(list: AnswerVideo?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun additionalToString(list: ArrayList<AdditionalAnswers>?): String {
        // There is no null check here: Gson writes a null list as the text "null", which
        // stringToAdditional parses back to null and replaces with an empty list.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun AnswerSketchToString(list: AnswerSketch?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun AnyToString(list: List<Any>?): String {
        return if (list != null) {
            // The declared element type is Any, so Gson writes each element according to its
            // runtime class.
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToAnswer(string: String): List<Answer> {
        // Expects the column to hold a JSON array such as the one answerToString writes.
        return Gson().fromJson(
            string,
            object : TypeToken<List<Answer>>() {}.type
        )
    }

    @TypeConverter
    fun stringToAny(string: String): List<Any> {
        // Parsed as a plain object; a JSON array comes back as a list
        val listType = object : TypeToken<Any>() {}.type
        listType?.let {
            // Numbers in the parsed result come back as Double, e.g. [1, 2] reads as [1.0, 2.0],
            // because Gson maps untyped JSON numbers that way.
            return Gson().fromJson<List<Any>>(string, it)
        } ?: run {
            return emptyList()
        }
    }

    @TypeConverter
    fun stringToAnswerOptions(string: String?): List<AnswerOptions> {
        val listType = object : TypeToken<List<AnswerOptions>>() {}.type
        // A null column, or the "" written for no options, reads as an empty list instead of
        // reaching Gson.
        return if (!string.isNullOrEmpty() && listType != null) {
            Gson().fromJson(string, listType)
        } else {
            emptyList()
        }
    }

    @TypeConverter
    fun answerOptionsToString(list: List<AnswerOptions>?): String {
        // Null writes "", which stringToAnswerOptions reads back as an empty list, so a null list
        // comes back empty rather than null.
        return if (list != null)
            Gson().toJson(list)
        else
            ""
    }

    @TypeConverter
    fun objToString(obj: Any?): String {
        // Gson writes a null argument as the text "null" and any other value by its runtime class.
        return Gson().toJson(obj)
    }

    @TypeConverter
    fun stringToObj(string: String): Any? {
        // Without a concrete type, Gson returns maps, lists, strings, Doubles or Booleans, never
        // the original class, and the text "null" reads as null.
        return Gson().fromJson(
            string, object : TypeToken<Any>() {}.type
        )
    }

    @TypeConverter
    fun stringToString(list: List<String>): String {
        // Overloaded with the reader below; the List<String> or String parameter type decides
        // which direction runs.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToString(string: String): List<String> {
        return Gson().fromJson(
            string,
            object : TypeToken<List<String>>() {}.type
        )
    }

    @TypeConverter
    fun supervisorToString(list: Supervisor): String {
        // Takes and returns non-null values with no "" case, so the column is expected to hold a
        // Supervisor JSON object.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToSupervisor(string: String): Supervisor {
        return Gson().fromJson(
            string,
            object : TypeToken<Supervisor>() {}.type
        )
    }

    @TypeConverter
    fun arrstringToString(string: String?): ArrayList<String> {
        val listType = object : TypeToken<ArrayList<String>>() {}.type ?: return ArrayList()
        // A null or empty column gives an empty list before Gson is reached; the text "null" still
        // parses to null and is replaced on the next line.
        if (string == null || string.isEmpty())
            return ArrayList()
        val list = Gson().fromJson<ArrayList<String>?>(string, listType)
        return if (list == null) ArrayList() else list
    }

    @TypeConverter
    fun stringToarrString(list: ArrayList<String>?): String {
        // Pairs with arrstringToString, which turns the "" written for null into an empty list.
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun AnswerInfoToString(list: AnswerInfo?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToAnswers(string: String): List<MySurveyAnswer> {
        val listType = object : TypeToken<List<MySurveyAnswer>>() {}.type ?: return emptyList()
        // Gson's null result for "" or "null" becomes an empty list.
        return Gson().fromJson<List<MySurveyAnswer>?>(string, listType) ?: emptyList()
    }

    @TypeConverter
    fun supervisorFeedBackToString(editingTime: SupervisorFeedBack?): String {
        // Null is stored as ""; stringToSupervisorFeedBack maps both "" and a null column back to
        // null.
        return if (editingTime != null) {
            Gson().toJson(editingTime)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToSupervisorFeedBack(string: String?): SupervisorFeedBack? {
        val listType = object : TypeToken<SupervisorFeedBack>() {}.type
        return if (listType == null || string == null || string.isEmpty())
            null
        else {
            Gson().fromJson<SupervisorFeedBack?>(string, listType)
        }
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // The Long is milliseconds since the epoch, and a null column stays null rather than
        // becoming Date(0).
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // Inverse of fromTimestamp: a Date 1,000 ms after the epoch is stored as 1000.
        return date?.time
    }

    @TypeConverter
    fun basicGridToString(grid: BasicGrid): String {
        // Any serialization failure is swallowed and stored as "", which stringToBasicGrid then
        // reads as a default BasicGrid().
        return try {
            Gson().toJson(grid)
        } catch (e: Exception) {
            ""
        }
    }

    @TypeConverter
    fun answerToString(list: List<Answer>): String {
        // Counterpart of stringToAnswer; writes a JSON array, "[]" for an empty list.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun locationToString(location: MyCurrentLocation?): String {
        return if (location != null) {
            Gson().toJson(location)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToLocation(value: String?): MyCurrentLocation? {
        val type = object : TypeToken<MyCurrentLocation>() {}.type
        // isNullOrEmpty covers both a null column and the "" that locationToString writes for
        // null.
        return if (type == null || value.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(value, type)
        }
    }

    @TypeConverter
    fun stringToBasicGrid(string: String): BasicGrid {
        // An empty column yields a default BasicGrid() instead of passing "" to Gson, which would
        // return null.
        return if (string.isEmpty()) {
            BasicGrid()
        } else {
            // BasicGrid is not generic, so its class literal is enough for Gson, whereas the list
            // readers need a TypeToken.
            Gson().fromJson(string, BasicGrid::class.java)
        }
    }

    // Question Grid
    @TypeConverter
    fun gridArrayToString(list: ArrayList<BasicGrid>?): String {
        // Null and empty lists both write "", so this writer never stores "[]".
        return if (list == null || list.isEmpty()) {
            ""
        } else {
            Gson().toJson(list)
        }
    }

    @TypeConverter
    fun stringToGridArray(string: String): ArrayList<BasicGrid> {
        val type = object : TypeToken<ArrayList<BasicGrid>>() {}.type ?: return ArrayList()
        // Both "" and "null" come back from Gson as null and become an empty list.
        return Gson().fromJson<ArrayList<BasicGrid>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun gridProgressToOrdinal(status: GridSurveyProgress): Int {
        // Ordinal storage; integerToGridProgress indexes GridSurveyProgress.values() and throws
        // when the value is out of range.
        return status.ordinal
    }

    @TypeConverter
    fun integerToGridProgress(ordinal: Int): GridSurveyProgress {
        return GridSurveyProgress.values()[ordinal]
    }

    @TypeConverter
    fun densityArrayToString(list: ArrayList<PopulationDensityGrids>?): String {
        return if (list == null || list.isEmpty()) {
            ""
        } else {
            Gson().toJson(list)
        }
    }

    @TypeConverter
    fun stringToDensityArray(string: String): ArrayList<PopulationDensityGrids> {
        val type = object : TypeToken<ArrayList<PopulationDensityGrids>>() {}.type ?: return ArrayList()
        return Gson().fromJson<ArrayList<PopulationDensityGrids>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun mapToString(value: HashMap<String, Any>?): String {
        // A null map writes "", which stringToMap turns into an empty map.
        return if (value == null) {
            ""
        } else {
            Gson().toJson(value)
        }
    }

    @TypeConverter
    fun stringToMap(string: String): HashMap<String, Any> {
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return if (string.isEmpty()) {
            hashMapOf()
        } else {
            // Values come back without their original types: a stored 5 reads as 5.0 (Double), and
            // nested objects read as maps.
            Gson().fromJson(string, type)
        }
    }

    @TypeConverter
    fun enumeratorToString(info: EnumeratorInfo?): String {
        return if (info != null) {
            Gson().toJson(info)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToEnumerator(string: String?): EnumeratorInfo? {
        val type = object : TypeToken<EnumeratorInfo>() {}.type
        // Null and "" both read as null, matching the "" that enumeratorToString writes for null.
        return if (type == null || string == null || string.isEmpty()) {
            null
        } else {
            Gson().fromJson(string, type)
        }
    }

    @TypeConverter
    fun likertOptionToString(list: ArrayList<LikertOptionsItem>): String {
        // Takes a non-null list, so this writer always stores a JSON array.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringTolikertOption(string: String): ArrayList<LikertOptionsItem> {
        val type = object : TypeToken<ArrayList<LikertOptionsItem>>() {}.type ?: return ArrayList()
        return Gson().fromJson<ArrayList<LikertOptionsItem>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun userActivityToOrdinal(activity: ACTIVITY_TYPES): Int {
        // Ordinal storage; the declaration order of ACTIVITY_TYPES fixes the stored numbers.
        return activity.ordinal
    }

    @TypeConverter
    fun integerToUserActivity(ordinal: Int): ACTIVITY_TYPES {
        return ACTIVITY_TYPES.values()[ordinal]
    }

    @TypeConverter
    fun supervisorActivityToOrdinal(activity: SUPERVISOR_ACTIVITY): Int {
        return activity.ordinal
    }

    @TypeConverter
    fun integerToSupervisorActivity(ordinal: Int): SUPERVISOR_ACTIVITY {
        // Index into SUPERVISOR_ACTIVITY.values(); an out-of-range ordinal throws.
        return SUPERVISOR_ACTIVITY.values()[ordinal]
    }

    @TypeConverter
    fun multipleRadioToString(list: ArrayList<AnswerRadioButton>?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToMultipleRadio(string: String): ArrayList<AnswerRadioButton> {
        val type = object : TypeToken<ArrayList<AnswerRadioButton>>() {}.type ?: return ArrayList()
        return Gson().fromJson<ArrayList<AnswerRadioButton>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun stringToChangeStats(string: String): ChangeStats? {
        val type = object : TypeToken<ChangeStats>() {}.type ?: return null
        // The "" written by changeStatsToString for null needs no guard: Gson returns null for
        // empty input, and the nullable return passes it through.
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun changeStatsToString(stats: ChangeStats?): String {
        return if (stats != null) {
            Gson().toJson(stats)
        } else {
            ""
        }
    }

    @TypeConverter
    fun mySurveyAnswerToString(answer: MySurveyAnswer?): String {
        return if (answer != null) {
            Gson().toJson(answer)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToMySurveyAnswer(string: String): MySurveyAnswer? {
        // The type expression sits inside the argument list, and Gson's null result for the ""
        // that mySurveyAnswerToString writes is returned as is.
        return Gson().fromJson(string, object : TypeToken<MySurveyAnswer>() {}.type ?: return null)
    }

    @TypeConverter
    fun stringToDateRange(string: String): DateRanges? {
        val type = object : TypeToken<DateRanges>() {}.type ?: return null
        // An empty column returns null before Gson is called.
        if(string.isEmpty()) return null
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun dateRangeToString(ranges: DateRanges?): String {
        return if (ranges != null) {
            Gson().toJson(ranges)
        } else {
            ""
        }
    }

    @TypeConverter
    fun radioRangeToString(list: ArrayList<RadioRange>?): String {
        return if (list == null || list.isEmpty()) {
            ""
        } else {
            Gson().toJson(list)
        }
    }

    @TypeConverter
    fun stringToRadioRange(string: String): ArrayList<RadioRange> {
        val type = object : TypeToken<ArrayList<RadioRange>>() {}.type ?: return ArrayList()
        return Gson().fromJson<ArrayList<RadioRange>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun questionUpdateTimeToString(list: ArrayList<QuestionUpdateTime>?): String {
        return if (list == null || list.isEmpty()) {
            ""
        } else {
            Gson().toJson(list)
        }
    }

    @TypeConverter
    fun stringToQuestionUpdateTime(string: String?): ArrayList<QuestionUpdateTime> {
        val type = object : TypeToken<ArrayList<QuestionUpdateTime>>() {}.type ?: return ArrayList()
        // Accepts a null column as well as "", and both give an empty list.
        if (string.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson<ArrayList<QuestionUpdateTime>>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun stringToAnswerAudio(string: String): AnswerAudio? {
        // Reads the "" that AnswerAudioToString stores for null as null, since Gson returns null
        // for empty input.
        return Gson().fromJson(
            string, object : TypeToken<AnswerAudio>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToAdditional(string: String): ArrayList<AdditionalAnswers> {
        val type = object : TypeToken<ArrayList<AdditionalAnswers>>() {}.type ?: return ArrayList()
        // The text "null" that additionalToString writes for a null list lands in the elvis branch
        // and becomes an empty list.
        return Gson().fromJson<ArrayList<AdditionalAnswers>?>(
            string,
            type
        )?.let { list ->
            return list
        } ?: ArrayList()
    }

    @TypeConverter
    fun stringToAnswerSketch(string: String): AnswerSketch? {
        // Same pattern as stringToAnswerAudio: JSON object text becomes the answer, and "" becomes
        // null.
        return Gson().fromJson(
            string, object : TypeToken<AnswerSketch>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToAnswerVideo(string: String): AnswerVideo? {
        return Gson().fromJson(
            string, object : TypeToken<AnswerVideo>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToAnswerLocation(string: String): AnswerLocation? {
        return Gson().fromJson(
            string, object : TypeToken<AnswerLocation>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToAnswerInfo(string: String): AnswerInfo? {
        return Gson().fromJson(
            string, object : TypeToken<AnswerInfo>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToAnswerImage(string: String): AnswerImage? {
        return Gson().fromJson(
            string, object : TypeToken<AnswerImage>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun stringToComplexRadio(string: String): ComplexRadioAnswer? {
        // The "" that complexRadioToString writes for null reads back as null.
        return Gson().fromJson(
            string, object : TypeToken<ComplexRadioAnswer>() {}.type ?: return null
        )
    }

    @TypeConverter
    fun mySchedulerDetailsToString(list: List<MySchedulers.MySchedulerDetails>?): String {
        // Null writes "", and an empty list writes "[]".
        return if (list != null)
            Gson().toJson(list)
        else
            ""
    }

    @TypeConverter
    fun stringToMySchedulerDetails(string: String): List<MySchedulers.MySchedulerDetails> {
        val listType = object : TypeToken<List<MySchedulers.MySchedulerDetails>>() {}.type ?: return listOf()
        // Expects JSON array text such as the one mySchedulerDetailsToString writes.
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun stringToAnswerLikertChart(string: String): ArrayList<AnswerLikertChart> {
        val type =
            object : TypeToken<ArrayList<AnswerLikertChart>>() {}.type ?: return ArrayList()
        return Gson().fromJson<ArrayList<AnswerLikertChart>?>(string, type)?.let { list ->
            return list
        } ?: run {
            return ArrayList()
        }
    }

    @TypeConverter
    fun AnswerLikertChartToString(list: ArrayList<AnswerLikertChart>?): String {
        // Null is written as the text "null", which stringToAnswerLikertChart reads back as an
        // empty list.
        return Gson().toJson(list)

    }

    @TypeConverter
    fun stringToSubmissionResponse(string: String): SubmissionResponse? {
        val type = object : TypeToken<SubmissionResponse>() {}.type ?: return null
        // The "" that submissionResponseToString writes for null parses to null.
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun submissionResponseToString(answer: SubmissionResponse?): String {
        return if (answer != null) {
            Gson().toJson(answer)
        } else {
            ""
        }
    }

    /**
     * Shares its name with the SubmissionResponse writer; the SurveyConfigurations parameter type
     * picks this overload, and stringToSurveyConfigurations is its reader.
     */
    @TypeConverter
    fun submissionResponseToString(configurations: SurveyConfigurations?): String {
        return if (configurations != null) {
            Gson().toJson(configurations)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToSurveyConfigurations(string: String): SurveyConfigurations? {
        val type = object : TypeToken<SurveyConfigurations>() {}.type ?: return null
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun stringToViolationFlag(string: String): List<ViolationFlag> {
        val type = object : TypeToken<List<ViolationFlag>>() {}.type ?: return listOf()
        // Parses a JSON array of flags, the form ViolationFlagToString writes.
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun ViolationFlagToString(list: List<ViolationFlag>?): String {
        return if (list != null)
            Gson().toJson(list)
        else
            ""
    }

    @TypeConverter
    fun stringToqrobj(string: String): QRAnswer? {
        val type = object : TypeToken<QRAnswer>() {}.type ?: return null
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun qrObjToString(answer: QRAnswer?): String {
        // Null becomes the text "null", which stringToqrobj parses back to null.
        return Gson().toJson(answer)
    }

    @TypeConverter
    fun enumeratorTrackingToString(tracking: SurveyConfigurations.EnumeratorTracking?): String {
        return if (tracking != null) {
            Gson().toJson(tracking)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToEnumeratorTracking(string: String): SurveyConfigurations.EnumeratorTracking? {
        val type = object : TypeToken<SurveyConfigurations.EnumeratorTracking>() {}.type
            ?: return null
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun qualityControlFlagsToString(flags: QualityControlFlags?): String {
        return if (flags != null) {
            Gson().toJson(flags)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToQualityControlFlags(string: String): QualityControlFlags? {
        val type = object : TypeToken<QualityControlFlags>() {}.type
            ?: return null
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun PoiCategoryCopyToString(list: List<PoiCategoryCopy>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToPoiCategoryCopy(string: String): List<PoiCategoryCopy> {
        val listType = object : TypeToken<List<PoiCategoryCopy>>() {}.type
        // The TypeToken keeps the element type, so entries come back as PoiCategoryCopy objects
        // rather than maps.
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun polyGonToString(gon: PolyGon?): String {
        return if (gon != null) {
            Gson().toJson(gon)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToPolyGon(string: String?): PolyGon? {
        val type = object : TypeToken<PolyGon>() {}.type
        // A null column and "" both give null.
        return if (type == null || string.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(string, type)
        }
    }

    @TypeConverter
    fun TimeSlotArrayToString(list: List<TimeSlot>?): String {
        return if (list != null) {
            Gson().toJson(list)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToTimeSlotArray(string: String): List<TimeSlot> {
        val listType = object : TypeToken<List<TimeSlot>>() {}.type ?: return listOf()
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun paramEditResponseToString(submission: ParamEditSubmission): String {
        // Takes and returns non-null values; the submission is stored as one JSON object.
        return Gson().toJson(submission)
    }

    @TypeConverter
    fun stringToParamEditResponse(string: String): ParamEditSubmission {
        // Malformed text makes Gson throw, so the column is expected to hold a ParamEditSubmission
        // JSON object.
        return Gson().fromJson(string, ParamEditSubmission::class.java)
    }
}
