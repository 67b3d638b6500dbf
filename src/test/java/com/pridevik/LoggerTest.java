/*
 * Checks through Robolectric's captured log that Logger's entry points write the expected text:
 * logFormat and logObject under the "Logger" tag, logNoTag under the empty tag, and a string given
 * no arguments is never formatted.
 */
package com.pridevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void linesReachLogcatFormattedOnlyWhenGivenArguments() {
        // Empties the captured log first, so the lists compared below hold only the lines these
        // four calls write.
        ShadowLog.clear();
        Logger.logFormat("uid:%s", 42);
        // Formatting this string would fail: "% d" reads as an integer conversion with a space
        // flag, and no argument is given.
        Logger.logFormat("100% done");
        // The array is expected back as its elements joined in brackets, "[C4, 2]", not as the
        // array's default object text.
        Logger.logObject(new Object[] {"C4", 2});
        Logger.logNoTag("MusicBook %s", "missing");

        assertEquals(List.of("uid:42", "100% done", "[C4, 2]"), messages("Logger"));
        assertEquals(List.of("MusicBook missing"), messages(""));
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
