/*
 * Implements IExceptionLogger by passing exceptions and plain messages alike to H.logE.
 */
package com.tordavio.app.util.exceptionhandler

import helper.H

class ExceptionLogger : IExceptionLogger {
    override fun logException(e: Exception) {
        H.logE(e)
    }

    override fun logException(message: String) {
        H.logE(message)
    }
}
