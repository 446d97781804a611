/*
 * Maps the JSON "profile" object onto the Enumerator held in the enumerator field.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("profile")
    var enumerator: Enumerator,
)
