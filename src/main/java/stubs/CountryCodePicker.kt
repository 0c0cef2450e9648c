// Stand-in for com.hbb20's picker: libphonenumber reads the number in the device's country.
package com.hbb20

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class CountryCodePicker(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    private val util = PhoneNumberUtil.getInstance()
    private var editText: EditText? = null

    /**
     * Reparsed on every read, with the default locale's country as the region: in a US locale
     * "(415) 555-2671" becomes a US number, while a leading "+" sets its own country. Text that
     * cannot be parsed, such as an empty field, gives null.
     */
    private val number
        get() = try {
            util.parse(editText?.text ?: "", Locale.getDefault().country)
        } catch (e: NumberParseException) {
            null
        }

    val isValidFullNumber get() = number?.let { util.isValidNumber(it) } ?: false

    /**
     * E164 gives "+14155552671", and substring(1) drops the plus to leave "14155552671"; it is
     * empty when the text does not parse.
     */
    val fullNumber get() = number?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1) } ?: ""

    /**
     * Until an EditText is registered the text counts as empty, so isValidFullNumber stays false.
     */
    fun registerCarrierNumberEditText(editText: EditText?) {
        this.editText = editText
    }
}
