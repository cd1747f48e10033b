/*
 * Carries a parsed SecureCheck result as an event object.
 */
package com.tordavio.app.events

import com.tordavio.app.entity.SecureCheck

class SecureCheckEvent(val secureCheck: SecureCheck)
