/*
 * Lists the recordings of a homework submission, one row per MusicFile. Each row shows its mode,
 * an error summary and a play button, and registers child clicks that the fragment handles.
 * playingPosition marks the row whose play animation runs. setPlayingPosition rebinds all rows so
 * that each one starts or stops its animation.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;

import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.request.bean.HomeworkPracticeResult;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rey.material.widget.TextView;

import java.util.List;

public class MusicFileAdapter extends BaseQuickAdapter<HomeworkPracticeResult.MusicFile, BaseViewHolder> {
    /**
     * -1 matches no row, so every animation is stopped.
     */
    private int playingPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, HomeworkPracticeResult.MusicFile item) {
        bindItem(helper, item);
    }

    public MusicFileAdapter(@Nullable List<HomeworkPracticeResult.MusicFile> data) {
        super(R.layout.fragment_correct_homework_item, data);
    }

    protected void bindItem(BaseViewHolder helper, HomeworkPracticeResult.MusicFile item) {
        helper.setText(R.id.tv_mode, item.getModeDesc());
        TextView tvErrorInfo = helper.getView(R.id.tv_error_info);
        // With no error chord ids, the row shows the fixed all-correct text without the trailing
        // icon.
        if (EmptyUtil.isEmpty(item.getErrorChordIds())) {
            tvErrorInfo.setText("全部正确");
            tvErrorInfo.setTextColor(Color.parseColor("#666666"));
            tvErrorInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvErrorInfo.setOnClickListener(null);
        } else {
            tvErrorInfo.setTextColor(Color.parseColor("#CE5246"));
            // Builds the label from the error count placed between two fixed characters; a count
            // of 3 puts "3" in the middle.
            tvErrorInfo.setText("错" + item.getErrorCount() + "处");
            tvErrorInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.homework_detail_icon, 0);
            // The error click is registered only here (and cleared above), so the fragment's
            // tv_error_info handling never runs for rows without errors.
            helper.addOnClickListener(R.id.tv_error_info);
        }
        helper.addOnClickListener(R.id.btn_play);
        // The background of iv_play_anim must be an AnimationDrawable, or this cast throws.
        AnimationDrawable playingAnim = (AnimationDrawable) helper.getView(R.id.iv_play_anim).getBackground();
        // Every bind explicitly starts or stops the animation, because recycled holders would
        // otherwise keep the previous row's running animation.
        if (playingPosition == helper.getAdapterPosition()) {
            playingAnim.start();
        } else {
            playingAnim.stop();
        }
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }
}
