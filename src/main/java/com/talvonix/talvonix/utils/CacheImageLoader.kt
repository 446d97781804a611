/*
 * Keeps one shared ImageLoader subclass. getInstance stores the object itself in the volatile
 * instance field under a lock, and init fills that field on first use.
 */
package com.talvonix.talvonix.utils

import com.nostra13.universalimageloader.core.ImageLoader

object CacheImageLoader:ImageLoader() {

    @Volatile
    @JvmField
    var instance: CacheImageLoader? = null

    fun getInstance():CacheImageLoader? {
        if (instance == null) {
            synchronized(ImageLoader::class.java) {
                if (instance == null) {
                    instance = CacheImageLoader
                }
            }
        }

        return instance
    }



    init {
        instance = getInstance()
    }
}
