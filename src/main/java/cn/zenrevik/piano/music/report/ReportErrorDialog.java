/*
 * A MaterialDialog with a custom layout that shows how many parts of the score are selected and
 * takes an optional note before sending the error report. newInstance builds it and then hands it
 * the MusicPresenter. The presenter's music id and range text go, together with the note, into
 * TeacherApi's reportError request when the commit button is pressed. ButterKnife binds the title,
 * note field and commit button in the constructor and unbinds them when the dialog is detached
 * from its window.
 */
package cn.zenrevik.piano.music.report;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.music.MusicPresenter;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class ReportErrorDialog extends MaterialDialog {
    private Unbinder unbinder;
    /**
     * Set only through setPresenter, before the dialog is shown; submitReport depends on it being
     * non-null.
     */
    private MusicPresenter presenter;

    @BindView(R.id.et_content) EditText mEtContent;
    @BindView(R.id.tv_title) TextView mTvTitle;

    public static ReportErrorDialog newInstance(Activity activity, MusicPresenter presenter) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.dialog_report_error, false);
        ReportErrorDialog dialog = new ReportErrorDialog(builder);
        // Must follow construction, since setPresenter writes to mTvTitle, which the constructor
        // binds.
        dialog.setPresenter(presenter);
        return dialog;
    }

    protected ReportErrorDialog(MaterialDialog.Builder builder) {
        super(builder);
        // Binds right after super so that mTvTitle and mEtContent exist before setPresenter.
        unbinder = ButterKnife.bind(this, this);
        // Resizing the window for the soft keyboard keeps the note field and commit button
        // reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setPresenter(MusicPresenter presenter) {
        this.presenter = presenter;
        // The count is read once, when the presenter is set; for a count of 3 the title reads
        // "已选择3个错误的小节".
        mTvTitle.setText("已选择" + presenter.getSelectedCount() + "个错误的小节");
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        // Only the commit button is bound to this handler, so there is a single case.
        switch (view.getId()) {
            case R.id.btn_commit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        rx.Subscriber subscriber = new rx.Subscriber() {
            @Override public void onCompleted() {
                ToastUtil.showToast("提交建议成功");
                // The dialog closes only after the request completes; on error it stays open with
                // the note intact, so the user can submit again.
                ReportErrorDialog.this.dismiss();
            }

            @Override public void onError(Throwable e) {
                ToastUtil.showToast("提交建议失败");
            }

            // The response body is ignored; success is taken from completion alone.
            @Override public void onNext(Object o) {

            }
        };
        // The note is read at submit time, so any edits up to the click are included.
        TeacherApi.getClient().request(
                TeacherApi.getService().reportError(
                        presenter.getMusicId(),
                        presenter.getRangeText(),
                        mEtContent.getText().toString()
                ),
                subscriber
        );
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound views and the commit listener; ReportErrorDialog_ViewBinding throws if
        // unbind runs a second time.
        unbinder.unbind();
    }
}
