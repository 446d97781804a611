/*
 * Binds a question's list of image entries into rows of thumbnails. Each entry shows either the
 * image with a delete action, or a progress bar while it is still loading. Each path is cut at the
 * first "#" before use. Deleting an entry removes its local file, notifies the owner and removes
 * the entry from pathsList, which this adapter shares by reference. The sketch callback receives
 * the row's ImageView.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ImageLoadingStatus
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.loadMyImage
import com.talvonix.talvonix.view.model.MultipleImageData
import java.io.File

class MultipleImageAdapter(
    var question: Question,
    var pathsList: ArrayList<MultipleImageData>,
    var context: Activity,
    var onDelete: (Int) -> Unit,
    var onSketch: (ImageView) -> Unit
) :
    RecyclerView.Adapter<MultipleImageAdapter.MultipleImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleImageViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.summary_row_multiple_images, parent, false)
        // Scales the inflated row through ScalingView before the holder looks up its views.
        ScalingView(context).scaleRootView(v)
        return MultipleImageViewHolder(v)
    }

    override fun getItemCount(): Int {
        return pathsList.size
    }

    override fun onBindViewHolder(
        holder: MultipleImageViewHolder,
        position: Int
    ) {
        val media: MultipleImageData = pathsList[position]
        // Keeps the text before the first "#", so "dir/a.jpg#1" becomes "dir/a.jpg". A path
        // without "#" is used whole.
        val imageUrl = media.path.split("#")[0]
        when(media.status) {
            ImageLoadingStatus.IMAGE_LOADED -> {
                if (AppUtil.isValidUrl(imageUrl)) {
                    loadMyImage(holder.ivImage, imageUrl, ImageLoadingType.CACHE)
                } else {
                    // A path that is not a URL goes on the view's tag before the one-argument
                    // loadMyImage call.
                    holder.ivImage.tag = imageUrl
                    loadMyImage(holder.ivImage)
                }
                holder.pgLoading.visibility = View.GONE
                holder.ivDelete.setOnClickListener(
                    MyMediaClickListener(question, context, null, null, imageUrl, {
                       deleteImageFromStorage(position)
                        onDelete(position)
                        refreshItems(position)
                    }, {
                        onSketch(holder.ivImage)
                    })
                )
                holder.ivDelete.visibility = View.VISIBLE
            } else -> {
                holder.ivDelete.visibility = View.GONE
                holder.pgLoading.visibility = View.VISIBLE
            }
        }
    }

    class MultipleImageViewHolder(itemViewHolder: View) :
        RecyclerView.ViewHolder(itemViewHolder) {
        var ivImage = itemViewHolder.findViewById<ImageView>(R.id.ivImage)
        var ivDelete = itemViewHolder.findViewById<LinearLayout>(R.id.layoutAction)
        var pgLoading = itemViewHolder.findViewById<ProgressBar>(R.id.pgLoading)
    }

    private fun deleteImageFromStorage(position: Int) {
        // Out-of-range positions are ignored, so nothing is deleted. A missing file is skipped.
        if (pathsList.size > position) {
            val file = File(pathsList[position].path.split("#")[0])
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun refreshItems(position: Int) {
        if (pathsList.size > position) {
            pathsList.removeAt(position)
            // A full refresh rebinds every row, so the click handlers pick up the shifted
            // positions after the removal.
            notifyDataSetChanged()
        }
    }

}
