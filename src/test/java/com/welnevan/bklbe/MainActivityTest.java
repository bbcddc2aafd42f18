/*
 * Robolectric tests that run MainActivity against a local gallery server serving PNG files from a
 * temporary folder. setUp writes two 2x2 images in categories 1 and 2, starts the server and
 * launches the activity. Each test then taps menu items, toolbar views or grid buttons and checks
 * the grid, toasts and empty text. await keeps running the main looper so network callbacks are
 * delivered. Favourites outlive tap(0) because it builds a new activity over the same app files.
 */
package com.welnevan.bklbe;

import static org.junit.Assert.*;

import android.support.v7.widget.*;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welnevan.bklbe.StartFragments.*;

import gallery.GalleryServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        addImage("1/a.png");
        addImage("2/b.png");
        server = GalleryServer.start(folder.getRoot());
        // Launches the activity, which loads the list from the server.
        tap(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void addImage(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    void await(BooleanSupplier done) throws Exception {
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds, and then returns even if
        // not done, so a timeout only shows in the next assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs main-thread work, such as Volley deliveries, that Robolectric's paused looper
            // would otherwise hold back.
            ShadowLooper.idleMainLooper();
        }
    }

    // Taps a button or menu item (0: starts anew), then waits.
    void tap(int id) throws Exception {
        if (id == 0) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // Menu items are tried first; if no item has the id, it is clicked as a toolbar view,
            // such as the refresh button.
            if (!toolbar.getMenu().performIdentifierAction(id, 0)) {
                toolbar.findViewById(id).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // Waits until the latest dialog shown has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    RecyclerView grid() {
        RecyclerView grid = activity.findViewById(R.id.recycler_view_images);
        // The favourites screen uses a different RecyclerView id.
        if (grid == null) {
            grid = activity.findViewById(R.id.recycler_view_favorite_images);
        }
        // Laying out at 600x2000 makes the RecyclerView create its child views, and the size must
        // fit every item for getChildCount to count them all.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 2000);
        return grid;
    }

    void tapButton(int item) {
        grid().getChildAt(item).findViewById(R.id.favorite).performClick();
    }

    @Test
    public void startLoadsTheImagesIntoTheGrid() throws Exception {
        RecyclerView grid = grid();
        assertEquals(2, grid.getChildCount());
        // The second server entry sorts after 1/a.png, so it is expected as id 2, name b.png, path
        // "2/", category 2 and position 1.
        var image = ImagesFragment.images.get(1);
        assertEquals("2 b.png 2/ 2 1", image.getId() + " " + image.getImageName() + " "
                + image.getImagePath() + " " + image.getCatId() + " " + image.getPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());
        ImageView picture = grid.getChildAt(1).findViewById(R.id.image);
        await(() -> picture.getDrawable() != null);
        // A width of 2 shows that the 2x2 file was fetched and decoded without scaling.
        assertEquals(2, picture.getDrawable().getIntrinsicWidth());
        // Overriding the list endpoint with one empty object makes the next refresh a data error
        // rather than a connection error.
        server.createContext("/get_all_gallery.php", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("[{}]".getBytes());
            exchange.close();
        });
        tap(R.id.toolbar_refresh);
        assertEquals("خطأ في البيانات!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshLoadsAgainAndNoConnectionKeepsTheList() throws Exception {
        // Added after start, so only a refresh can show c.png.
        addImage("2/c.png");
        tap(R.id.toolbar_refresh);
        // With the server stopped the second refresh fails, yet the three items already loaded
        // stay in the grid.
        server.stop(0);
        tap(R.id.toolbar_refresh);
        assertEquals("خطأ في الاتصال بالانترنت!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid().getChildCount());
        // Clearing the static list and restarting with no server leaves nothing to show, so the
        // empty text appears; visibility 0 is View.VISIBLE.
        ImagesFragment.images.clear();
        tap(0);
        TextView emptyText = activity.findViewById(R.id.empty_text);
        assertEquals("اتصال الانترنت لديك ضعيف! 0", emptyText.getText() + " " + emptyText.getVisibility());
    }

    @Test
    public void favouritesAreStoredOnceOutliveARestartAndAreRemoved() throws Exception {
        // Adds image 1, then image 2, then image 1 again; the repeat overwrites its row, so two
        // favourites are expected.
        tapButton(0);
        tapButton(1);
        tapButton(0);
        // Restarts, so the favourites screen must read them from storage.
        tap(0);
        tap(MainActivity.MENU_FAVORITES);
        tap(R.id.toolbar_refresh);
        assertEquals(2, grid().getChildCount());
        // Removes the second favourite; leaving and reopening favourites then shows only id 1.
        tapButton(1);
        tap(MainActivity.MENU_IMAGES);
        tap(MainActivity.MENU_FAVORITES);
        assertEquals(1, grid().getChildCount());
        assertEquals(1, FavoriteFragment.faviroteImages.get(0).getId());
        // Removing the last favourite must bring up the empty text.
        tapButton(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }
}
