/*
 * Pairs a View with a title, message and TutorialShapeType. Being a plain class, its equality is
 * by reference.
 */
package com.talvonix.talvonix.view.model

import android.view.View
import com.talvonix.talvonix.utils.TutorialShapeType

class TutorialHintDetails(
    var view: View,
    var title: String,
    var message: String,
    var shapeType: TutorialShapeType
)
