/*
 * Connects MainFragment's view fields and its onViewClicked handler to views in an inflated
 * layout, and later clears them. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the fragment; the user icon, music-library bar and student bar
 * also get click listeners that forward to onViewClicked. unbind reverses this and can run only
 * once.
 */
package cn.zenrevik.piano.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this view after the fragment's field is
   * cleared.
   */
  private View viewUserIcon;

  private View viewMusicLibrary;

  private View viewStudent;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvMainTopBg = Utils.findRequiredViewAsType(source, R.id.iv_main_top_bg, "field 'mIvMainTopBg'", ImageView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    viewUserIcon = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so two quick taps start one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_library, "field 'mLlMusicLibrary' and method 'onViewClicked'");
    target.mLlMusicLibrary = Utils.castView(view, R.id.ll_music_library, "field 'mLlMusicLibrary'", LinearLayout.class);
    viewMusicLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMusicLibrary = Utils.findRequiredViewAsType(source, R.id.rv_music_library, "field 'mRvMusicLibrary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_student, "field 'mLlStudent' and method 'onViewClicked'");
    target.mLlStudent = Utils.castView(view, R.id.ll_student, "field 'mLlStudent'", LinearLayout.class);
    viewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'mRvStudent'", RecyclerView.class);
    target.mBtnAddStudent = Utils.findRequiredViewAsType(source, R.id.btn_add_student, "field 'mBtnAddStudent'", Button.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field keeps the fragment from holding views of a destroyed layout.
    target.mIvMainTopBg = null;
    target.mIvUserIcon = null;
    target.mLlMusicLibrary = null;
    target.mRvMusicLibrary = null;
    target.mLlStudent = null;
    target.mRvStudent = null;
    target.mBtnAddStudent = null;
    target.mTvTeacherName = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewMusicLibrary.setOnClickListener(null);
    viewMusicLibrary = null;
    viewStudent.setOnClickListener(null);
    viewStudent = null;

    this.target = null;
  }
}
