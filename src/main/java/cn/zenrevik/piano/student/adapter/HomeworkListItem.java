package cn.zenrevik.piano.student.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a homework list, either a title row or a numbered data row. getItemType tells
 * BaseMultiItemQuickAdapter which of its registered layouts to use.
 */
public class HomeworkListItem<T> implements MultiItemEntity {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    private int itemType = TYPE_ITEM;
    private String title;
    private T data;
    private int index;
    private boolean checked = false;

    /**
     * Builds a row that carries only a type and a title; data stays null and index stays 0.
     */
    public HomeworkListItem(int type, String title) {
        this.itemType = type;
        this.title = title;
    }

    /**
     * Always builds a TYPE_ITEM row; its title stays null.
     */
    public HomeworkListItem(int index, T data) {
        this.itemType = TYPE_ITEM;
        this.index = index;
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
