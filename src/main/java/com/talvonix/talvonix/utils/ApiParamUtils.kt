/*
 * Builds JSON strings carrying enumerator_id for API calls. The supervisor variants add the
 * signed-in user's id only when isSupervisor is true; otherwise the object stays empty.
 */
package com.talvonix.talvonix.utils

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

fun getJsonBody(): String {
    return JSONObject().also {
        if (isSupervisor())
            it.put("enumerator_id", getUserId())
    }.toString()
}

fun addEnumeratorId(headers: HashMap<String, String>, userId: String) {
    JSONObject().also {
        it.put("enumerator_id", userId)
        // The JSON text goes into the map under the key body, replacing any value already there.
        headers["body"] = it.toString()
    }
}

fun addEnumeratorId(userId: String): String {
    return JSONObject().also {
        it.put("enumerator_id", userId)
    }.toString()
}

@Throws(JSONException::class)
fun attachEnumeratorIdToSupervisor(jsonObject: JSONObject){
    if(isSupervisor())
        jsonObject.put("enumerator_id", getUserId())
}
