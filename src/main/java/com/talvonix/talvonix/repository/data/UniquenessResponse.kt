/*
 * Carries one flag telling whether a uniqueness check was violated.
 */
package com.talvonix.talvonix.repository.data

data class UniquenessResponse (
        var uniqueness_violated: Boolean
)
