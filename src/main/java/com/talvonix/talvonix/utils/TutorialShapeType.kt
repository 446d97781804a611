/*
 * Lists the two shape kinds used for tutorials: circle and rectangle.
 */
package com.talvonix.talvonix.utils

enum class TutorialShapeType { CIRCLE, RECTANGLE }
