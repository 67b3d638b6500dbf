/*
 * Shows a music score so the user can mark a range in it and report an error against it. onCreate
 * injects mMusic, stacks a hint bar, a loading overlay and a bottom-right report button into
 * mFrameLayout, then creates a MusicPresenter that loads the score below the bar and hides the
 * overlay once it has loaded. The report button, throttled, needs a non-empty range from the
 * presenter before it opens ReportErrorDialog, which works on that same presenter. The toolbar
 * arrow leaves through onDelayFinish, which releases the presenter before finishing.
 */
package cn.zenrevik.piano.music.report;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrevik.piano.common.base.MusicCoreActivity;
import cn.zenrevik.piano.common.request.bean.Music;
import cn.zenrevik.piano.common.util.DeviceUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.music.MusicPresenter;
import cn.zenrevik.piano.teacher.R;

import com.f2prateek.dart.Dart;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class ReportErrorActivity extends MusicCoreActivity {
    /**
     * Package-visible so the Dart injector can assign it directly from the "mMusic" extra; it is
     * non-null after Dart.inject returns.
     */
    Music mMusic;

    @BindView(R.id.btn_report_error) View mBtnReportError;
    @BindView(com.jph.takephoto.R.id.toolbar) Toolbar mToolbar;

    private MultipleStatusView statusView;
    private MusicPresenter presenter;
    private View topView;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is created, because music() returns this field; a missing
        // extra throws here.
        Dart.inject(this);
        // initViews binds mToolbar and mBtnReportError, which bindListeners then uses, so these
        // two calls cannot swap.
        initViews();
        bindListeners();
        presenter = new MusicPresenter(null, music());
        // The score starts below the top view; the status view is hidden once it has loaded
        presenter.loadAndPlay(
                DeviceUtil.measureView(topView)[1],
                DismissListener.create(this)
        );
    }

    private Music music() {
        return mMusic;
    }

    /**
     * Reached through DismissListener when the presenter has loaded; GONE also drops the overlay
     * from layout, so it stops covering the score.
     */
    void hideStatusView() {
        statusView.setVisibility(View.GONE);
    }

    private void initViews() {
        // The top bar must be added first, because addStatusView measures topView to set its own
        // top margin.
        addTopView();
        addStatusView();
        addContentView();
        mFrameLayout.setBackgroundColor(Color.WHITE);
        // Binding runs against mFrameLayout after all three views are added, because the report
        // button is inside the content layout and a required view that is not yet there would
        // throw.
        ButterKnife.bind(this, mFrameLayout);
        mToolbar.setTitle("纠错");
    }

    private void addContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_music_report_error, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT
        );
        // Keeps the button 15dp from the right edge and 13dp from the bottom edge, converted to
        // pixels for the device density.
        layoutParams.setMargins(0, 0, DeviceUtil.dipToPx(15.0F), DeviceUtil.dipToPx(13.0F));
        mFrameLayout.addView(contentView, layoutParams);
    }

    private void addStatusView() {
        statusView = (MultipleStatusView) LayoutInflater.from(this).inflate(R.layout.multiple_status_view, null, false);
        statusView.setBackgroundColor(Color.WHITE);
        // The overlay starts in its loading state and stays visible until hideStatusView is
        // called.
        statusView.showLoadingView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Uses the same measureView(topView)[1] value that onCreate passes to the presenter, so
        // the overlay starts where the score does and leaves the hint bar visible.
        layoutParams.setMargins(0, DeviceUtil.measureView(topView)[1], 0, 0);
        mFrameLayout.addView(statusView, layoutParams);
    }

    private void addTopView() {
        topView = LayoutInflater.from(this).inflate(R.layout.activity_music_top_view, null, false);
        TextView tvHint = (TextView) topView.findViewById(R.id.tv_top_hint);
        tvHint.setText("点击选择错误的小节");
        View reportErrorIcon = topView.findViewById(R.id.iv_report_error);
        // The report-error icon is hidden on this screen.
        reportErrorIcon.setVisibility(View.GONE);
        mFrameLayout.addView(
                topView,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP
                )
        );
    }

    private void bindListeners() {
        mToolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
        // throttleFirst lets the first click through and drops any click within the next second.
        // For example, taps at 0s, 0.4s and 1.2s open the check twice, at 0s and at 1.2s.
        RxView.clicks(mBtnReportError)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(CommitClickAction.create(this));
    }

    /**
     * The back arrow goes through onDelayFinish so the presenter is released.
     */
    void onNavigationClick(View v) {
        onDelayFinish();
    }

    void onReportCommit(Void aVoid) {
        // An empty range text shows a hint toast instead of opening the dialog, so a report is
        // never started without a range.
        if (EmptyUtil.isEmpty(presenter.getRangeText())) {
            ToastUtil.showToast("请选择错误的小节");
        } else {
            showReportDialog();
        }
    }

    private void showReportDialog() {
        // The dialog keeps this presenter and reads the selected count from it when shown, and the
        // music id and range when submitting.
        ReportErrorDialog dialog = ReportErrorDialog.newInstance(this, presenter);
        dialog.show();
    }

    @Override public void onDelayFinish() {
        // The presenter is released before the superclass's delayed finish runs.
        presenter.release(false);
        super.onDelayFinish();
    }
}
