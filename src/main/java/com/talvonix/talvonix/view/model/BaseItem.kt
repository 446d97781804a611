/*
 * Base for items with an id and a name; buildRequest returns an empty JSONObject unless a subclass
 * overrides it.
 */
package com.talvonix.talvonix.view.model

import org.json.JSONObject

abstract class BaseItem {
    abstract val itemId: String
    abstract val itemName: String
    open fun buildRequest(): JSONObject = JSONObject()
}
