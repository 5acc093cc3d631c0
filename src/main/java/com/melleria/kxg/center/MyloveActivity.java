/*
 * Hosts one GoodsFragment in the likes mode with an empty keyword, taking its goods type from the
 * "type" extra.
 */
package com.melleria.kxg.center;

import android.os.Bundle;

import com.melleria.kxg.R;
import com.melleria.kxg.home.GoodsFragment;
import com.melleria.kxg.home.Where;
import com.melleria.kxg.main.MyActivity;

/**
 * The goods the user likes, of the kind in the "type" extra.
 */
public class MyloveActivity extends MyActivity {
    /**
     * Type used when the starting intent has no "type" extra.
     */
    public static final int goodsType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        setMyTitle("我的喜欢");
        GoodsFragment fragment = GoodsFragment.getInstance(Where.love, "", getIntent().getIntExtra("type", goodsType));
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).commit();
    }
}
