/*
 * Shows the profile screen and two export actions, both run only after askPermissions grants
 * storage access. shareData sends the app database and its default preferences XML through a
 * multi-file share chooser. shareMedia first deletes earlier Download/survey_auto entries from
 * MediaStore, then copies every file in the app root directory into Downloads, with the method
 * chosen by Android version. When a logout task finishes, its listener closes this screen and
 * restarts at HomeActivity with the back stack cleared.
 */
package com.talvonix.talvonix.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivityProfileBinding
import com.talvonix.talvonix.repository.LoginRepository
import com.talvonix.talvonix.tasks.ITaskListener
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.createDownloadSubFolder
import com.talvonix.talvonix.utils.getUri
import com.talvonix.talvonix.utils.isAboveAndroidQ
import com.talvonix.talvonix.utils.isAndroidPieOrLess
import com.talvonix.talvonix.utils.isAndroidQ
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.startAppActivityWithClearAll
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    private val binding by lazy { ActivityProfileBinding.inflate(layoutInflater) }
    val loginRepository: LoginRepository = App.injectLoginRepository()

    /**
     * If this activity is alone in its task, a plain back press would leave the app, so it opens
     * EnumeratorDashBoardActivity instead.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, EnumeratorDashBoardActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.my_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow_white)
    }

    /**
     * Every menu item, including the toolbar up arrow, is treated as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    var logoutITaskListener: ITaskListener = object : ITaskListener {
        override fun onPreExecute() {}

        override fun onPostExecute(taskResult: Any?) {
            hideProgressDialog()
            finish()
            startAppActivityWithClearAll(this@ProfileActivity, HomeActivity::class.java)
        }
    }

    /**
     * Builds content URIs for the database file and the preferences XML and passes them to
     * shareIntent. Any exception while building them shows export_db_error instead of sharing.
     */
    fun shareData() {
        askPermissions({
            try {
                val list = arrayListOf<Uri>()
                list.add(getUri(this, getDatabasePath("talvonix.db").path))
                list.add(
                    getUri(
                        this,
                        File("/data/data/$packageName/shared_prefs/${packageName}_preferences.xml").path
                    )
                )
                shareIntent(list)
            } catch (e: Exception) {
                e.printStackTrace()
                showMessage(getString(R.string.export_db_error))
            }
        }, PermissionType.STORAGE)
    }

    /**
     * If listFiles returns null because the directory is missing or unreadable, nothing is deleted
     * or copied and no message appears.
     */
    fun shareMedia() {
        askPermissions({
            val list = AppUtil.getRootDirectory().listFiles()
            if (list != null) {
                deleteDirectory()
                // On Pie or lower the Downloads subfolder is created once before the loop. The
                // copy branch also calls createDownloadSubFolder for each file to build the
                // destination path.
                if (isAndroidPieOrLess()) {
                    createDownloadSubFolder()
                }
                for (file in list) {
                    if (file.exists()) {
                        // When isAboveAndroidQ() is true, each file goes through
                        // exportForAndroid11. Otherwise it is copied by path to the subfolder
                        // under the same file name.
                        when (isAboveAndroidQ()) {
                            true -> {
                                AppUtil.exportForAndroid11(file)
                            }
                            false -> {
                                val srcFile = file.absolutePath
                                val destFile =
                                    createDownloadSubFolder() + File.separator + file.name
                                AppUtil.copyDataFromOneToAnother(srcFile, destFile)
                            }
                        }
                    }
                }
                showMessage(getString(R.string.export_msg))
            }
        }, PermissionType.STORAGE)
    }

    private fun deleteDirectory() {
        // On Android Q the filter uses the RELATIVE_PATH column, and on other versions the
        // absolute DATA column. The pattern has wildcards on both sides, so a path such as
        // ".../Download/survey_auto/a.jpg" matches in either column.
        val selection =
            if (isAndroidQ()) MediaStore.Files.FileColumns.RELATIVE_PATH + " LIKE ?" else MediaStore.Files.FileColumns.DATA + " like ? "
        val selectionArgs =
            arrayOf("%" + Environment.DIRECTORY_DOWNLOADS + File.separator + "survey_auto%")
        App.getInstance().contentResolver.delete(
            MediaStore.Files.getContentUri("external"),
            selection,
            selectionArgs
        )
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added before starting the chooser. If starting it throws, for
     * example because no app handles the share, share_intent_msg is shown.
     */
    private fun shareIntent(list: ArrayList<Uri>) {
        try {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                putExtra(Intent.EXTRA_STREAM, list)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(getString(R.string.share_intent_msg))
        }
    }
}
