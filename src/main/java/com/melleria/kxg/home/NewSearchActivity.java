/*
 * Runs a keyword search screen that offers hot keywords from the server and the user's past
 * searches as tappable tags. onCreate sets the layout, injects the views and calls initView, which
 * starts the hot-keyword request and hooks up the tag and text listeners. Tapping a tag or using
 * voice input only fills searchEt; searchTv runs search, which saves the keyword into a
 * comma-separated history string in SPutils and opens NewSearchResultActivity. showHistory
 * rebuilds tagView1 from that string on every resume and after each save or clear.
 */
package com.melleria.kxg.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.http.HttpForVolley;
import com.base.views.MyEditText;
import com.base.views.MyTagView;
import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.SPutils;
import com.melleria.kxg.utils.XunfeiUtils;

import org.json.JSONObject;

import java.util.regex.Pattern;

public class NewSearchActivity extends MyActivity {

    @InjectView(R.id.backImg)
    ImageView backImg;
    @InjectView(R.id.cancelImg)
    ImageView cancelImg;
    @InjectView(R.id.deleteImg)
    ImageView deleteImg;
    @InjectView(R.id.openTv)
    TextView openTv;
    @InjectView(R.id.searchEt)
    MyEditText searchEt;
    @InjectView(R.id.xunfeiImg)
    ImageView xunfeiImg;
    @InjectView(R.id.searchTv)
    TextView searchTv;
    @InjectView(R.id.tagView1)
    MyTagView tagView1;
    @InjectView(R.id.tagView2)
    MyTagView tagView2;
    /**
     * setContentView must come before ButterKnife.inject because inject looks the views up in the
     * content, and initView relies on the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsearch);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Holds the last hot-keyword list parsed in getData; it stays null until a response with data
     * arrives.
     */
    String[] hots;
    @InjectView(R.id.historyLayout)
    LinearLayout historyLayout;
    @InjectView(R.id.hotLayout)
    LinearLayout hotLayout;

    private void initView() {
        getData();
        // Both tag views copy the tapped tag's text into the search box and put the cursor at its
        // end; no search starts until searchTv is tapped.
        tagView2.setOnTagClickListener(new MyTagView.OnTagClickListener() {
            @Override
            public void onTagClick(View v) {
                String s = ((TextView) v).getText().toString().trim();
                searchEt.setText(s);
                searchEt.setSelection(s.length());
            }
        });
        tagView1.setOnTagClickListener(new MyTagView.OnTagClickListener() {
            @Override
            public void onTagClick(View v) {
                String s = ((TextView) v).getText().toString().trim();
                searchEt.setText(s);
                searchEt.setSelection(s.length());
            }
        });

        // Keeps the clear button shown only while the box has text.
        searchEt.addMyTextChangedListener(new MyEditText.TextChanged() {
            @Override
            public void textChanged(View view, String s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    cancelImg.setVisibility(View.GONE);
                } else {
                    cancelImg.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void getData() {
        //热词
        MyHttp.hotKeyword(http, null, new HttpForVolley.HttpTodo() {

            @Override
            public void httpTodo(Integer which, JSONObject response) {
                // A response without a code falls back to 1, so it is treated as a failure and its
                // msg, or the default text, is toasted.
                int code = response.optInt("code", 1);
                String msg = response.optString("msg", "发生错误");
                String data = response.optString("data", "");
                if (code != 0) {
                    showToast(msg);
                } else {
                    // Anything shorter than three characters, such as an empty array "[]", counts
                    // as no hot words, and the tags are left unchanged.
                    if (TextUtils.isEmpty(data) || data.length() < 3) {
                        //没有热词
                    } else {
                        // The JSON array is flattened by hand, e.g. ["a","b"] becomes a,b and
                        // splits to {"a","b"}; a keyword containing a comma or quote would be
                        // split or altered.
                        data = data.replace("[", "").replace("]", "").replace("\"", "");
                        hots = data.split(",");
                        tagView2.setMyTag(hots,3);
                    }
                }
            }
        });
    }

    @OnClick({R.id.backImg, R.id.xunfeiImg, R.id.cancelImg, R.id.searchTv, R.id.deleteImg, R.id.openTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.xunfeiImg:
                XunfeiUtils.getInstance(this).openXunfei(new XunfeiUtils.XunfeiResult() {
                    @Override
                    public void onResult(String result) {
                        searchEt.setText(result);
                        searchEt.setSelection(result.length());
                    }
                });
                break;
            case R.id.cancelImg:
                searchEt.setText("");
                break;
            case R.id.searchTv:
                search();
                break;
            case R.id.deleteImg:
                // Storing an empty string makes showHistory hide the history layout.
                SPutils.setSearchHistory("");
                showHistory();
                break;
            case R.id.openTv:
                openTv.setVisibility(View.GONE);
                // Redraws the same hots array with 7 instead of the 3 used after loading.
                tagView2.setMyTag(hots,7);
                break;
        }
    }

    private void search() {
        String searchStr = searchEt.getText().toString().trim();
        // Blank input does nothing and adds no history entry.
        if(!searchStr.isEmpty()){
            putSearchHistory();
            Intent i = new Intent(this, NewSearchResultActivity.class);
            i.putExtra("keyword", searchStr);
            startActivity(i);
        }
    }

    void putSearchHistory(){
        String history = SPutils.getSearchHistory();
        String searchEtStr = searchEt.getText().toString().trim();
        // the keyword is matched literally, as a whole comma-separated entry
        String s = "(^|.*,)"+Pattern.quote(searchEtStr)+"(,.*|$)";
        // The match must cover the whole string, so with history "shoe,bag" the keyword "bag"
        // matches and nothing is added, while "ba" does not match and is prepended, giving
        // "ba,shoe,bag".
        if(!history.matches(s)){
            SPutils.setSearchHistory(searchEtStr+","+history);
        }
        showHistory();
    }

    void showHistory(){
        String history = SPutils.getSearchHistory();
        // Trims a stray leading or trailing comma, e.g. the first save onto an empty history
        // stores "shoe," and this turns it into "shoe".
        history = history.replaceAll("^,|,$","");
        String[] ss = null;
        if(TextUtils.isEmpty(history)){
            historyLayout.setVisibility(View.GONE);
        }else{
            if(!history.contains(",")){
                ss = new String[]{history};
            }else{
                ss = history.split(",");
            }
            historyLayout.setVisibility(View.VISIBLE);
        }
        // ss stays null when there is no history, and that null is what tagView1 receives.
        tagView1.setMyTag(ss,2);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, which is what first shows the stored history.
        showHistory();
    }
}
