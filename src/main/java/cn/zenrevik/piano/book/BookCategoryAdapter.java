/*
 * Lists music categories; each row shows the category name above a horizontal strip of that
 * category's books. Taps on a row's header area go out through the base adapter's child-click
 * listener with the row position. Taps on a book are forwarded, with that book, to an
 * OnBookSelectedListener.
 */
package cn.zenrevik.piano.book;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.R;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.main.adapter.MusicBookAdapter;
import cn.zenrevik.piano.request.bean.MusicCategory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class BookCategoryAdapter extends BaseQuickAdapter {
    private VerticalDividerItemDecoration divider;
    /**
     * Optional; book taps are ignored while it is null.
     */
    private OnBookSelectedListener itemClickListener;

    public interface OnBookSelectedListener {
        void onBookSelected(MusicBook book);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (MusicCategory) item);
    }

    public void setItemClickListener(OnBookSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BookCategoryAdapter(List data) {
        super(cn.zenrevik.piano.teacher.R.layout.frgment_music_category_item, data);
        // A single 3dp white divider is shared by every row's inner list.
        divider = new VerticalDividerItemDecoration.Builder(App.getInstance())
                .colorResId(R.color.white)
                .size(DeviceUtil.dipToPx(3.0F))
                .build();
    }

    public BookCategoryAdapter() {
        this(null);
    }

    protected void bindCategory(BaseViewHolder helper, MusicCategory item) {
        RecyclerView recyclerView = helper.getView(cn.zenrevik.piano.teacher.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Rows are recycled, so removing the divider first stops a rebound row from adding it
        // twice.
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        // A new book adapter is made on each bind, so a recycled row never keeps the books of the
        // category it showed before.
        MusicBookAdapter adapter = new MusicBookAdapter(item.getList());
        recyclerView.setAdapter(adapter);
        helper.setText(cn.zenrevik.piano.teacher.R.id.tv_music_category_name, item.getName());
        // Clicks on ll_category_layout reach whichever listener was set with
        // setOnItemChildClickListener on this adapter.
        helper.addOnClickListener(cn.zenrevik.piano.teacher.R.id.ll_category_layout);
        adapter.setOnItemClickListener(this::onBookItemClick);
    }

    void onBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            // adapter is the inner book adapter here, so position indexes the category's book
            // list, not the category list.
            itemClickListener.onBookSelected((MusicBook) adapter.getItem(position));
        }
    }
}
