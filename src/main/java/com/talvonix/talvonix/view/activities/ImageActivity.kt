/*
 * Displays one image whose location arrives in the URL intent extra, loaded into the layout's
 * image view through loadMyImage.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import com.talvonix.talvonix.databinding.ActivityImageBinding
import com.talvonix.talvonix.utils.loadMyImage

class ImageActivity : BaseAppCompatActivity() {


    private val binding: ActivityImageBinding by lazy {
        ActivityImageBinding.inflate(layoutInflater)
    }

    companion object {
        const val URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        val string = intent.getStringExtra(URL).toString()

        loadMyImage(binding.imageType, string)
    }
}
