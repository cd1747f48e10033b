/*
 * Reports a failure either as an exception or as plain text.
 */
package com.tordavio.app.util.exceptionhandler

interface IExceptionLogger {
    fun logException(e: Exception)
    fun logException(message: String)
}
