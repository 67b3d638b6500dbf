/*
 * Shows each Music as a row in frgment_music_item, with a zero-padded running number and the music
 * name. Header rows are skipped when numbering.
 */
package cn.zenrevik.piano.book;

import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public MusicAdapter() {
        this(null);
    }

    public MusicAdapter(List<Music> data) {
        super(R.layout.frgment_music_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindMusic(helper, item);
    }

    /**
     * convert only delegates here; because this method is protected, a subclass can override how a
     * row is bound.
     */
    protected void bindMusic(BaseViewHolder helper, Music music) {
        // 1-based position among the items, header rows excluded; padded to two digits
        int index = helper.getAdapterPosition() + 1 - getHeaderLayoutCount();
        // With one header, adapter position 1 gives 1+1-1 = 1, shown as "01"; position 10 gives
        // "10"; numbers of three digits stay unpadded.
        String s = index < 10 ? "0" + String.valueOf(index) : String.valueOf(index);

        helper.setText(R.id.tv_music_index, s)
                .setText(R.id.tv_music_name, music.getName());
    }
}
