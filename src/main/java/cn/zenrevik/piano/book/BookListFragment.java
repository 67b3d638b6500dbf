/*
 * Shows the books of one music category in a three-column grid and opens MusicListFragment for a
 * tapped book. The category travels in the arguments under "MusicCategory" and is read in
 * initViews. A category with an empty id loads recommended books; any other id loads that
 * category's books. Both loads move the status view from loading to content, empty or error, but
 * only the recommended load shows a separate no-network state.
 */
package cn.zenrevik.piano.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.common.view.SpaceItemDecoration;
import cn.zenrevik.piano.main.adapter.MusicBookAdapter;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.MusicCategory;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BookListFragment extends BaseFragment {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    private MusicBookAdapter adapter;
    /**
     * Read from the arguments in initViews; onViewCreated and loadBooksByCategory both use it
     * after that.
     */
    private MusicCategory category;

    public static BookListFragment newInstance(MusicCategory category) {
        Bundle args = new Bundle();
        // initViews reads the category back under this same key.
        args.putParcelable("MusicCategory", category);
        BookListFragment fragment = new BookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toolbar_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the branch below, because it sets category and creates the
        // adapter.
        initViews();
        bindListeners(view);
        // An empty id selects the recommended list instead of a lookup by category.
        if (EmptyUtil.isEmpty(category.getId())) {
            loadRecommendedBooks();
        } else {
            loadBooksByCategory();
        }
    }

    private void bindListeners(View view) {
        adapter.setOnItemClickListener(this::onBookItemClick);
    }

    void onBookItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The click comes from this same adapter, so its item at position is the tapped book.
        MusicBook book = this.adapter.getItem(position);
        startFragment(MusicListFragment.newInstance(book));
    }

    private void initViews() {
        category = getArguments().getParcelable("MusicCategory");
        // When there is no category, a retry is queued through enqueueAction and the condition is
        // logged.
        if (category == null) {
            enqueueAction(this::retry);
            com.pridevik.Logger.logNoTag("MusicCategory 不能为空");
        }
        // The category's name becomes the toolbar title.
        initToolbar(category.getName(), com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        mMultipleStatusView.showLoadingView();
        // Three columns, with 2dp spacing added by SpaceItemDecoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        SpaceItemDecoration decoration = new SpaceItemDecoration(DeviceUtil.dipToPx(2.0F), -1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(decoration);
        // Uses the match item layout and starts with no data.
        adapter = new MusicBookAdapter(R.layout.frgment_music_book_item_match, null);
        mRecyclerView.setAdapter(adapter);
    }

    void retry() {
        reload();
    }

    public void loadBooksByCategory() {
        // Books of the chosen category are requested by its id.
        Observable<HttpResult<List<MusicBook>>> observable = TeacherApi.getTeacherService().getOpernCategory(category.getId());
        TeacherApi.getClient()
                .request(observable, new Subscriber<List<MusicBook>>() {
                    @Override
                    public void onNext(List<MusicBook> list) {
                        onBooksLoaded(list);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure here shows the error view, whether or not the network is
                        // available.
                        mMultipleStatusView.showErrorView();
                    }

                    public void onBooksLoaded(List<MusicBook> list) {
                        // An empty list shows the empty view; a non-empty list replaces the
                        // adapter's data.
                        if (!EmptyUtil.isEmpty(list)) {
                            mMultipleStatusView.showContentView();
                            adapter.setNewData(list);
                        } else {
                            mMultipleStatusView.showEmptyView();
                        }
                    }
                });
    }

    public void loadRecommendedBooks() {
        Observable<HttpResult<List<MusicBook>>> observable = TeacherApi.getTeacherService().getUsedBooks("1");
        TeacherApi.getClient()
                .request(observable, new Subscriber<List<MusicBook>>() {
                    @Override
                    public void onNext(List<MusicBook> list) {
                        onBooksLoaded(list);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No-network is shown only when the device reports no connection; other
                        // failures show the error view.
                        if (DeviceUtil.isNetworkAvailable(App.getInstance())) {
                            mMultipleStatusView.showErrorView();
                        } else {
                            mMultipleStatusView.showNoNetworkView();
                        }
                    }

                    public void onBooksLoaded(List<MusicBook> list) {
                        // As in the category load, an empty list leaves the adapter as it was and
                        // shows the empty view.
                        if (!EmptyUtil.isEmpty(list)) {
                            mMultipleStatusView.showContentView();
                            adapter.setNewData(list);
                        } else {
                            mMultipleStatusView.showEmptyView();
                        }
                    }
                });
    }
}
