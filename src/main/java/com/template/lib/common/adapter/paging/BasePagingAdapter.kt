/*
 * Uses the layout id from getItemLayout as the view type, so onCreateViewHolder inflates that id
 * directly. onBindViewHolder passes the item, which Paging may give as null for a placeholder, to
 * bindData and wires a click for the same item.
 */
package com.template.lib.common.adapter.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Paging 3 adapter whose rows are bound through a small helper; subclasses give the layout, the
 * binding and the click.
 */
abstract class BasePagingAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, BasePagingAdapter.ItemHelper>(diffCallback) {

    abstract fun getItemLayout(position: Int): Int

    abstract fun bindData(helper: ItemHelper, data: T?)

    abstract fun onItemClick(data: T?)

    /**
     * Positions that use the same layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHelper =
        ItemHelper(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemHelper, position: Int) {
        val data = getItem(position)
        bindData(holder, data)
        // The click captures the item read at bind time, so it reports that snapshot, which may be
        // null.
        holder.itemView.setOnClickListener { onItemClick(data) }
    }

    class ItemHelper(view: View) : RecyclerView.ViewHolder(view) {

        fun setText(viewId: Int, text: CharSequence?) {
            // Looks the view up on every call; an id missing from the row makes the assignment
            // throw a NullPointerException.
            itemView.findViewById<TextView>(viewId).text = text
        }

        fun bindImgGlide(viewId: Int, url: String) {
            Glide.with(itemView).load(url).into(itemView.findViewById<ImageView>(viewId))
        }
    }
}
