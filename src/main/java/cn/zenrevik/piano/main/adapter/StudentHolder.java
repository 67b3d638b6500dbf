/*
 * Holds one student row and attaches a badge to its avatar view when the holder is created, so
 * bindStudent only has to update the badge number on each bind. The badge background uses the
 * app's accent colour.
 */
package cn.zenrevik.piano.main.adapter;

import android.view.View;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseViewHolder;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class StudentHolder extends BaseViewHolder {

    private Badge badgeView;

    public StudentHolder(View view) {
        super(view);
        badgeView = new QBadgeView(view.getContext())
                .bindTarget(getView(R.id.iv_student_icon))
                .setBadgeBackgroundColor(App.getInstance().getResources().getColor(R.color.colorAccent));

    }

    public Badge getBadgeView() {
        return badgeView;
    }
}
