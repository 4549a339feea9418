/*
 * Checks under Robolectric that packaged resources resolve at run time. A layout inflated from its
 * raw integer id must hold the views that R.id names, and the district list must ship in the
 * assets. The two tests share nothing but the Application that Robolectric builds from the config.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutInflatedByItsBareNumberFindsItsViewsByTheIdsOfRJava() {
        Application app = RuntimeEnvironment.getApplication();
        // 2130903180 is the id that R.java gives ticket_gridview_item, MerchantTicketAdapter's grid cell
        View cell = LayoutInflater.from(app).inflate(2130903180, null);
        // findViewById returns null when the inflated layout lacks that id, so each instanceof
        // check fails instead of throwing.
        assertTrue(cell.findViewById(R.id.titleTextView) instanceof TextView);
        assertTrue(cell.findViewById(R.id.logoImageView) instanceof ImageView);
        assertTrue(cell.findViewById(R.id.ticketSoldTextView) instanceof TextView);
        // Checks the generated constant against a run-time lookup by name in the app's own
        // package.
        assertEquals(R.layout.ticket_gridview_item, app.getResources().getIdentifier("ticket_gridview_item", "layout", app.getPackageName()));
    }

    @Test
    public void bundledDistrictListIsPackagedAsAnAsset() throws Exception {
        // TabDataLoadRunnable falls back to it when the districts have not come from the server yet
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("district.json")) {
            // Only requires the decoded text to contain the key children; it does not parse the
            // JSON.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("children"));
        }
    }
}
