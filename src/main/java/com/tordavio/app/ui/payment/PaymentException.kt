/*
 * Exception that carries only a message string, with no cause or other fields.
 */
package com.tordavio.app.ui.payment

class PaymentException(message: String) : Exception(message)
