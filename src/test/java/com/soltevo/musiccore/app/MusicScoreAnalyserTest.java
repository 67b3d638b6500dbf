/*
 * Writes a minimal MusicXML score to a temporary file, loads it into MusicScoreAnalyser and
 * records each listener call as text. The recorded list is checked only after the main looper is
 * drained. The test therefore covers both the order of onStart and onEnd and the counts that onEnd
 * reports.
 */
package com.soltevo.musiccore.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicScoreAnalyserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadingReportsStartThenEndToListener() throws Exception {
        // Three notes, the second sounding with the first: two chords.
        File score = folder.newFile("score.xml");
        Files.write(score.toPath(), ("<score-partwise><part><measure><note/><note><chord/></note>"
                + "<note/></measure></part></score-partwise>").getBytes("UTF-8"));
        List<String> told = new ArrayList<>();
        MusicScoreAnalyser analyser = new MusicScoreAnalyser();
        analyser.init();
        analyser.setListener(new MusicScoreAnalyser.MusicScoreAnalyserListener() {
            @Override
            public void onStart() {
                told.add("start");
            }

            @Override
            public void onEnd(int totalNum, int errorPitch, int errorTime, int mistake, int deviation,
                              int[] errorChords) {
                told.add("end " + totalNum + " " + errorPitch + " " + errorChords.length);
            }
        });

        analyser.load(score.getPath(), "score");
        // Runs whatever is queued on the main looper, so listener calls posted there have been
        // made before the assertion reads the list.
        shadowOf(Looper.getMainLooper()).idle();

        // "end 2 0 0" means a total of 2, which counts the two chords formed from the three notes
        // rather than the notes themselves, then 0 pitch errors and an empty error-chord array.
        assertEquals(List.of("start", "end 2 0 0"), told);
    }
}
