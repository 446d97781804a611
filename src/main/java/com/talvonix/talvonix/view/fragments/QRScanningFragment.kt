/*
 * Declares a fragment that adds nothing of its own to MvvmFragment.
 */
package com.talvonix.talvonix.view.fragments

class QRScanningFragment : MvvmFragment()
