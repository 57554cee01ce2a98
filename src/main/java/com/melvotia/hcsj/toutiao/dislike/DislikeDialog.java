/*
 * Presents an ad's dislike reasons as a single-level list in a dialog and reports the tapped
 * reason to a listener. The constructor flattens nested options once, and the inner adapter
 * renders the flat list as centred text rows. An item click dismisses the dialog before calling
 * the listener. The layout and list view id are handed to TTDislikeDialogAbstract through its
 * overridden getters.
 */
package com.melvotia.hcsj.toutiao.dislike;

import com.melvotia.hcsj.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Never null after construction, since flattening returns an empty list for null input, so the
     * adapter's null checks always pass.
     */
    final List<FilterWord> items;
    private DislikeListener listener;


    public DislikeDialog(@NonNull Context context, List<FilterWord> items) {
        super(context);
        this.items = flattenItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView listView = findViewById(R.id.lv_dislike);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed even when no listener is set.
                dismiss();
                if (listener != null) {
                    FilterWord item = null;
                    // A failed lookup is swallowed, so the listener can receive null.
                    try {
                        item = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {

                    }
                    listener.onSelected(item);
                }
            }
        });
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    // Expands items that carry nested options into a single flat list
    private List<FilterWord> flattenItems(List<FilterWord> items) {
        List<FilterWord> flattenList = new ArrayList<>();
        if (items == null) {
            return flattenList;
        }

        for (FilterWord item : items) {
            // Recursion handles any depth: reasons [A, B{B1, B2{x}}] become [A, B1, x]. A parent
            // with options is replaced by its leaves and never appears itself.
            if (item.hasSecondOptions()) {
                flattenList.addAll(flattenItems(item.getOptions()));
            } else {
                flattenList.add(item);
            }
        }

        return flattenList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Names the same list view that onCreate fills.
        return new int[]{R.id.lv_dislike};
    }

    public interface DislikeListener {
        void onSelected(FilterWord item);
    }

    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FilterWord item = (FilterWord) getItem(position);

            // A new TextView is built for every row and convertView is ignored; the padding of 40
            // is in pixels.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());

            return textView;
        }
    }
}
