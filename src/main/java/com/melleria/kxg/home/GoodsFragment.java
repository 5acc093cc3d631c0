/*
 * Fetches pages of GoodsInfo through MyHttp.goodsList and shows them in a list wrapped by
 * RefreshLayout. onCreate reads the arguments put by one of the factories; the view, adapter and
 * first load are set up once in onCreateView. refresh asks for page 1, whose answer clears the
 * list, while loadMore asks for pageNum, the page after the last one that brought items. Each
 * answer reports back to RefreshLayout to release its refresh and load states; setNineValue and
 * setSelfValue change filters and load again.
 */
package com.melleria.kxg.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refresh.RefreshLayout;
import com.base.refresh.SupportLayout;
import com.bumptech.glide.Glide;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.GoodsInfo;
import com.melleria.kxg.main.MyFragment;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyHttp;

import java.util.ArrayList;

/**
 * Pages of goods from the server for a Where value and its filters. Pulling down starts again at
 * page 1, the end of the list appends the next page; a row opens the goods page.
 */
public class GoodsFragment extends MyFragment implements SupportLayout.RefreshListener, SupportLayout.LoadMoreListener {
    /**
     * Chooses the kind of list and is passed as it stands to goodsList.
     */
    private int where;
    private int type;
    private String cat_id = "";
    private String keyword = "";
    private String sort = "";
    private String sid = "";
    /**
     * Next page to ask for; it moves on only when a page brings items.
     */
    private int pageNum = 1;
    private ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private GoodsAdapter adapter;

    /**
     * Every factory passes through here, so every argument key is always put.
     */
    private static GoodsFragment create(int where, int type, String cat_id, String keyword, String sort, String sid) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("where", where);
        bundle.putInt("type", type);
        bundle.putString("cat_id", cat_id);
        bundle.putString("keyword", keyword);
        bundle.putString("sort", sort);
        bundle.putString("sid", sid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No keyword, sort or sid in this mode.
     */
    public static GoodsFragment getInstanceForNine(String cat_id, int type) {
        return create(Where.nine, type, cat_id, "", "", "");
    }

    /**
     * Type is always 0 in this mode.
     */
    public static GoodsFragment getInstanceForSelf(String keyword, String sort, String cat_id, String sid) {
        return create(Where.self, 0, cat_id, keyword, sort, sid);
    }

    /**
     * For the lists filtered by keyword or type alone: search and likes.
     */
    public static GoodsFragment getInstance(int where, String keyword, int type) {
        return create(where, type, "", keyword, "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        where = bundle.getInt("where");
        type = bundle.getInt("type");
        cat_id = bundle.getString("cat_id");
        keyword = bundle.getString("keyword");
        sort = bundle.getString("sort");
        sid = bundle.getString("sid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated view is returned as it is, so list, adapter and first load are set
        // up only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods, null);
            refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new GoodsAdapter();
            recyclerView.setAdapter(adapter);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            // First load, page 1.
            refresh();
        }
        return view;
    }

    public void setNineValue(String cat_id) {
        this.cat_id = cat_id;
        reload();
    }

    public void setSelfValue(String keyword, String sort, String cat_id) {
        this.keyword = keyword;
        this.sort = sort;
        this.cat_id = cat_id;
        reload();
    }

    /**
     * Before the view exists the new values only wait for its first load.
     */
    private void reload() {
        if (refreshLayout != null) {
            // Resets a NODATA or failed footer so more pages can load under the new filters.
            refreshLayout.setLoadSuccess();
            refresh();
        }
    }

    @Override
    public void refresh() {
        getData(1);
    }

    @Override
    public void loadMore() {
        // After pages 1 and 2 brought items, pageNum is 3.
        getData(pageNum);
    }

    private void getData(final int page) {
        MyHttp.goodsList(http, null, where, cat_id, type, keyword, sort, sid, page, new MyHttp.MyHttpResult<ArrayList<GoodsInfo>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<GoodsInfo> bean) {
                // Runs on every answer, page 1 or not, so a refresh in flight always ends.
                refreshLayout.setRefreshSuccess();
                if (code != 0) {
                    showToast(msg);
                    // pageNum stays unchanged, so a retry from the footer asks for the same page
                    // again.
                    refreshLayout.setLoadFailed();
                    return;
                }
                if (page == 1) {
                    // Clearing waits for a successful answer, so old items stay on screen during a
                    // refresh and after a failed one.
                    goodsInfos.clear();
                }
                if (bean == null || bean.size() == 0) {
                    // An empty page stops further loads until a refresh; an empty page 1 also
                    // leaves the list cleared.
                    refreshLayout.setLoadNodata();
                } else {
                    goodsInfos.addAll(bean);
                    // Built from page rather than pageNum, so a refresh answer resets the count to
                    // 2.
                    pageNum = page + 1;
                    refreshLayout.setLoadSuccess();
                }
                // The whole list is redrawn, since a page-1 answer may have removed items.
                adapter.notifyDataSetChanged();
            }
        });
    }

    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final GoodsInfo info = goodsInfos.get(position);
            // Binding to the fragment ties the image load to its lifecycle.
            Glide.with(GoodsFragment.this).load(info.goods_thumb).centerCrop().into(holder.goodsImg);
            holder.nameTv.setText(info.goods_name);
            holder.priceTv.setText("¥ " + info.shop_price);
            holder.salesTv.setText("已售" + info.volume);
            // Set again on each bind, since a reused holder shows a different item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebVideoActivity.class);
                    intent.putExtra("title", info.goods_name);
                    intent.putExtra("url", info.url);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsInfos.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView goodsImg;
            TextView nameTv, priceTv, salesTv;

            ViewHolder(View itemView) {
                super(itemView);
                goodsImg = (ImageView) itemView.findViewById(R.id.goodsImg);
                nameTv = (TextView) itemView.findViewById(R.id.nameTv);
                priceTv = (TextView) itemView.findViewById(R.id.priceTv);
                salesTv = (TextView) itemView.findViewById(R.id.salesTv);
            }
        }
    }
}
