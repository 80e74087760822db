/*
 * Exercises IronSource's file helpers inside the Robolectric application's files folder.
 * ensureFileExists creates a file together with any missing parent folders, and every test builds
 * its fixtures with it. The save, find and delete helpers are then checked against what
 * java.io.File sees on disk. The last two tests cover the SDK cache folder and buildFileTree,
 * which turns a folder into JSON and adds values from preferences written through c_2(context).a
 * to a rewardedVideoAssets entry.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import d.i.d.e.i_2;
import d.i.d.i.c_2;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage helpers: saving, finding and deleting files and folders, the SDK's cache folder and a folder's tree. */
@RunWith(RobolectricTestRunner.class)
public class StorageHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * All paths in these tests are built under the app's private files folder.
     */
    private final File root = context.getFilesDir();

    @Test
    public void savesEnsuresFindsAndDeletesFiles() throws Exception {
        File folder = new File(root, "cache/videos");
        // This creates both cache and cache/videos on the way, and the next assertion relies on
        // that.
        IronSource.ensureFileExists(new File(folder, "clip.mp4").getPath());
        assertTrue(IronSource.fileExists(folder.getPath(), "clip.mp4"));
        try {
            // A bare name has no parent File, so the helper throws NullPointerException.
            IronSource.ensureFileExists("no-parent.txt");
            fail("a path without a folder");
        } catch (NullPointerException expected) {
        }

        assertTrue(IronSource.saveBytesToFile(new byte[]{1, 2, 3}, new File(folder, "a.bin").getPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, "a.bin").toPath()));
        // Saving does not create folders: a missing parent makes it return false rather than
        // throw.
        assertFalse(IronSource.saveBytesToFile(new byte[]{1}, new File(root, "missing/a.bin").getPath()));

        // by name, ignoring case; a missing folder or file gives false
        assertTrue(IronSource.deleteFileByName(new File(root, "cache").getPath(), "videos", "A.BIN"));
        assertFalse(IronSource.fileExists(folder.getPath(), "a.bin"));
        assertFalse(IronSource.deleteFileByName(root.getPath(), "none", "a.bin"));

        // a folder with its contents
        assertTrue(IronSource.deleteFile(root.getPath(), "cache"));
        assertFalse(new File(root, "cache").exists());
        // Deleting something that is already gone returns false.
        assertFalse(IronSource.deleteFile(root.getPath(), "cache"));
    }

    @Test
    public void emptiesAFolderAndKeepsIt() throws Exception {
        File folder = new File(root, "tmp");
        IronSource.ensureFileExists(new File(folder, "sub/deep/x.txt").getPath());
        IronSource.ensureFileExists(new File(folder, "y.txt").getPath());

        // This removes the nested sub/deep tree as well as the top-level file, but tmp itself
        // stays.
        IronSource.deleteDirectoryContents(folder.getPath());
        assertEquals(0, folder.list().length);

        IronSource.ensureFileExists(new File(folder, "sub/z.txt").getPath());
        // deleteRecursively also keeps the folder it is given, and it returns true once the
        // contents are gone.
        assertTrue(IronSource.deleteRecursively(folder));
        assertTrue(folder.exists());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void cacheFolderAndCachedFiles() throws Exception {
        String dir = IronSource.getSupersonicAdsDir(context);
        // The SDK folder is the cache file named supersonicads, and asking for it leaves a
        // directory there.
        assertEquals(IronSource.getCacheFile(context, "supersonicads").getPath(), dir);
        assertTrue(new File(dir).isDirectory());

        IronSource.ensureFileExists(dir + "/videos/ad.mp4");
        // The file name comes from the URL path with the query dropped and case ignored, so
        // AD.mp4?x=1 finds videos/ad.mp4.
        assertTrue(IronSource.cacheFileExists(dir, new i_2("https://cdn.example/v/AD.mp4?x=1", "videos")));
        assertFalse(IronSource.cacheFileExists(dir, new i_2("https://cdn.example/v/other.mp4", "videos")));
        // The file name is the same but the subfolder name differs, so the lookup misses.
        assertFalse(IronSource.cacheFileExists(dir, new i_2("https://cdn.example/v/ad.mp4", "none")));
    }

    @Test
    public void buildsAFolderTree() throws Exception {
        // apply() updates the in-memory preferences at once, so buildFileTree sees these values
        // without waiting for the disk write.
        new c_2(context).a.edit().putString("rewardedVideoAssets", "1700000000")
                .putString("user_id_RewardedVideo", "u 1").putString("application_key_RewardedVideo", "key1").apply();
        File tree = new File(root, "tree");
        IronSource.ensureFileExists(new File(tree, "rewardedVideoAssets/ad.mp4").getPath());
        IronSource.ensureFileExists(new File(tree, "index.html").getPath());

        JSONObject json = (JSONObject) IronSource.buildFileTree(tree);
        assertEquals("[\"index.html\"]", json.getJSONArray("files").toString());
        JSONObject assets = json.getJSONObject("rewardedVideoAssets");
        assertEquals("[\"ad.mp4\"]", assets.getJSONArray("files").toString());
        assertEquals("1700000000", assets.getString("lastUpdateTime"));
        // The user id comes back form-encoded: the space in "u 1" becomes "+".
        assertEquals("u+1", assets.getString("applicationUserId"));
        assertEquals("key1", assets.getString("applicationKey"));
        // Only the rewardedVideoAssets entry gets the stored keys; the root object does not.
        assertFalse(json.has("applicationKey"));
        // A plain file gives a JSONArray holding just its name, while a folder gives a JSONObject,
        // which is why each case needs its own cast.
        assertEquals("[\"index.html\"]", ((JSONArray) IronSource.buildFileTree(new File(tree, "index.html"))).toString());
    }
}
