/*
 * Renders one chapter PDF from the app's assets with a banner ad and remembers the reading
 * position. onCreate loads the ad, hides the action bar when the full-screen flag in appData is
 * true, then opens the PDF at the page saved under chapter_sixteen in bookData, defaulting to page
 * 0. Its listener methods set the action bar title and page subtitle on each page change, fit the
 * first rendered page to the width, and toast any page error. Back, pause and destroy each write
 * the current page to that key, which the next onCreate uses to resume.
 */
package com.alravan.class11englishbooknepal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class sixteen extends AppCompatActivity implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {
    /**
     * Set in onCreate before the viewer callbacks and lifecycle saves read it.
     */
    PDFView pdfView;
    /**
     * Static asset name given to fromAsset; all instances of this activity show this file.
     */
    private static String pdf = "n1-16.pdf";
    private AdView madView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixteen);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        madView = findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Sent at once, because nothing waits on the empty init callback.
        madView.loadAd(adRequest);

        pdfView = findViewById(R.id.pdfView);

        SharedPreferences appPrefs = getSharedPreferences("appData", Context.MODE_PRIVATE);
        // Read from the "appData" file. A missing key leaves the action bar shown.
        boolean isFullScreen = appPrefs.getBoolean("isfullScreen",false);
        if(isFullScreen){
            getSupportActionBar().hide();
        }

        // CHAPTERS READING POSITION LOGIC///
        SharedPreferences pref =
                getSharedPreferences("bookData", Context.MODE_PRIVATE);
        int pageNumberSavedValue;
        // With no saved key getInt gives 0, so both branches start a first visit at page 0; the
        // saved value comes from getCurrentPage and is zero-based like defaultPage, so 6 reopens
        // the seventh page.
        pageNumberSavedValue = pref.getInt("chapter_sixteen",0);
        if(pref.contains("chapter_sixteen")){
            // This activity serves as error, page-change and render listener; load() starts
            // rendering.
            pdfView.fromAsset(pdf)
                    .defaultPage(pageNumberSavedValue)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .scrollHandle(null)
                    .swipeHorizontal(false)
                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)
                    .spacing(2) // in dp
                    .load();
        }else{
            pdfView.fromAsset(pdf)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .scrollHandle(null)
                    .swipeHorizontal(false)
                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)
                    .spacing(2) // in dp
                    .load();
        }
        // CHAPTERS READING POSITION LOGIC///

    }

    @Override
    public void onPageError(int page, Throwable t) {
        Toast.makeText(getApplicationContext(),"Cant load pdf : "+page+" ::: "+t,Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Critical Thinking");
        // Subtitle takes the callback values as given: page 5 of 18 shows "Page: 5/18".
        actionBar.setSubtitle("Page: "+page+"/"+pageCount);
    }

    @Override
    public void onInitiallyRendered(int page, float pageWidth, float pageHeight) {
        // Runs after the first render and fits that page to the view width.
        pdfView.fitToWidth(page);

    }

    @Override
    public void onBackPressed() {
        // The page is stored first, because super.onBackPressed finishes the activity.
        int cp = pdfView.getCurrentPage();
        SharedPreferences sharedPreferences =
                getSharedPreferences("bookData", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putInt("chapter_sixteen", cp);
        myEdit.apply();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        int cp = pdfView.getCurrentPage();
        SharedPreferences sharedPreferences =
                getSharedPreferences("bookData", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        // Writes the key onCreate reads; apply() runs in the background and the onDestroy save
        // later replaces this value.
        myEdit.putInt("chapter_sixteen", cp);
        myEdit.apply();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        int cp = pdfView.getCurrentPage();
        SharedPreferences sharedPreferences =
                getSharedPreferences("bookData", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putInt("chapter_sixteen", cp);
        myEdit.apply();
        // Frees the banner before super.onDestroy runs.
        madView.destroy();
        super.onDestroy();
    }
}
