/*
 * Describes an enumerator profile with contact, demographic, company, avatar, rating and tutorial
 * fields. It plugs into generic item code through BaseItem's itemId and itemName. Because it is
 * Serializable it can be passed whole, and the companion supplies SQL to create and drop its local
 * table.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem

data class Enumerator(
    var _id: String,
    var contact_number: String? = "",
    var email: String? = "",
    var first_name: String? = "",
    var last_name: String? = "",
    var gender: String? = "",
    var education_level: String? = "",
    var location: Location? = null,
    var languages: List<String>?,
    var company: Company?,
    var token: String? = "",
    var teamId: String? = "",
    var avatar_url: String?,
    var avatar_thumbnail_url: String?,
    var tutorial_watched: Boolean = false,
    var isProfileSynced: Boolean? = true,
    var averageRating: Double = 0.0,
    var reviewCount: Int = 0,
    var tutorial_watched_pages: String?,
    val image_updated_at: String?
) : BaseItem(), java.io.Serializable {


    /**
     * Uses _id unchanged as the item key.
     */
    override val itemId: String get() {
        return _id
    }

    /**
     * Joins first and last name with one space, so "Ana" and "Diaz" give "Ana Diaz".
     */
    override val itemName: String get() {
        return "$first_name $last_name"
    }

    companion object {
        /**
         * The table has no location or company column; it holds city, country, latitude, longitude
         * and company-prefixed columns instead.
         */
        val createQuery: String
            get() = "CREATE TABLE `enumerator` (" +
                    "`_id` TEXT NOT NULL, " +
                    "`contact_number` TEXT NOT NULL, " +
                    "`email` TEXT, " +
                    "`first_name` TEXT NOT NULL, " +
                    "`last_name` TEXT NOT NULL, " +
                    "`gender` TEXT NOT NULL, " +
                    "`education_level` TEXT NOT NULL, " +
                    "`languages` TEXT NOT NULL, " +
                    "`avatar_url` TEXT, " +
                    "`city` TEXT, " +
                    "`country` TEXT, " +
                    "`latitude` TEXT, " +
                    "`longitude` TEXT, " +
                    "`company__id` TEXT, " +
                    "`company_company_name` TEXT, " +
                    "token TEXT, " +
                    "teamId TEXT)"

        /**
         * Using "if exists" avoids an error when the table is absent, so this can run before
         * createQuery.
         */
        val dropQuery: String
            get() = "drop table if exists enumerator"

    }


}
