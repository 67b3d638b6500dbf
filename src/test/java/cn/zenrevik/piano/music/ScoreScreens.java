package cn.zenrevik.piano.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.view.MultipleStatusView;

/** What the score screens' tests share: a piece from the stand-in server, opening it, waiting. */
public class ScoreScreens {
    public static Music piece(String id, String name, String file) {
        // Gson's lenient parsing accepts this single-quoted JSON with unquoted keys. fileurl is
        // left out when file is null, giving a piece with no url.
        Music music = new Gson().fromJson("{id:'" + id + "',name:'" + name + "'"
                + (file == null ? "" : ",fileurl:'http://teacher-api.example/files/" + file + "'") + "}", Music.class);
        // Deleting any saved copy makes the activity download afresh.
        new File(music.getLocalSavePath()).delete();
        return music;
    }

    public static MusicActivity open(Music music, String studentId, String errorInfo) {
        // The Henson builder sets the music, studentId and errorInfo extras; setup runs create,
        // start and resume.
        Intent intent = Henson.with(RuntimeEnvironment.getApplication()).musicActivityIntent().mMusic(music)
                .studentId(studentId).errorInfo(errorInfo).build();
        ActivityController<MusicActivity> controller = Robolectric.buildActivity(MusicActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Idles then sleeps 25 ms, for up to 200 rounds, then idles once more so the last reply is
     * handled. Unlike MainFragmentTest.await it never fails on timeout, so callers assert
     * afterwards.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The loading cover over the score. */
    public static MultipleStatusView cover(Activity activity) {
        // The content frame's first child is the activity's root layout, and the cover is the
        // first MultipleStatusView among that layout's direct children.
        ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
        frame = (ViewGroup) frame.getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof MultipleStatusView) {
                return (MultipleStatusView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no cover");
    }

    public static void awaitLoaded(Activity activity) {
        await(() -> cover(activity).getVisibility() == View.GONE);
    }

    public static MusicPresenter presenter(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there, not inherited.
        Field field = activity.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        return (MusicPresenter) field.get(activity);
    }

    public static com.soltevo.musiccore.app.MusicScorePlayer player(Activity activity) throws Exception {
        return presenter(activity).player;
    }

    /** The toolbar's back arrow. */
    public static View backArrow(Activity activity) {
        // The back arrow is taken to be the first ImageButton among the toolbar's direct children.
        ViewGroup toolbar = (ViewGroup) activity.findViewById(cn.zenrevik.piano.teacher.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** The user touches chords on the score: the engine reports them through the player. */
    public static void touch(Activity activity, int... chords) throws Exception {
        // Calls the player's touch callback with 0 first, then the number of chords and their
        // indexes.
        presenter(activity).player.onTouch(0, chords.length, chords);
    }
}
