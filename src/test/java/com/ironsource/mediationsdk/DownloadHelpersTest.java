/*
 * Checks IronSource's download helpers: reading request rows from a Cursor, converting header
 * Bundles to JSON and back, computing the percentage done, mapping failure messages to negative
 * codes, guarding a released Fetch, and broadcasting a status update through
 * LocalBroadcastManager. Each helper is called on its own with hand-built input, so the tests need
 * no database or network.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.exception.NotUsableException;

import d.m.a.m.c_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download helpers: request records read from the database, headers, progress, error codes and the update broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelpersTest {

    @Test
    public void readsRequestRowsFromACursor() {
        // The column names the row reader looks up. A MatrixCursor stands in for a database query.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_url", "_file_path", "_status", "_headers",
                "_written_bytes", "_file_size", "_error", "_priority"});
        // 250 of 1000 bytes written gives a progress of 250 * 100 / 1000 = 25.
        cursor.addRow(new Object[]{7L, "https://cdn.example/a.zip", "/sdcard/a.zip", 901, "{\"Range\":\"bytes=0-\"}", 250L, 1000L, -1, 1});
        // A file size of 0 and a headers column that is not JSON test the fallback paths.
        cursor.addRow(new Object[]{8L, "https://cdn.example/b.zip", "/sdcard/b.zip", 900, "not json", 0L, 0L, 0, 0});

        // This read leaves the cursor open, since the same cursor is read again below.
        List<c_2> rows = IronSource.readAllRows(cursor, false, false);
        assertEquals(2, rows.size());
        c_2 first = rows.get(0);
        assertEquals(7L, first.id);
        assertEquals(901, first.status);
        assertEquals("https://cdn.example/a.zip", first.url);
        assertEquals("/sdcard/a.zip", first.filePath);
        assertEquals(25, first.progress);
        assertEquals(1000L, first.fileSize);
        assertEquals(-1, first.error);
        assertEquals(1, first.priority);
        // The first header's name and value come from the JSON object's key and value.
        assertEquals("Range", first.headers.get(0).a);
        assertEquals("bytes=0-", first.headers.get(0).b);
        // headers that aren't JSON give none
        assertEquals(0, rows.get(1).headers.size());

        // The first row is returned even though the earlier read moved the cursor to its end. With
        // true as the second argument, the cursor is closed afterwards.
        assertEquals(7L, IronSource.readFirstRow(cursor, true, false).id);
        assertTrue(cursor.isClosed());
        // A closed cursor gives null, and a null cursor gives an empty list.
        assertNull(IronSource.readFirstRow(cursor, true, false));
        assertEquals(0, IronSource.readAllRows(null, true, false).size());
    }

    @Test
    public void headersGoToJsonAndBack() {
        List<Bundle> headers = new ArrayList<>();
        Bundle header = new Bundle();
        header.putString("com.tonyodev.fetch.extra_header_name", "Authorization");
        headers.add(header);

        String json = IronSource.headersToJson(headers, false);
        // A header Bundle with no value is written with an empty string as its value.
        assertEquals("{\"Authorization\":\"\"}", json);
        ArrayList<Bundle> back = IronSource.parseHeaders(json, false);
        assertEquals("Authorization", back.get(0).getString("com.tonyodev.fetch.extra_header_name"));
        assertEquals("", back.get(0).getString("com.tonyodev.fetch.extra_header_value"));
        // A null header list gives "{}", and broken JSON gives an empty list.
        assertEquals("{}", IronSource.headersToJson(null, false));
        assertEquals(0, IronSource.parseHeaders("{broken", false).size());
    }

    @Test
    public void progressAndErrorCodes() {
        // 999 * 100 / 1000 = 99.9 is truncated to 99, not rounded. Bytes past the size are capped
        // at 100, and a size of 0 gives 0 instead of dividing by zero.
        assertEquals(99, IronSource.calculatePercent(999, 1000));
        assertEquals(100, IronSource.calculatePercent(1200, 1000));
        assertEquals(0, IronSource.calculatePercent(10, 0));

        // Each known failure text, or text that contains one, maps to its own code. A null or
        // unrecognised message maps to -101.
        assertEquals(-102, IronSource.mapErrorCode("FNC"));
        assertEquals(-104, IronSource.mapErrorCode("timeout"));
        assertEquals(-105, IronSource.mapErrorCode("Unable to resolve host \"cdn.example\""));
        assertEquals(-108, IronSource.mapErrorCode("write failed: ENOSPC (No space left on device)"));
        assertEquals(-110, IronSource.mapErrorCode("SSRV:500"));
        assertEquals(-101, IronSource.mapErrorCode(null));
        assertEquals(-101, IronSource.mapErrorCode("something else"));

        Fetch fetch = new Fetch();
        IronSource.checkFetchNotReleased(fetch);
        // Once fetch.e is true, the check throws NotUsableException with code -115 instead of
        // returning.
        fetch.e = true;
        try {
            IronSource.checkFetchNotReleased(fetch);
            fail("a released instance");
        } catch (NotUsableException e) {
            assertEquals(-115, e.code);
        }
    }

    @Test
    public void downloadUpdateIsBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.tonyodev.fetch.event_action_update"));

        IronSource.sendDownloadUpdate(manager, 7L, 901, 25, 250L, 1000L, -1);
        // A null manager sends nothing and throws nothing, so only the update for id 7 arrives.
        IronSource.sendDownloadUpdate(null, 8L, 901, 25, 250L, 1000L, -1);
        // LocalBroadcastManager delivers by posting to the main thread, so the looper must be
        // idled before received fills.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        Intent update = received.get(0);
        assertEquals(7L, update.getLongExtra("com.tonyodev.fetch.extra_id", 0));
        assertEquals(901, update.getIntExtra("com.tonyodev.fetch.extra_status", 0));
        assertEquals(25, update.getIntExtra("com.tonyodev.fetch.extra_progress", 0));
        assertEquals(250L, update.getLongExtra("com.tonyodev.fetch.extra_downloaded_bytes", 0));
        assertEquals(1000L, update.getLongExtra("com.tonyodev.fetch.extra_file_size", 0));
        assertEquals(-1, update.getIntExtra("com.tonyodev.fetch.extra_error", 0));
    }
}
