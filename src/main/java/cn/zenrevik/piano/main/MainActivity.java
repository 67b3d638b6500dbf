/*
 * Hosts MainFragment and passes it the optional "studentId" extra, so the fragment can open that
 * student's detail page once the student list has loaded.
 */
package cn.zenrevik.piano.main;

import android.content.Intent;
import android.os.Bundle;

import cn.zenrevik.piano.common.base.BaseActivity;
import cn.zenrevik.piano.teacher.R;

public class MainActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        MainFragment fragment = MainFragment.newInstance(intent.getStringExtra("studentId"));
        loadRootFragment(R.id.content, fragment);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // When the activity receives a new intent, a fresh MainFragment with the new id is started
        // in SINGLE_TASK mode; MainFragment.onNewBundle reads the same "studentId" key.
        MainFragment fragment = MainFragment.newInstance(intent.getStringExtra("studentId"));
        startFragment(fragment, SINGLE_TASK);
    }
}
