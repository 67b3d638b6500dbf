/*
 * Routes list item clicks to the BookCategoryAdapter held in the field, not to a fragment.
 */
package cn.zenrevik.piano.book;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BookCategoryClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final BookCategoryAdapter adapter;

  private BookCategoryClickListener(BookCategoryAdapter adapter) {
    this.adapter = adapter;
  }

  public static BaseQuickAdapter.OnItemClickListener create(BookCategoryAdapter adapter) {
    return new BookCategoryClickListener(adapter);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The parameter named adapter is the BaseQuickAdapter that raised the click; it is passed as
    // an argument, while the field is the target.
    this.adapter.onBookItemClick(adapter, view, position);
  }
}
