/*
 * A plain mutable holder pairing a title with a count and an Int color.
 */
package com.talvonix.talvonix.ml

class DetectedItemGroup(var title: String, var count: Int, var color: Int)
