/*
 * Lets the user send feedback. The type names come from a string-array resource and fill a list,
 * and a tap on a row makes that name the chosen type shown in the header. The submit button sends
 * the chosen type and the trimmed text through SuggestionPresenter, which closes the screen on
 * success.
 */
package com.dd2007.app.jzgj.MVP.activity.mine.suggestion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListSuggestionAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.zhihuiyiju.appjzgj.R;

import java.util.Arrays;

/**
 * Feedback: a type picked from the list (the first by default) and a text, sent to the server.
 */
public class SuggestionActivity extends BaseActivity<SuggestionPresenter> {
    private TextView tvType;
    private EditText etSuggestion;
    /**
     * The chosen type name; initViews always sets it to the first entry, so it holds a value
     * before any submit.
     */
    private String type;

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_suggestion);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle(getString(R.string.mine_suggestion));
        tvType = findViewById(R.id.tv_suggestion_type);
        etSuggestion = findViewById(R.id.et_suggestion);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListSuggestionAdapter adapter = new ListSuggestionAdapter();
        recyclerView.setAdapter(adapter);
        String[] types = getResources().getStringArray(R.array.mine_suggestion_types);
        adapter.setNewData(Arrays.asList(types));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the resource array, so the position maps straight to a
                // type name.
                selectType((String) adapter.getData().get(position));
            }
        });
        // Preselecting the first type needs the array to have at least one entry, or the index
        // throws.
        selectType(types[0]);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etSuggestion.getText().toString().trim();
                // Text that is blank after trimming is refused here without any request.
                if (TextUtils.isEmpty(content)) {
                    showMsg("请输入反馈内容");
                    return;
                }
                mPresenter.submit(type, content);
            }
        });
    }

    private void selectType(String type) {
        this.type = type;
        tvType.setText(getString(R.string.mine_suggestion_type) + "：" + type);
    }
}
