package com.talvonix.talvonix.view.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

/**
 * Parent class for RecyclerViewHolder class
 */
open class ParentViewHolder : RecyclerView.ViewHolder {

    var iClickListener: IClickListener? = null
    var binding: ViewBinding

    /**
     * A default constructor
     */
    constructor(v: ViewBinding, iClickListener: IClickListener) : this(v) {
        this.iClickListener = iClickListener
    }

    /**
     * A default constructor
     */
    constructor(binding: ViewBinding) : super(binding.root) {
        this.binding = binding
    }

    /**
     * Applies onClickListener to entire row, it will return the clicked position
     */
    fun applyClickListener(pos: Int) {
        // The click reports the position captured at bind time, so each rebind replaces the
        // listener.
        binding.root.setOnClickListener {
            iClickListener?.onItemClick(pos, binding.root)
        }
    }

    /**
     * The cast fails for any binding that is not a LayoutBaseRowBinding, so holders built on other
     * layouts must override this or updateView.
     */
    open fun getBaseLayout(): LayoutBaseRowBinding =
        binding as LayoutBaseRowBinding

    /**
     * Populates view/widgets with input data
     */
    open fun updateView(baseItem: BaseItem, pos: Int) {

        updateView(baseItem, pos, true)
    }

    /**
     * Populates view/widgets with input data
     */
    open fun updateView(
        baseItem: BaseItem,
        pos: Int,
        iClickListener: IClickListener
    ) {

        updateView(baseItem, pos, true)

    }

    /**
     * Populates view/widgets with input data
     */
    open fun updateView(
        baseItem: BaseItem,
        pos: Int,
        isListenerAllowed: Boolean = true
    ) {
        val mBinding: LayoutBaseRowBinding = getBaseLayout()
        mBinding.run {
            tvTitle.text = baseItem.itemName
            // Serial numbers are one-based: position 0 shows "1.".
            tvSrNo.text = "${pos + 1}"+"."
        }
        if (isListenerAllowed) {
            applyClickListener(pos)
        }
    }

}
