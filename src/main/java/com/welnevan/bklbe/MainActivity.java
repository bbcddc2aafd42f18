/*
 * Hosts one fragment at a time in the container under a toolbar. It starts on the image list, and
 * the options menu swaps in either the favourites or the image list. Each swap first clears the
 * toolbar refresh button's listener, so a replaced fragment's handler cannot fire.
 */
package com.welnevan.bklbe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.welnevan.bklbe.StartFragments.FavoriteFragment;
import com.welnevan.bklbe.StartFragments.ImagesFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Menu item ids, also used by the test to drive the menu.
     */
    static final int MENU_IMAGES = 1;
    static final int MENU_FAVORITES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        show(new ImagesFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_IMAGES, 0, "الصور");
        menu.add(0, MENU_FAVORITES, 0, "المفضلة");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than MENU_FAVORITES shows the image list, and a new fragment is made on
        // every selection.
        show(item.getItemId() == MENU_FAVORITES ? new FavoriteFragment() : new ImagesFragment());
        return true;
    }

    private void show(Fragment fragment) {
        // ImagesFragment sets it anew.
        findViewById(R.id.toolbar_refresh).setOnClickListener(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
