/*
 * Lets the user type a gas-station search keyword, keeps already searched keywords in a list and
 * opens the result screen for a keyword. onCreate wires the views, sets an item-click listener on
 * the adapter and calls restoreHistory, which reads the saved list from preferences into the
 * adapter. Later changes go to the adapter first and are then written back by saveHistory as one
 * JSON string under "SB_GAS_SEARCH_HISTORY_NAME", so the adapter is the working copy and
 * preferences the stored copy. clearHistory, loadHistory and saveHistory must all use that same
 * key. The clear button and placeholder switch together as history appears or runs out.
 */
package com.jalberen.walker.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberen.walker.R;
import com.jalberen.walker.utils.EditTextUtils;
import com.jalberen.walker.utils.PreferencesUtils;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PlaceholderView;

import java.util.List;

import unnamed.GsonUtils;
import unnamed.HistoryItemClickListener;
import unnamed.SearchHistoryAdapter;
import unnamed.StringListTypeToken;

/**
 * 加油页搜索历史记录界面
 * <p>
 * 1.界面布局控制，搜索过程；
 * 2.历史记录的保存，获取；
 */
public class GasSearchHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    //返回按钮
    public ImageView backButton;
    //搜索输入框
    public EditText searchInput;
    //搜索按钮
    public TextView searchButton;
    //历史记录列表
    public RecyclerView historyList;
    //清除历史按钮
    public TextView clearButton;
    //占位图
    public PlaceholderView placeholderView;
    //历史记录列表适配器
    public SearchHistoryAdapter adapter;

    /**
     * 跳转的启动方式
     */
    public static Intent createIntent(Context context) {
        // Carries no extras; the screen takes its list from saved preferences.
        return new Intent(context, GasSearchHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对应界面视图
        setContentView(R.layout.activity_gas_search_history);
        ImmersiveView titleLayout = findViewById(R.id.immersive);
        //动态设置沉浸式状态栏
        titleLayout.openImmersive(this, R.color.toolbar_blue, true);

        // 查找视图
        backButton = findViewById(R.id.back_button);
        searchInput = (EditText) findViewById(R.id.search_input);
        EditTextUtils.setEditTextInhibitInputSpaChat(searchInput); //标明不能输入空格表情等
        searchButton = findViewById(R.id.search_button);
        historyList = findViewById(R.id.history_list);
        clearButton = findViewById(R.id.clear_button);
        placeholderView = findViewById(R.id.placeholder_view);

        // 初始化列表
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(mLinearLayoutManager);
        adapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(adapter);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // 历史记录点击回调
        adapter.setOnClickOperationListener(new HistoryItemClickListener(this));

        //恢复历史记录
        restoreHistory();

    }

    /**
     * 添加记录
     */
    public void addHistory(String historyText) {
        // Null, empty and already present keywords return early, so each keyword is listed once;
        // searching "station" twice leaves one entry and writes preferences only the first time.
        if (historyText == null) {
            return;
        }
        if (historyText.isEmpty()) {
            return;
        }
        //判断历史搜索是否包含
        if (adapter.contains(historyText)) {
            return;
        }
        //有新的历史记录可以显示清空记录功能
        clearButton.setVisibility(View.VISIBLE);
        //隐藏占位图
        placeholderView.hidePlaceholderView();
        //历史记录列表添加
        adapter.add(historyText);
        //保存到Preference
        saveHistory();
    }

    /**
     * 搜索-跳转搜索结果页
     */
    public final void search(String keyword) {
        // keyword must not be null, since isEmpty is called on it directly. The keyword is
        // recorded before the result screen starts, so it stays in history even if the user leaves
        // the results at once.
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
            return;
        }
        //新的历史搜索添加记录
        addHistory(keyword);

        //跳转搜索结果页
        startActivity(GasSearchResultActivity.createIntent(this, keyword));
    }

    /**
     * 删除指定位置的历史记录
     */
    public void removeHistory(int position) {
        // Returns early if the adapter is not built yet. position is an adapter index, and the
        // whole remaining list is written back. When the last entry goes, the placeholder returns
        // and the clear button hides.
        if (adapter == null) {
            return;
        }
        adapter.remove(position);
        saveHistory();
        //判断如果当前没有历史记录显示占位图和隐藏清空记录按钮
        if (adapter.getItemCount() == 0) {
            placeholderView.showPlaceholderView(R.drawable.empty_icon, "暂无历史记录");
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {

        // Writes an empty string instead of removing the key. A later restoreHistory shows the
        // placeholder whenever the parsed list is null or empty.
        PreferencesUtils.putString(GasSearchHistoryActivity.this, "SB_GAS_SEARCH_HISTORY_NAME", "");
        adapter.clear();

        //显示占位图和隐藏清空记录按钮
        placeholderView.showPlaceholderView(R.drawable.empty_icon, "暂无历史记录");
        clearButton.setVisibility(View.GONE);
    }

    /**
     * 点击事件处理
     * R.id.back_button 返回按钮,关闭当前页
     * R.id.search_button 确认搜索，搜索输入关键字
     * R.id.clear_button 清除历史记录
     */
    @Override
    public void onClick(View v) {
        // The back case only finishes; nothing needs saving here, since each change is written
        // when it happens.
        switch (v.getId()) {
            case R.id.back_button:
                //返回按钮,关闭当前页
                finish();
                break;

            case R.id.search_button:
                // 搜索按钮
                String keyword = searchInput.getText().toString().trim();
                // Input made only of spaces is empty after trim and gets the prompt; "  oil " is
                // searched and stored as "oil".
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(GasSearchHistoryActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                    return;
                }
                //输入正确搜索内容，跳转搜索结果页
                search(keyword);
                break;

            case R.id.clear_button:
                //清除历史记录
                clearHistory();
                break;
        }
    }

    /**
     * 读取历史记录
     */
    public final List<String> loadHistory() {
        //获取保存的历史记录
        String saveHistory = PreferencesUtils.getString(this, "SB_GAS_SEARCH_HISTORY_NAME");
        //反序列化为对象解析成集合
        List<String> list = new GsonUtils().fromJson(saveHistory, new StringListTypeToken(GasSearchHistoryActivity.this).getType());
        // The type token asks the parser for a List<String>. The result goes back unchecked, and
        // restoreHistory guards against null as well as an empty list.
        return list;
    }

    /**
     * 保存历史数据
     */
    public final void saveHistory() {
        // Writes nothing when the adapter, its items or the serialized text is missing or empty,
        // so the last stored value stays in place.
        if (adapter == null) {
            return;
        }
        //当前历史记录
        List<String> list = adapter.getItems();
        //判断空
        if (list == null) {
            return;
        }
        //序列化保存
        String str = new GsonUtils().toJson(list);
        if (str == null) {
            return;
        }
        if (str.isEmpty()) {
            return;
        }

        //保存替换上次
        PreferencesUtils.putString(GasSearchHistoryActivity.this, "SB_GAS_SEARCH_HISTORY_NAME", str);
    }

    /**
     * 恢复历史
     */
    public final void restoreHistory() {
        if (adapter == null) {
            return;
        }
        //获取历史记录
        List<String> saveList = loadHistory();

        // A null list and an empty list both fall to the else branch and show the empty state.
        if (saveList != null && saveList.size() > 0) {
            //获取历史保存成功刷新显示
            adapter.setItems(saveList);
            //显示清空记录
            clearButton.setVisibility(View.VISIBLE);
        } else {
            //显示占位图和隐藏清空记录按钮
            placeholderView.showPlaceholderView(R.drawable.empty_icon, "暂无历史记录");
            clearButton.setVisibility(View.GONE);
        }
    }
}
