/*
 * A screen that lists book categories and lets the user suggest a new book. On view creation it
 * sets up the toolbar and the list. It then wires taps on a category header to open
 * BookListFragment and taps on a book to open MusicListFragment, and fetches the categories. The
 * status view starts in loading and switches to content, empty, error or no-network according to
 * the fetch result. The add button opens AddMusicDialog, with this fragment acting as its picture
 * picker and loading indicator.
 */
package cn.zenrevik.piano.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.base.PhotoFragment;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.request.bean.MusicCategory;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BookCategoryFragment extends PhotoFragment {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.iv_add_music)
    ImageView mIvAddMusic;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    private BookCategoryAdapter adapter;

    public static BookCategoryFragment newInstance() {
        Bundle args = new Bundle();
        BookCategoryFragment fragment = new BookCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_library, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because it creates the adapter that bindListeners attaches to.
        initViews();
        bindListeners(view);
        // The fetch starts only after the listeners are in place.
        loadCategories();
    }

    private void bindListeners(View view) {
        adapter.setOnItemChildClickListener(this::onCategoryItemClick);
        adapter.setItemClickListener(this::onBookSelected);
    }

    void onCategoryItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The field adapter is the same one that raised the event, so its item at position is the
        // tapped category.
        MusicCategory category = (MusicCategory) adapter.getItem(position);
        startFragment(BookListFragment.newInstance(category));
    }

    void onBookSelected(MusicBook book) {
        startFragment(MusicListFragment.newInstance(book));
    }

    private void initViews() {
        initToolbar("曲谱大全", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        // The loading view stays up until the request calls back.
        mMultipleStatusView.showLoadingView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts empty; rows arrive through setNewData once the categories load.
        adapter = new BookCategoryAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_add_music)
    public void onViewClicked() {
        showAddMusicDialog();
    }

    private void showAddMusicDialog() {
        // Passing this fragment as the dialog's PhotoPickerView means the picker, crop options and
        // loading indicator all come from here.
        AddMusicDialog dialog = AddMusicDialog.create(activity, this);
        dialog.show();
    }

    public void loadCategories() {
        Observable<HttpResult<List<MusicCategory>>> observable = TeacherApi.getTeacherService().getOpernList("1");
        TeacherApi.getClient()
                .request(observable, new Subscriber<List<MusicCategory>>() {

                    @Override
                    public void onNext(List<MusicCategory> list) {
                        onCategoriesLoaded(list);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is shown as no-network only when the device reports no
                        // connection; otherwise it is shown as a general error.
                        if (DeviceUtil.isNetworkAvailable(App.getInstance())) {
                            mMultipleStatusView.showErrorView();
                        } else {
                            mMultipleStatusView.showNoNetworkView();
                        }
                    }

                    public void onCategoriesLoaded(List<MusicCategory> list) {
                        // With an empty list the empty view is shown and the adapter keeps its old
                        // rows.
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
