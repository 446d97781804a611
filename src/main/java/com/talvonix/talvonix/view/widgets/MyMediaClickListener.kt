/*
 * Shows a chooser dialog for one recorded media answer of a survey question and runs the action
 * the user picks. The list always offers Delete and Preview, and adds Sketch only for image
 * questions when the user is not a supervisor. For image questions Delete is handed to the
 * caller's callback; other media are hidden, dropped from the view model's answer list and erased
 * from disk. Preview goes through showImage.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.BASE_URL
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.view.activities.ImageActivity
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.removeViewFromAnsList
import java.io.File

class MyMediaClickListener(
        var question: Question,
        var activity: Activity,
        var flowLayout: RelativeLayout?,
        var conductSurveyViewModel: ConductSurveyViewModel?,
        var path: String,
        var onDeleteListener: (() -> Unit)? = null,
        var onSketchListener: (() -> Unit)? = null
) : View.OnClickListener {

    /**
     * Both the singular and plural data type strings count as image questions; this decides
     * whether Sketch is offered and how Delete behaves.
     */
    private fun isImageDataType(): Boolean =
            question.dataType == "images" || question.dataType == "image"


    override fun onClick(v: View?) {
        AlertDialog.Builder(activity).apply {
            setIcon(R.drawable.logo_small)
            setTitle(activity.getString(R.string.select_an_action))
            val arrayAdapter = ArrayAdapter<String>(this@MyMediaClickListener.activity, android.R.layout.select_dialog_singlechoice)
            arrayAdapter.add(activity.getString(R.string.delete))
            arrayAdapter.add(activity.getString(R.string.preview))
            //Supervisors are not offered image sketching
            if (isImageDataType() && !isSupervisor())
                arrayAdapter.add(activity.getString(R.string.sketch))

            setNegativeButton(activity.getString(R.string.cancel)) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
            // The index is the adapter position, so the order of the add calls above fixes the
            // mapping: 0 delete, 1 preview, 2 sketch. Index 2 can only be picked when the sketch
            // item was added.
            setAdapter(arrayAdapter) { _: DialogInterface?, index: Int ->
                when (index) {
                    0 -> {
                        if (isImageDataType()) {
                            onDeleteListener?.invoke()
                        } else {
                            // For non-image media the row is hidden first, then its answer entry
                            // is removed and the file at path is deleted.
                            flowLayout?.visibility = View.GONE
                            conductSurveyViewModel?.removeViewFromAnsList()
                            File(path).delete()
                        }
                    }
                    1 -> showImage(path)

                    2 -> onSketchListener?.invoke()
                }
            }
        }.show()
    }

    fun showImage(path: String) {
        val intent: Intent
        // Paths beginning with BASE_URL are treated as server URLs and passed to ImageActivity as
        // the "url" extra; anything else is taken as a local file path.
        if (path.startsWith(BASE_URL)) {
            intent = Intent(activity, ImageActivity::class.java)
            intent.putExtra("url", path)
        } else {
            intent = Intent(Intent.ACTION_VIEW).apply {
                // Local files are shared through the app's FileProvider authority, and the
                // read-permission flag lets the receiving viewer open that content URI.
                val uri = FileProvider.getUriForFile(
                        activity,
                        "com.talvonix.talvonix.provider",
                        File(path)
                )
                setDataAndType(uri, "image/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        activity.startActivity(intent)
    }
}
