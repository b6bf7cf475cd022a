package com.zenmevio.atlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.listener.OnRyClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one item layout: subclasses make the holder and bind each item; a tap on an
 * item reaches the click listener with its position.
 */
public abstract class AdapterList<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final OnRyClickListener onRyClickListener;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public AdapterList(Context context, OnRyClickListener onRyClickListener, int layoutId) {
        this.context = context;
        this.onRyClickListener = onRyClickListener;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    protected abstract void onBindData(BaseViewHolder holder, int position, List<T> data, T item);

    protected abstract BaseViewHolder createViewHolder(View view);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindData(holder, position, data, data.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onRyClickListener != null) onRyClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
