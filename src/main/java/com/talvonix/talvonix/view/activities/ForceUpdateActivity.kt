/*
 * Shows a screen that blocks use of the app until the version check allows it. Its button opens
 * the Play Store listing. On create, the version is fetched on an IO thread and handled on the
 * main thread. Only a successful response with force_update false moves on to HomeActivity and
 * finishes this screen; other statuses and errors leave it showing.
 */
package com.talvonix.talvonix.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.talvonix.talvonix.App
import com.talvonix.talvonix.databinding.ActivityForceUpdateBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.VersionResponse
import com.talvonix.talvonix.utils.showPlayStoreActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForceUpdateActivity : BaseAppCompatActivity() {
    private val binding by lazy { ActivityForceUpdateBinding.inflate(layoutInflater) }

    @SuppressLint("CheckResult")
    private fun checkVersion() {
        App.injectVersionRepository().version
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        response.data?.let {
                            processResponse(it)
                        }
                    }

                    else -> {
                    }
                }
            }, {

            })
    }

    private fun processResponse(versionResponseData: VersionResponse) {
        if (!versionResponseData.data.force_update) {
            // also assigns the new Intent to this activity's intent property before it is started.
            startActivity(Intent(this, HomeActivity::class.java).also { intent = it })
            finish()
        }
    }


    private fun setUpDownloadClickLsitener() {
        binding.btnDownloadBuild.setOnClickListener {
            showPlayStoreActivity(this)
        }
    }

    /**
     * Back is swallowed by not calling super, so the screen is left only through the version
     * check.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpDownloadClickLsitener()
        checkVersion()
    }
}
