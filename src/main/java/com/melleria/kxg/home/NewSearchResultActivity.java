/*
 * Shows the goods for a search keyword: the keyword from the intent becomes the title and is
 * passed to a GoodsFragment placed in the frame layout.
 */
package com.melleria.kxg.home;

import android.os.Bundle;

import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;

/**
 * The goods that match the "keyword" extra.
 */
public class NewSearchResultActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        String keyword = getIntent().getStringExtra("keyword");
        setMyTitle(keyword);
        GoodsFragment fragment = GoodsFragment.getInstance(Where.search, keyword, 0);
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).commit();
    }
}
