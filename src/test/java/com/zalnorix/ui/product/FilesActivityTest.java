/*
 * Opens FilesActivity with a product's catalogue and file list as intent extras, taps the first
 * file and checks that it is saved under the app's external files directory and opened with an
 * ACTION_VIEW intent through the app's content provider, with read permission granted. A second
 * tap on the same row must reuse the saved file: the view intent starts at once and the row's
 * progress bar stays hidden.
 */
package com.zalnorix.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.product.files.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.db.offer.ProductFile;
import app.preview.model.ProductDetail;
import testing.AppRunner;
import testing.Shop;
import testing.StandIn;

/** A product's files, downloaded from the server into the app's files and opened. */
@RunWith(AppRunner.class)
public class FilesActivityTest {

    @Test
    public void aTappedFileIsDownloadedOnceAndOpenedThroughTheAppsProvider() {
        ProductDetail product = Shop.product(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class);
        intent.putExtra("catalogue", product.getMediaFile());
        intent.putParcelableArrayListExtra("files", new ArrayList<ProductFile>(product.getFiles()));
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_Files);
        // Robolectric does not lay out a RecyclerView by itself, so it is measured and laid out
        // here; without this, getChildAt(0) returns no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        String name = product.getFiles().get(0).getFileName();
        // The expected download location is the files subdirectory of getExternalFilesDir(null),
        // under the file's own name.
        File file = new File(activity.getExternalFilesDir(null), "files/" + name);
        list.getChildAt(0).performClick();
        // The download runs asynchronously, and the started view intent marks its end.
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(file.length() > 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("com.zalnorix.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + name));
        // Without this flag, the app that handles the view intent could not read the provider URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Already on disk: opened at once, without a download.
        list.getChildAt(0).performClick();
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.prg_file).getVisibility());
        // getNextStartedActivity removes each intent it returns, so null here shows that the
        // second tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
