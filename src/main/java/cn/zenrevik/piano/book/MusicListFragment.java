/*
 * Shows the tracks of one music book. The MusicBook arrives in the fragment arguments, a list
 * header shows the book's icon and name, and the rows below it list its tracks. onViewCreated
 * builds the views, attaches the click and retry listeners, then requests the book detail through
 * TeacherApi. The response fills the header and shows either the list or the empty view. A failure
 * shows an error or no-network view, and a retry there runs the request again. Tapping a track
 * opens the music screen for it, along with any studentId from the arguments.
 */
package cn.zenrevik.piano.book;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.zenrevik.piano.common.util.ImageLoader;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.music.Henson;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.MusicBookDetail;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MusicListFragment extends BaseFragment {

    /**
     * Both views are package-private so the MusicListFragment_ViewBinding class can assign and
     * clear them.
     */
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    /**
     * Read from the arguments in initViews; if no book was supplied it stays null, and
     * loadBookDetail then does nothing.
     */
    private MusicBook book;
    private MusicAdapter adapter;
    /**
     * These views belong to the list header, not to the fragment layout; bindDetail fills them
     * once the detail arrives.
     */
    private ImageView iconView;
    private TextView nameView;

    /**
     * The studentId stored here is read again on a track click and put on the music activity
     * intent.
     */
    public static MusicListFragment newInstance(MusicBook book, String studentId) {
        Bundle args = new Bundle();
        args.putParcelable("MusicBook", book);
        args.putString("studentId", studentId);
        MusicListFragment fragment = new MusicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a studentId argument, onMusicItemClick reads null from the Bundle and passes it into
     * the intent.
     */
    public static MusicListFragment newInstance(MusicBook book) {
        Bundle args = new Bundle();
        args.putParcelable("MusicBook", book);
        MusicListFragment fragment = new MusicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates the adapter and finds the header views that
        // bindListeners and the request callbacks use, so it must run first.
        initViews();
        bindListeners(view);
        loadBookDetail();
    }

    private void bindListeners(View view) {
        adapter.setOnItemClickListener(MusicListClickListener.create(this));
        mMultipleStatusView.setOnRetryClickListener(MusicListRetryListener.create(this));
    }

    void onMusicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from this fragment's own adapter by position; the adapter argument is not
        // consulted.
        startActivity(Henson.with(activity).musicActivityIntent()
                .mMusic(this.adapter.getItem(position))
                .studentId(getArguments().getString("studentId"))
                .build());
    }

    void onRetryClick(View view) {
        // Reached through the status view's retry listener; it just sends the detail request
        // again.
        loadBookDetail();
    }

    private void initViews() {
        book = getArguments().getParcelable("MusicBook");
        if (book == null) {
            // Without a book there is nothing to show, so the page gets closed
            enqueueAction(MusicListCloseTask.create(this));
            com.pridevik.Logger.logNoTag("MusicBook 不能为空");
        }
        // Setup continues even when book is null, so every view field is set before bindListeners
        // runs; loadBookDetail skips the request later.
        setupToolbar(R.id.toolbar);
        setNavigationEnabled(true);
        mMultipleStatusView.showLoadingView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Rows are divided by 1-pixel #e1e1e1 lines, inset 17dp from the left and right edges.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#e1e1e1")).size(1).margin(DeviceUtil.dipToPx(17.0F), DeviceUtil.dipToPx(17.0F)).build();
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);

        adapter = new MusicAdapter();
        View headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_music_list_header_view, null);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);

        iconView = (ImageView) headerView.findViewById(R.id.iv_music_book_icon);
        nameView = (TextView) headerView.findViewById(R.id.iv_music_book_name);
    }

    void closePage() {
        popFragment();
    }

    public void loadBookDetail() {
        if (book == null) {
            return;
        }
        Observable<HttpResult<MusicBookDetail>> observable = TeacherApi.getTeacherService()
                .getBookMusicList("1", book.getId());
        // The Subscriber is raw, so onNext receives an Object and casts it to MusicBookDetail.
        TeacherApi.getClient().request(observable, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When the device is offline the failure shows the no-network view; otherwise it
                // shows the generic error view.
                if (DeviceUtil.isNetworkAvailable(App.getInstance())) {
                    mMultipleStatusView.showErrorView();
                } else {
                    mMultipleStatusView.showNoNetworkView();
                }
            }

            @Override
            public void onNext(Object o) {
                bindDetail((MusicBookDetail) o);
            }

            public void bindDetail(MusicBookDetail detail) {
                // The header icon and name are set even when the track list turns out empty; the
                // default drawable is passed as the placeholder.
                ImageLoader.loadRounded(detail.getIcon(), iconView, R.drawable.music_icon_default);
                nameView.setText(detail.getName());
                // When EmptyUtil reports the list empty, the empty view is shown and the adapter
                // keeps whatever data it already had.
                if (!EmptyUtil.isEmpty(detail.getMusiclist())) {
                    mMultipleStatusView.showContentView();
                    adapter.setNewData(detail.getMusiclist());
                } else {
                    mMultipleStatusView.showEmptyView();
                }
            }
        });
    }
}
