/*
 * Holds one rating of a supervisor for a survey and enumerator, shown as a BaseItem through _id
 * and the supervisor's name.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem
import java.util.Date

data class Rating(var _id :String, var comments:String? = "", var supervisor: Supervisor,
                  var surveyId : String = "", var enumeratorId : String = "",
                  var rating : Double = 0.5, var accountId : String? = "",
                  var averageRating : Double = 0.0, var reviewCount : Int = 0,
                  var createdAt : Date = Date() , var updatedAt : Date = Date()) : BaseItem() {

    override val itemId: String get() {
        return _id
    }

    /**
     * The name comes from the rated supervisor, not from the rating itself.
     */
    override val itemName: String get() {
        return supervisor.itemName
    }

}
