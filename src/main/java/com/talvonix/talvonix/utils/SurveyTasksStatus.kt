/*
 * Names the two task states; lowercase constants make name() return lowercase text.
 */
package com.talvonix.talvonix.utils

enum class SurveyTasksStatus{
    pending, completed
}
