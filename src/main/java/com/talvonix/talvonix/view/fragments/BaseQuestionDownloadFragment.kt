/*
 * Fetches a survey's questions from the API, stores them through processQuestions, and reports
 * success either to the subclass hook onQuestionsDownloaded(pos) or to a caller-supplied callback.
 * The checkQuestions variants first read the local questions and start a download only when that
 * read finds none. The usual path is a connectivity check, then the phone permission and a 2G
 * check, then the storage permission, then an IO-thread fetch and a second IO-thread processing
 * step. Failures go to showDownloadError, which takes the callback parked in retryCallback and
 * hands it to a retry dialog. Download subscriptions are held in disposables and cleared in
 * onDestroy.
 */
package com.talvonix.talvonix.view.fragments

import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.DownloadErrorType
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.getErrorMessagePair
import com.talvonix.talvonix.utils.processQuestions
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.viewmodel.QuestionViewModel
import com.talvonix.talvonix.viewmodel.data.QuestionList
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class BaseQuestionDownloadFragment : MvvmFragment() {
    /**
     * Serves both the local question reads and the API fetch; since it is open, a subclass may
     * supply a different instance.
     */
    open val questionViewModel: QuestionViewModel = App.injectQuestionListModel()
    /**
     * Set to true only when the user starts a download, and reset to false after a successful
     * store or a failed fetch.
     */
    var isExplicitDownload: Boolean = false
    private val disposables = CompositeDisposable()
    /**
     * Holds the failed download's callback between its error handler and showDownloadError, which
     * takes it and resets it to a no-op.
     */
    private var retryCallback: () -> Unit = {}

    /**
     * A user-started download: it checks connectivity before asking for any permission, and the 2G
     * check follows the phone permission.
     */
    fun onDownloadQuestionClicked(surveyId: String, pos: Int, survey: Survey? = null) {
        if (!Connectivity.isConnected(requireActivity())) {
            showDialog(
                requireActivity(), getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet), SweetAlertDialog.WARNING_TYPE, false
            )
            return
        }
        isExplicitDownload = true
        askPermissions({ doDownloadRequest(surveyId, pos, survey) }, PermissionType.PHONE)
    }

    /**
     * On 2G it downloads nothing yet: the yes/no dialog lets the user decide. For example,
     * confirming with pos 3 later calls onQuestionsDownloaded(3).
     */
    private fun doDownloadRequest(surveyId: String, pos: Int, survey: Survey?) {
        if (Connectivity.is2GNetwork(requireActivity())) {
            showDownloadError(surveyId, pos, survey, Pair(DownloadErrorType._2_G, null))
        } else {
            downloadQuestionsForSurvey(surveyId, survey, pos)
        }
    }

    /**
     * Passes the -1 position sentinel, so success runs callback instead of onQuestionsDownloaded.
     */
    private fun downloadQuestionsForSurvey(
        surveyId: String,
        survey: Survey? = null,
        callback: () -> Unit
    ) {
        downloadQuestionsForSurvey(surveyId, survey, -1, callback)
    }

    fun downloadQuestionsForSurvey(
        surveyId: String,
        survey: Survey? = null,
        pos: Int,
        callback: () -> Unit = {}
    ) {
        // The whole fetch runs only after the storage permission has been handled by
        // askPermissions.
        askPermissions({
            showProgressDialog(getString(R.string.updating_questions), getString(R.string.please_wait))
            // The fetch runs on an IO thread and its result is delivered on the main thread, where
            // the progress dialog is hidden.
            disposables.add(questionViewModel.getQuestionsOfSurveyFromApi(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        hideProgressDialog()
                        // Processing is a separate Completable on an IO thread, and a null
                        // question list is treated as empty, so the success branch and its flag
                        // still run.
                        disposables.add(Completable.fromCallable {
                            val questions = response.questions ?: arrayListOf()
                            processQuestions(
                                questions,
                                surveyId,
                                questionViewModel,
                                App.injectAnswerListModel()
                            )
                        }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Marks this survey as downloaded under its id before the
                                    // success callback runs.
                                    AppPreferences.putBoolean(surveyId, true)
                                    // -1 means the download was started with a callback instead of a list position
                                    if (pos == -1) {
                                        callback()
                                    } else {
                                        onQuestionsDownloaded(pos)
                                    }
                                    isExplicitDownload = false
                                },
                                {
                                    // A processing failure is reported as NETWORK_ERROR, so the
                                    // user gets the retry dialog rather than the plain error
                                    // dialog.
                                    retryCallback = callback
                                    showDownloadError(
                                        surveyId,
                                        pos,
                                        survey,
                                        Pair(DownloadErrorType.NETWORK_ERROR, null)
                                    )
                                }
                            ))
                    },
                    { e ->
                        hideProgressDialog()
                        // Must be stored before showDownloadError, which reads it immediately to
                        // attach it to the retry button.
                        retryCallback = callback
                        // getErrorMessagePair chooses the error type; types other than
                        // NETWORK_ERROR and _2_G get the plain error dialog with no retry.
                        showDownloadError(surveyId, pos, survey, getErrorMessagePair(e))
                        isExplicitDownload = false
                    }
                ))
        }, PermissionType.STORAGE)
    }

    /**
     * If local questions exist, the survey counts as already downloaded. If the list is empty or
     * the read fails, the connectivity-checked download path starts.
     */
    open fun checkQuestions(surveyId: String, pos: Int, survey: Survey? = null) {
        questionViewModel.getQuestionsOfSurvey(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    if (list.isNotEmpty()) onQuestionsDownloaded(pos)
                    else startQuestionDownloading(surveyId, pos, survey)
                }
            ) {
                startQuestionDownloading(surveyId, pos, survey)
            }
    }

    /**
     * Unlike the overload above, an empty result or a failed read runs callBack instead of
     * starting a download.
     */
    open fun checkQuestions(surveyId: String, pos: Int, callBack: () -> Unit) {
        questionViewModel.getQuestionsOfSurvey(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    if (list.isNotEmpty()) onQuestionsDownloaded(pos)
                    else callBack()

                },
                { callBack() })
    }

    /**
     * Non-empty runs callBack at once and empty downloads with callBack (pos -1). A failed read
     * also runs callBack, without downloading.
     */
    open fun checkQuestions(
        surveyId: String,
        callBack: () -> Unit,
        survey: Survey? = null
    ) {
        questionViewModel.getQuestionsOfSurvey(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    if (list.isNotEmpty()) callBack()
                    else startQuestionDownloading(surveyId, survey, callBack)
                },
                { callBack() }
            )
    }

    /**
     * Repeats the user-click path without setting isExplicitDownload.
     */
    private fun startQuestionDownloading(surveyId: String, pos: Int, survey: Survey? = null) {
        if (!Connectivity.isConnected(activity)) {
            showDialog(
                requireActivity(),
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
                SweetAlertDialog.WARNING_TYPE, false
            )
            return
        }
        askPermissions(
            { doDownloadRequest(surveyId, pos, survey) },
            PermissionType.PHONE
        )
    }

    /**
     * The callback path skips the phone permission and the 2G check; only the storage permission
     * is still asked.
     */
    private fun startQuestionDownloading(
        surveyId: String,
        survey: Survey? = null,
        callback: () -> Unit
    ) {
        if (!Connectivity.isConnected(activity)) {
            showDialog(
                requireActivity(),
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
                SweetAlertDialog.WARNING_TYPE, false
            )
            return
        }
        downloadQuestionsForSurvey(surveyId, survey, callback)
    }

    /**
     * Default no-op; subclasses override it to react to the position whose questions are ready.
     */
    open fun onQuestionsDownloaded(pos: Int) {}

    override fun onDestroy() {
        // Disposes pending download subscriptions so their handlers do not call requireActivity on
        // a destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    fun showDownloadError(
        surveyId: String,
        pos: Int,
        survey: Survey? = null,
        result: Pair<DownloadErrorType, QuestionList?>
    ) {
        // Taking and resetting the callback here means an error raised outside a failed download,
        // such as the 2G prompt, retries with a no-op.
        val retry = retryCallback
        retryCallback = {}
        if (result.first == DownloadErrorType.NETWORK_ERROR || result.first == DownloadErrorType._2_G) {
            val message: String
            val left: String
            val right: String
            // Only _2_G and NETWORK_ERROR reach here, so the else branch is the network-error
            // wording.
            when (result.first) {
                DownloadErrorType._2_G -> {
                    message = getString(R.string.network_slow_issue, getString(R.string.download))
                    left = getString(R.string.yes)
                    right = getString(R.string.no)
                }
                else -> {
                    message =
                        getString(R.string.network_slow_issue, getString(R.string.retry_again))
                    left = getString(R.string.retry)
                    right = getString(R.string.cancel)
                }
            }
            val tittle = getString(R.string.confirm)
            showDialog(requireActivity(),
                tittle,
                message,
                SweetAlertDialog.WARNING_TYPE,
                false,
                left,
                { sweetAlertDialog ->
                    sweetAlertDialog.dismissWithAnimation()
                    // Both "yes" on 2G and "retry" download directly, without repeating the
                    // connectivity and 2G checks. The callback of the failed download is passed on.
                    downloadQuestionsForSurvey(surveyId, survey, pos, retry)
                },
                right, { sweetAlertDialog ->
                    sweetAlertDialog.dismissWithAnimation()
                }, "", null)
        } else {
            // Any other error type gets a single-button dialog with no retry.
            showDialog(requireActivity(), requireActivity().getString(R.string.download_error),
                requireActivity().getString(R.string.downloadTryError),
                SweetAlertDialog.WARNING_TYPE, false)
        }
    }

    companion object {

        fun newInstance() = BaseQuestionDownloadFragment()
    }
}
