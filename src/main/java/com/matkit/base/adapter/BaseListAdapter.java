/*
 * Abstract RecyclerView adapter over plain ViewHolders; subclasses supply counting, creation and
 * binding.
 */
package com.matkit.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
