package com.talvonix.talvonix.tasks

/**
 * Told before a task starts and given its result when it ends.
 */
interface ITaskListener {
    fun onPreExecute()
    fun onPostExecute(result: Any?)
}
