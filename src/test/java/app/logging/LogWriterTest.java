/*
 * Checks that LogWriter, given a file path and two false flags, puts written lines into the file
 * in call order after flush.
 */
package app.logging;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Unit;

public class LogWriterTest {
    @Test
    public void writtenLinesReachTheFileInOrderOnFlush() throws Exception {
        File file = File.createTempFile("log", ".txt");
        LogWriter writer = new LogWriter(file.getPath(), false, false);
        writer.write("first\n", log -> Unit.INSTANCE);
        writer.write("second\n", log -> Unit.INSTANCE);
        writer.flush();
        String text = "";
        // Polls every 100 ms, up to 50 times, until the file holds any text, allowing for a write
        // that completes after flush returns.
        for (int i = 0; i < 50 && text.isEmpty(); i++) {
            Thread.sleep(100);
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        assertEquals("first\nsecond\n", text);
    }
}
