/*
 * Drives MainActivity under Robolectric by typing a number into the phone field, clicking send and
 * reading the URI of the activity that was started, if any. One activity instance serves every
 * send in the test, so toasts and log lines pile up in the order the sends happen.
 */
package com.cydetro.wesam.cydetro

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Returns null when nothing was started; nextStartedActivity consumes the intent it returns,
     * so each call sees only its own send.
     */
    private fun send(number: String): String? {
        activity.findViewById<EditText>(R.id.phonenumber).setText(number)
        activity.findViewById<Button>(R.id.send).performClick()
        return shadowOf(activity).nextStartedActivity?.dataString
    }

    @Test
    fun sendShowsToastOrOpensChat() {
        // Empty text fails to parse and "+1 555" parses but is not a valid number, so both must
        // show the toast and start nothing.
        for (number in listOf("", "+1 555")) {
            assertNull(send(number))
            assertEquals("Phone Number not valid...", ShadowToast.getTextOfLatestToast())
        }
        val chat = "https://api.whatsapp.com/send?phone="
        assertEquals(chat + "14155552671", send("(415) 555-2671"))
        assertEquals(chat + "447911123456", send("+44 7911 123456"))
        controller.pause().resume()
        send("(415) 555-2671")
        // The "TAG" log must hold exactly these messages in this order, including the not-loaded
        // message between the first and second chat.
        assertEquals(listOf("14155552671", "The interstitial wasn't loaded yet.", "447911123456", "14155552671"), ShadowLog.getLogsForTag("TAG").map { it.msg })
    }
}
