/*
 * Runs the feedback screen: the text fields are bound when the view is created, and a tap on the
 * send button calls submitFeedback through onViewClicked. submitFeedback checks that the content
 * field is not empty and then sends the content, QQ and WeChat text as one request. A loading
 * indicator is shown while the request runs and hidden in either terminal callback. The fragment
 * closes itself only after the request completes without error.
 */
package cn.zenrevik.piano.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrevik.piano.common.base.BaseFragment;
import cn.zenrevik.piano.common.util.ToastUtil;
import cn.zenrevik.piano.request.TeacherApi;
import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;

public class FeedbackFragment extends BaseFragment {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.et_wechat)
    EditText mEtWechat;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feeback, container, false);
        // The binding is stored in the inherited unbinder field; it fills the @BindView fields and
        // wires the send button, so it must run before onViewCreated or any click handler reads
        // those fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar("意见反馈", R.id.toolbar);
        setNavigationEnabled(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        submitFeedback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popChild();
    }

    private void submitFeedback() {
        String content = mEtContent.getText().toString();
        // Only the content is required; the QQ and WeChat fields are sent as they are, even when
        // they are empty strings.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入您的建议");
            return;
        }
        // showSubmitting is handed to request as a callback that shows the loading indicator, and
        // both onCompleted and onError hide it again.
        TeacherApi.getClient().request(TeacherApi.getService().
                submitFeedback(1, content, mEtQq.getText().toString(), mEtWechat.getText().toString()), new Subscriber() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onCompleted() {
                hideLoading();
                ToastUtil.showToast("提交成功，谢谢您的反馈");
                popFragment();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }
        }, this::showSubmitting);
    }

    void showSubmitting() {
        showLoading("正在提交");
    }
}
