/*
 * Searches goods by a typed keyword and shows the answer in a two-column grid, with a text when
 * nothing matched. Each button press sends one request, and its answer replaces the whole list.
 */
package com.elrevan.shoppingguide.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.adapter.GoodsAdapter;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.elrevan.shoppingguide.util.HttpUtil;
import com.elrevan.shoppingguide.util.SpaceItemDecoration;

import org.json.JSONObject;

/**
 * Searches the goods whose titles hold a keyword.
 */
public class GoodsSearchActivity extends Activity implements View.OnClickListener {

    private EditText keywordEdit;
    private TextView emptyText;
    /**
     * One adapter serves every search; results are swapped inside it rather than replaced by a new
     * one.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        keywordEdit = (EditText) findViewById(R.id.edit_search_keyword);
        emptyText = (TextView) findViewById(R.id.tv_search_empty);
        BetterRecyclerView recycler = (BetterRecyclerView) findViewById(R.id.recycler_search_goods);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new SpaceItemDecoration(10007, 8));
        recycler.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyword is trimmed, so one made only of spaces counts as empty and sends no request.
        final String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_empty_keyword, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyword is URL-encoded, so spaces or & stay part of it.
        HttpUtil.get(this, "goods?keyword=" + Uri.encode(keyword), new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Clearing before adding makes each answer replace the old results instead of
                // adding to them.
                adapter.clearGoods();
                adapter.addGoods(result.optJSONArray("goods"));
                // The text names the keyword of this request, captured when the button was
                // pressed.
                emptyText.setText(getString(R.string.search_no_match, keyword));
                emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure() {
                // A failed search leaves the previous results on screen.
                Toast.makeText(GoodsSearchActivity.this, R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
