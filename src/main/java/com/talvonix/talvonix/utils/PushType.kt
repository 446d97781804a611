/*
 * Enum constants written in lowercase with underscores, so each name string matches exactly, e.g.
 * assign_scheduler.
 */
package com.talvonix.talvonix.utils

enum class PushType {
    assign_scheduler,
    update_scheduler,
    unassign_scheduler,
    survey_update_status_pause,
    survey_update_status_publish,
    survey_update_status_finish,
    survey_update_status,
    scheduler_alert,
    enumerator_removed_from_team,
    auto_rescheduler,
    survey_task_added,
    other
}
