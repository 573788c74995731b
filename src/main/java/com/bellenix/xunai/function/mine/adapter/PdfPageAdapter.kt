/*
 * Shows a list of bitmaps, one full-width image per row. setPages swaps the whole list and rebinds
 * every row.
 */
package com.bellenix.xunai.function.mine.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Shows one rendered PDF page a row. */
class PdfPageAdapter : RecyclerView.Adapter<PdfPageAdapter.PageHolder>() {
    private var pages: List<Bitmap> = emptyList()

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setPages(pages: List<Bitmap>) {
        // The list is kept by reference and is not copied.
        this.pages = pages
        notifyDataSetChanged()
    }

    /** Drops the pages so their bitmaps can be freed. */
    fun releaseAllPages() = setPages(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keeps each page's aspect ratio, so a row's height follows its page's width.
        adjustViewBounds = true
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.image.setImageBitmap(pages[position])

    override fun getItemCount() = pages.size
}
