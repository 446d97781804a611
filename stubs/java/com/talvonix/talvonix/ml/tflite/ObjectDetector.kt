package com.talvonix.talvonix.ml.tflite

import android.graphics.Bitmap
import com.talvonix.talvonix.ml.DetectedItem

/**
 * STAND-IN for the TensorFlow Lite object detector that DetectorActivity drives. The TFLite
 * runtime and its detection model are not part of this project and do not run on a plain JVM, so
 * this stand-in finds no objects in any frame: the camera, capture and result paths of
 * DetectorActivity run unchanged, each picture coming back with an empty detection list.
 */
class ObjectDetector {
    fun detect(bitmap: Bitmap): List<DetectedItem> = emptyList()
}
