/*
 * Four enum states, from ReadyForApproval through ReadyForQC.
 */
package com.talvonix.talvonix.utils

enum class ReadyStatus {
    ReadyForApproval,
    ReadyForRejection,
    ReadyForRevisit,
    ReadyForQC
}
