/*
 * Binds live-course entries to list rows: newView inflates the row layout and bindView fills it
 * from one CourseLiveEntity. The entity's pushStatus sets the status dot color and decides whether
 * clInto and the looping playing GIF show. Title, teacher, cover and a shortened time range fill
 * the rest of the row. Row taps go to action and clInto taps go to viewAction; each listener reads
 * its field when tapped, so the setters can run before or after rows are bound.
 */
package com.braravel.wayk.activity.live.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ItemHotLiveLayoutBinding
import com.braravel.wayk.entity.CourseLiveEntity
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.StringUtils
import io.reactivex.functions.Consumer
import java.lang.ref.SoftReference
import android.support.v4.app.FragmentActivity

class HotLiveAdapter(val activity: SoftReference<FragmentActivity?>) :
    ListBaseAdapter<CourseLiveEntity>() {
    /**
     * Row-tap callback; while it is null, tapping a row does nothing.
     */
    var action: Consumer<CourseLiveEntity>? = null
    override fun newView(position: Int, view: View?, parent: ViewGroup?): View? {
        // parent must be non-null; the binding here only supplies the root view, which bindView
        // binds again.
        val binding: ViewDataBinding = inflate(parent!!.getContext(), R.layout.item_hot_live_layout)
        return binding.getRoot()
    }

    override fun bindView(view: View?, position: Int, entity: CourseLiveEntity?) {
        // view is expected to be a root inflated by newView.
        val binding = DataBindingUtil.bind<ItemHotLiveLayoutBinding>(
            view!!
        )
        binding!!.root.setOnClickListener(View.OnClickListener {
            action?.accept(entity)
        })
        binding.tvPalyStatus.setText(entity?.pushStatusString)
        // Status 1 gets the blue dot and 2 the green dot; 0, any other value or a missing status
        // gets the gray dot. Only the left drawable is set.
        if (entity?.pushStatus != null && entity.pushStatus == 0) {
            binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.shape_gray_ball,
                0,
                0,
                0
            )
        } else if (entity?.pushStatus != null && entity.pushStatus == 1) {
            binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.shape_blue_ball,
                0,
                0,
                0
            )
        } else if (entity?.pushStatus != null && entity.pushStatus == 2) {
            binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.shape_green_ball,
                0,
                0,
                0
            )
        } else {
            binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.shape_gray_ball,
                0,
                0,
                0
            )
        }
        binding.clInto.setOnClickListener(View.OnClickListener { viewAction?.accept(entity) })
        // clInto is shown, and so reachable for viewAction taps, only while pushStatus is 1.
        binding.clInto.visibility =
            if (entity?.pushStatus != null && entity.pushStatus == 1) View.VISIBLE else View.GONE
        // For every other status the image is cleared, so each bind sets it one way or the other.
        if (entity?.pushStatus != null && entity.pushStatus == 1) {
            Glide.with(binding.ivLoading).asGif().load(R.drawable.ic_live_playing)
                .into(binding.ivLoading)
        } else {
            binding.ivLoading.setImageDrawable(null)
        }
        binding.tvPalyStatus.setText(
            entity?.pushStatusString
        )
        // Raw start-end text, kept when either time is null or does not split into exactly two
        // parts on "T".
        binding.tvTime.setText((entity?.startTime) + "-" + (entity?.endTime))
        if (entity?.startTime != null && entity.endTime != null) {
            val startTimes = entity.startTime!!.split("T").toTypedArray()
            val endTimes = entity.endTime!!.split("T").toTypedArray()
            if (startTimes.size == 2 && endTimes.size == 2) {
                // Same day gives "day start-end"; different days give "day1 start-day2 end", with
                // the listed year prefixes removed from the day parts. For example, start "aTx"
                // and end "aTy" become "a x-y".
                if (TextUtils.equals(startTimes[0], endTimes[0])) {
                    binding.tvTime.setText(
                        startTimes[0].replace("2020-", "").replace("2021-", "") + " " + startTimes[1] + "-" + endTimes[1]
                    )
                } else {
                    binding.tvTime.setText(
                        startTimes[0].replace("2020-", "").replace("2021-", "") + " " + startTimes[1] + "-" + endTimes[0].replace(
                            "2020-",
                            ""
                        ).replace("2021-", "") + " " + endTimes[1]
                    )
                }
            }
        }
        binding.tvAuthor.setText(entity?.teacherUserName)
        binding.textView1.setText(entity?.title)
        ImageLoader.displayQxuImage(
            binding.imageAvatar,
            entity?.coverImage,
            "",
            StringUtils.getColorValue(R.color.white),
            StringUtils.getColorValue(R.color.bg_66c6ea)
        )
        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    var viewAction: Consumer<CourseLiveEntity>? = null
    /**
     * Replaces the row-tap callback; only one is held at a time.
     */
    fun setItemClickListener(action: Consumer<CourseLiveEntity>) {
        this.action = action
    }

    fun setViewClickListener(action: Consumer<CourseLiveEntity>) {
        viewAction = action
    }
}
