/*
 * Shows a three-column grid of music books passed in through the arguments; tapping a book opens
 * MusicListFragment for it. No loading happens here: newInstance stores the list, and initViews
 * reads it back and switches the status view from loading to either content or empty in the same
 * call. initViews must run before setupListeners, because it creates the adapter that the listener
 * is attached to.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.book.MusicListFragment;
import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.request.bean.MusicBook;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.common.view.SpaceItemDecoration;
import cn.zenrevik.piano.main.adapter.MusicBookAdapter;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class StudyBookListFragment extends BaseFragment {
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    private MusicBookAdapter bookAdapter;
    private ArrayList<MusicBook> bookList;

    /**
     * The list is stored under "MusicBooks", the same key that initViews reads.
     */
    public static StudyBookListFragment newInstance(ArrayList<MusicBook> bookList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("MusicBooks", bookList);
        StudyBookListFragment fragment = new StudyBookListFragment();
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
        initViews();
        setupListeners(view);
    }

    private void setupListeners(View view) {
        bookAdapter.setOnItemClickListener(StudyBookItemClickListener.create(this));
    }

    void onBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem resolves the tapped position against the adapter's current data, which is the
        // argument list.
        startFragment(MusicListFragment.newInstance(bookAdapter.getItem(position)));
    }

    private void initViews() {
        bookList = getArguments().getParcelableArrayList("MusicBooks");
        initToolbar("正在学习", com.jph.takephoto.R.id.toolbar);
        setNavigationEnabled(true);
        // The loading view shows only until the branch below replaces it within this same call.
        mMultipleStatusView.showLoadingView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // 2 dp is converted through dipToPx and passed, with white, to the SpaceItemDecoration.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DeviceUtil.dipToPx(2.0F), Color.WHITE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(decoration);
        // Created with no data; setNewData fills it below only when the list has items.
        bookAdapter = new MusicBookAdapter(R.layout.frgment_music_book_item_match, null);
        mRecyclerView.setAdapter(bookAdapter);
        if (EmptyUtil.isNotEmpty(bookList)) {
            mMultipleStatusView.showContentView();
            bookAdapter.setNewData(bookList);
        } else {
            // An empty list leaves the adapter without data and shows the empty view instead.
            mMultipleStatusView.showEmptyView();
        }
    }
}
