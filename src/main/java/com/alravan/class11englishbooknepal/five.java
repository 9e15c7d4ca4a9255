/*
 * Shows one bundled PDF chapter in a vertically scrolling viewer under a banner ad, and keeps the
 * reader's place. onCreate loads the ad and hides the action bar when appData's "isfullScreen"
 * flag is true. It then opens the asset at the page saved under "chapter_five" in bookData.
 * onBackPressed, onPause and onDestroy each store the current page under that key, which the next
 * onCreate reads back.
 */
package com.alravan.class11englishbooknepal;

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

public class five extends AppCompatActivity implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {

    PDFView pdfView;
    /**
     * Asset file name handed to fromAsset, so it must match the bundled file exactly.
     */
    private static String pdf = "n1-5.pdf";

    private AdView madView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five);

        // The callback does nothing, so the ad request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        madView = findViewById(R.id.adview);
        AdRequest req = new AdRequest.Builder().build();
        madView.loadAd(req);


        // Set here because each later page save reads from this field.
        pdfView = findViewById(R.id.pdfView);

        //Retrieve full or not full screen value from appData
        SharedPreferences appData = getSharedPreferences("appData", MODE_PRIVATE);
        // Defaults to false when the flag was never stored, so the action bar stays visible.
        boolean isfullscreen = appData.getBoolean("isfullScreen", false);
        //When fullscreen is true hide action bar
        if (isfullscreen)
            getSupportActionBar().hide();


        //get last page no.

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        // Returns 0 when no page was saved before.
        int pageNuNow = bookData.getInt("chapter_five", 0);


        if (bookData.contains("chapter_five")){

            pdfView.fromAsset(pdf)

                    .defaultPage(pageNuNow)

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


        }else {
            // Same builder setup as above apart from the start page, so a setting changed in one
            // chain is not picked up by the other.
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

                    .spacing(2)

                    .load();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Shows the failing page index and the throwable's string form in one long toast.
        Toast.makeText(getApplicationContext(), "Cant load pdf : " + page + " ::: " + t, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        ActionBar actionbar = getSupportActionBar();

        actionbar.setTitle("Life and Love");
        // The page index is shown as the viewer passes it, with no offset, so page 2 of 18 reads
        // "Page: 2/18".
        actionbar.setSubtitle("Page: " + page + "/" + pageCount);

    }

    @Override
    public void onInitiallyRendered(int page, float pageWidth, float pageHeight) {

        // Scales the first rendered page to fit the view's width.
        pdfView.fitToWidth(page);
    }


    public void onBackPressed() {
        // Saved before super.onBackPressed finishes the activity.
        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_five", pageNumber);
        editor.apply();


        super.onBackPressed();

    }

    @Override
    protected void onPause() {

        // Runs on any exit, including home or switching apps, which skip onBackPressed. apply
        // writes asynchronously, so the UI thread is not blocked.
        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_five", pageNumber);
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_five", pageNumber);
        editor.apply();
        // Frees the banner after the page is saved and before super.onDestroy.
        madView.destroy();
        super.onDestroy();
    }

}
