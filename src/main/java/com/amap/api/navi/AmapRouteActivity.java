/*
 * Registers itself with the AmapNaviPage singleton, builds the page from saved or intent state,
 * and starts a LocationTracker on the page's map. Each lifecycle step is forwarded to the page;
 * onDestroy stops the tracker, destroys the page and clears the registration.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;

import app.navi.lbs.LbsNaviPage;
import app.navi.lbs.LocationTracker;

/**
 * Hosts the navigation page (LbsNaviPage) that AmapNaviPage opens, and locates the user on its
 * map (LocationTracker).
 */
public class AmapRouteActivity extends Activity {
    /** The requested orientation; 999 leaves it as it is. */
    public int orientation = 999;
    public LbsNaviPage page;
    public LocationTracker locationTracker;

    /** The page starts from the saved state, else from the intent's extras (navi_mode). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so AmapNaviPage marker calls reach this activity's page.
        AmapNaviPage.getInstance().activity = this;
        page = new LbsNaviPage(this);
        page.onCreatePage(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        // Created after the page so that it can take the map from the page's view.
        locationTracker = new LocationTracker(this, page.naviView.getMap());
        locationTracker.start();
    }

    /** What the page navigates. */
    public AmapNaviParams getSearchResult() {
        return AmapNaviPage.getInstance().getParams();
    }

    /** Closes the page. */
    public void closeScr() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResumePage();
    }

    @Override
    protected void onPause() {
        // The page pauses before the framework's own pause runs; onStop follows the same order.
        page.onPausePage();
        super.onPause();
    }

    @Override
    protected void onStop() {
        page.onStopPage();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        page.onSaveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (page.shouldInterceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        locationTracker.stop();
        page.onDestroyPage();
        // Clears the slot only if it still holds this activity, so a newer instance's registration
        // is kept.
        if (AmapNaviPage.getInstance().activity == this) {
            AmapNaviPage.getInstance().activity = null;
        }
        super.onDestroy();
    }
}
