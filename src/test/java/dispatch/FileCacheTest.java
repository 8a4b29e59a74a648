/*
 * Checks that running a FileCache through DispatchRunnable trims a folder oldest first until both
 * a file-count and a byte-size limit of the default Limits hold, and clears trimPending. fill
 * gives files rising modification times, so f0 is always the oldest.
 */
package dispatch;

import static org.junit.Assert.*;
import androidx.constraintlayout.helper.widget.DispatchRunnable;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File fill(int count, int size) throws Exception {
        File dir = tmp.newFolder();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "f" + i);
            Files.write(f.toPath(), new byte[size]);
            f.setLastModified(1000000000L + i * 1000L);
        }
        return dir;
    }

    @Test
    public void trimsOldestFirstToBothLimits() throws Exception {
        File dir = fill(1030, 10);
        File buffer = new File(dir, "buffer7");
        Files.write(buffer.toPath(), new byte[10]);
        // This file has the oldest time of all, yet it must survive, so files named like this are
        // left out of trimming.
        buffer.setLastModified(0);
        FileCache cache = new FileCache(dir, new FileCache.Limits());
        cache.trimPending = true;
        new DispatchRunnable(cache).run();
        assertFalse(cache.trimPending);
        // 1030 files less f0 to f5 leaves 1024.
        assertFalse(new File(dir, "f5").exists());
        assertTrue(new File(dir, "f6").exists());
        assertTrue(buffer.exists());

        File big = fill(900, 2330);
        new DispatchRunnable(new FileCache(big, new FileCache.Limits())).run();
        // 450 kept files of 2330 bytes total 1,048,500 bytes, and one more would make 1,050,830,
        // so the size limit falls between.
        assertFalse(new File(big, "f449").exists());
        assertTrue(new File(big, "f450").exists());
    }
}
