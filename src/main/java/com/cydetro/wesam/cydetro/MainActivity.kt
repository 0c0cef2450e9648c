/*
 * Lets the user pick a country code and enter a phone number, then opens a WhatsApp chat link for
 * that full number, showing an interstitial ad first when one is ready. onCreate links the picker
 * to the number field and sets the interstitial listener. onResume calls init, which sets up the
 * send button and loads both banners and the interstitial.
 */
package com.cydetro.wesam.cydetro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.hbb20.CountryCodePicker

class MainActivity : AppCompatActivity() {


    private lateinit var mAdViewUp: AdView
    private lateinit var mAdViewBottom: AdView

    private var ccp: CountryCodePicker? = null
    var editTextCarrierNumber: EditText? = null
    private  lateinit var mInterstitialAd: InterstitialAd



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mInterstitialAd  = InterstitialAd(this)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd.adUnitId ="ca-app-pub-0000000000000000/0000000000"
        mAdViewUp = findViewById(R.id.bannertop)
        mAdViewBottom = findViewById(R.id.bannerbottom)
        ccp = findViewById(R.id.ccp)
        editTextCarrierNumber = findViewById(R.id.phonenumber)

        // Linking the field lets the picker's fullNumber and isValidFullNumber cover both the
        // chosen code and the typed digits.
        ccp?.registerCarrierNumberEditText(editTextCarrierNumber);


        // Open the chat once the interstitial has been dismissed
        mInterstitialAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                goToWhatsApp()
            }

            override fun onAdLoaded() {}

            override fun onAdFailedToLoad(errorCode: Int) {}

            override fun onAdOpened() {}

            override fun onAdLeftApplication() {}
        }

    }

    /**
     * This method is reached either straight from the send button or later from onAdClosed.
     */
    fun goToWhatsApp(){
        Log.d("TAG", ccp!!.fullNumber)
        // The number comes from the picker, not the EditText, so the country code is always
        // included.
        val url = "https://api.whatsapp.com/send?phone=" + ccp!!.fullNumber
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    override fun onResume() {
        super.onResume()
        // Because init runs on every resume, the click listener is replaced and all three ads are
        // requested again each time the activity returns to the front.
        init()

    }

    fun init(){

        findViewById<Button>(R.id.send).setOnClickListener {


            if(ccp!!.isValidFullNumber){

                // When the ad is shown, the chat opens only after it is closed.
                if (mInterstitialAd.isLoaded) mInterstitialAd.show()
                else{
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    goToWhatsApp()
                }
            }else
                Toast.makeText(this,"Phone Number not valid...",Toast.LENGTH_SHORT).show()

        }

        mAdViewUp.loadAd(AdRequest.Builder().build())
        mAdViewBottom.loadAd(AdRequest.Builder().build())

        mInterstitialAd.loadAd(AdRequest.Builder().build())


    }
}
