/*
 * Rx action that hands each emitted value, cast to Integer, to MusicPresenter.lightUpChord.
 * lightUpChords creates one per call and feeds it parsed chord numbers.
 */
package cn.zenrevik.piano.music;

import rx.functions.Action1;

final class ChordLightupAction implements Action1 {
    private final MusicPresenter presenter;

    private ChordLightupAction(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPresenter presenter) {
        return new ChordLightupAction(presenter);
    }

    @Override
    public void call(Object t1) {
        presenter.lightUpChord(((Integer) t1));
    }
}
