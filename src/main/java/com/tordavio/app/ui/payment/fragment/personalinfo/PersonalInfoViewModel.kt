/*
 * Holds the personal details entered on the payment form. Nationality, zip, city and address may
 * be null; every other field is required.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo

class PersonalInfoViewModel(val firstName: String, val lastName: String,
                            val email: String, val nationality: String?,
                            val phoneNum: String, val zip: String?,
                            val city: String?, val address: String?,
                            val checkInTime: String, val smsConfirmation: String)
