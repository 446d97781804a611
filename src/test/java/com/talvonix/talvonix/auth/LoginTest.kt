package com.talvonix.talvonix.auth

import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun enumeratorReachesTheDashboard() {
        val next = login("ana@example.com", "ana12345")
        assertEquals(EnumeratorDashBoardActivity::class.java.name, next?.component?.className)
    }
}
