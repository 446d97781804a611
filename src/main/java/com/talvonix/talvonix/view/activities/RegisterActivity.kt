/*
 * A registration screen that inherits everything from BaseLocationActivity and adds nothing.
 */
package com.talvonix.talvonix.view.activities

class RegisterActivity : BaseLocationActivity()
