/*
 * Wraps a non-null list of Company records, which has no default and must always be supplied.
 */
package com.talvonix.talvonix.repository.data

data class CompanyResponse (
        var companies: List<Company>
)
