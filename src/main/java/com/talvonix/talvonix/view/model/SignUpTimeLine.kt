/*
 * Pairs a sign-up step's title with its completion status, both read-only.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.SignUpCompleteStatus

data class SignUpTimeLine(val title:String,val status: SignUpCompleteStatus)
