package com.zenmevio.atlib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the ButterKnife view holders of the plain RecyclerView adapters; view is the item's
 * root, where they set the item's click.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public BaseViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }
}
