/*
 * Activity that only defers creation to BaseActivity and sets no layout.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle

class GridMapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
