package com.melvotia.hcsj.toutiao.dislike;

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
import com.bytedance.sdk.openadsdk.r;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends r {
    final List<com.bytedance.sdk.openadsdk.b_2> items;
    private DislikeListener listener;


    public DislikeDialog(@NonNull Context context, List<com.bytedance.sdk.openadsdk.b_2> items) {
        super(context);
        this.items = flattenItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView listView = findViewById(2131362073);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    com.bytedance.sdk.openadsdk.b_2 item = null;
                    try {
                        item = (com.bytedance.sdk.openadsdk.b_2) parent.getAdapter().getItem(position);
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
    private List<com.bytedance.sdk.openadsdk.b_2> flattenItems(List<com.bytedance.sdk.openadsdk.b_2> items) {
        List<com.bytedance.sdk.openadsdk.b_2> flattenList = new ArrayList<>();
        if (items == null) {
            return flattenList;
        }

        for (com.bytedance.sdk.openadsdk.b_2 item : items) {
            if (item.e()) {
                flattenList.addAll(flattenItems(item.d()));
            } else {
                flattenList.add(item);
            }
        }

        return flattenList;
    }

    @Override
    public int a() {
        return 2131492930;
    }

    @Override
    public ViewGroup.LayoutParams b() {
        return null;
    }

    @Override
    public int[] c() {
        return new int[]{2131362073};
    }

    public interface DislikeListener {
        void onSelected(com.bytedance.sdk.openadsdk.b_2 item);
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
            final com.bytedance.sdk.openadsdk.b_2 item = (com.bytedance.sdk.openadsdk.b_2) getItem(position);

            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.c());

            return textView;
        }
    }
}
