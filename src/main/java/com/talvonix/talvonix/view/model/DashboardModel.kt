/*
 * Dashboard entry holding a title, two icon values, a type and an optional description.
 */
package com.talvonix.talvonix.view.model

class DashboardModel(var title: String, var icon: Int, var inActiveIcon: Int, var type: String, var desc: String = "")
