/*
 * Checks the video cache's file naming and its least-recently-used eviction on disk. The naming
 * test feeds urls to Md5FileNameGenerator and looks only at what is kept after the hash. Each
 * eviction test builds three files in a temporary folder through the file helper, each with its
 * own size and modification time. It then touches the newest file under a count or size limit and
 * checks which files survive.
 */
package com.danikula.videocache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileNameIsTheUrlsMd5WithAShortExtension() {
        Md5FileNameGenerator names = new Md5FileNameGenerator();
        // MD5 of the url text, as lower-case hex.
        assertEquals("a68d4b2f3ac163441bebacaf205897bb.mp4", names.generate("http://h/v/a.mp4"));
        // The extension here is longer than the generator keeps, so it is dropped and the name
        // carries no dot at all.
        assertFalse(names.generate("http://h/v/a.longext").contains("."));
        // The last path segment has no dot, so no extension is added, even though the host name
        // contains one.
        assertFalse(names.generate("http://h.com/v/a").contains("."));
    }

    /**
     * Writes size zero bytes, so the file's length equals size; the modification time set
     * afterwards is what orders the three files in the eviction tests.
     */
    private File file(String name, int size, long modified) throws Exception {
        File f = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        // Set after the stream is closed, because writing the bytes would otherwise leave the
        // current time on the file.
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void countLimitDeletesTheLeastRecentlyUsedFiles() throws Exception {
        File oldest = file("a", 1, 1000_000);
        File older = file("b", 1, 2000_000);
        File touched = file("c", 1, 3000_000);
        // Three files under a limit of two: touching c leaves one too many, and a, with the
        // earliest time (1,000,000), is the one removed.
        new TotalCountLruDiskUsage(2).touch(touched);
        assertFalse(oldest.exists());
        assertTrue(older.exists());
        assertTrue(touched.exists());
    }

    @Test
    public void sizeLimitKeepsTheTotalWithinTheMaximum() throws Exception {
        File big = file("a", 60, 1000_000);
        File small = file("b", 30, 2000_000);
        File touched = file("c", 30, 3000_000);
        // The files total 60 + 30 + 30 = 120 against a limit of 60; removing a (60) leaves 60,
        // which is within the limit, so b stays.
        new TotalSizeLruDiskUsage(60).touch(touched);
        assertFalse(big.exists());
        assertTrue(small.exists());
        assertTrue(touched.exists());
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroCountLimitIsRefused() {
        // A count limit of zero is rejected when the object is built, before any file is touched.
        new TotalCountLruDiskUsage(0);
    }
}
