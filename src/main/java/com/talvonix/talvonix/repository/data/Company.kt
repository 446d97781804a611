/*
 * Serializable company record whose id and name are nullable and default to empty strings.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class Company (
        var _id: String? = "",
        var company_name: String? = ""
): Serializable
