/*
 * Shows JSON goods objects in a RecyclerView, one item_goods row each, with the title and a price
 * formatted through the goods_price string. addGoods appends a server array and clearGoods empties
 * the list; both redraw the whole list.
 */
package com.elrevan.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app514386.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of the server's answers in a grid: title and price.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    /**
     * Grows across addGoods calls until clearGoods; each entry is one element of a server array.
     */
    private final List<JSONObject> goods = new ArrayList<>();

    public void addGoods(JSONArray array) {
        // A null array adds nothing, yet the adapter still notifies.
        for (int i = 0; array != null && i < array.length(); i++) {
            goods.add(array.optJSONObject(i));
        }
        notifyDataSetChanged();
    }

    public void clearGoods() {
        goods.clear();
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        JSONObject item = goods.get(position);
        // optString reads a missing key as blank text instead of failing.
        holder.title.setText(item.optString("title"));
        holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, item.optString("price")));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
