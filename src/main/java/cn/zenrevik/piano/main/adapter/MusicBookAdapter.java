/*
 * Binds MusicBook items into a list through BaseQuickAdapter, giving each row the book's icon and
 * its name. The no-argument and list constructors use the book item layout. The two-argument
 * constructor takes a caller-supplied layout, which must still contain the icon and name views
 * that bindBook looks up.
 */
package cn.zenrevik.piano.main.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MusicBookAdapter extends BaseQuickAdapter<MusicBook, BaseViewHolder> {

    public MusicBookAdapter(List<MusicBook> data) {
        super(R.layout.frgment_music_book_item, data);
    }

    public MusicBookAdapter(@LayoutRes int layoutResId, @Nullable List<MusicBook> data) {
        super(layoutResId, data);
    }

    public MusicBookAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicBook musicBook) {
        bindBook(holder, musicBook);
    }

    /**
     * Protected, so a subclass can override it or call it from its own convert; the default
     * drawable is shown when the icon cannot be loaded.
     */
    protected void bindBook(BaseViewHolder holder, MusicBook musicBook) {
        ImageLoader.load(musicBook.getIcon(), holder.getView(R.id.iv_music_icon), R.drawable.music_icon_default);
        holder.setText(R.id.tv_music_name, musicBook.getName());
    }

}
