/*
 * Hosts the login screen. On first launch it creates a LoginFragment; on recreation it looks up
 * the restored one by its class-name tag. It loads that fragment into the content container and
 * passes every activity result on to it.
 */
package cn.zenrevik.piano.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.zenrevik.piano.common.base.BaseActivity;
import cn.zenrevik.piano.teacher.R;

public class AccountActivity extends BaseActivity {

    private LoginFragment loginFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        loginFragment = savedInstanceState == null ? LoginFragment.newInstance()
                : (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        loadRootFragment(R.id.content,loginFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are delivered to the activity, so they are handed to the fragment explicitly.
        loginFragment.onActivityResult(requestCode, resultCode, data);
    }
}
