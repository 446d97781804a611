/*
 * Shows the ratings of one enumerator in a list, with pull-to-refresh turned off. newInstance
 * stores the user id and sets retainInstance, and onCreateView reads the id back. updateData loads
 * the ratings on an IO thread and passes them to refreshData on the main thread, or logs the error
 * and shows a message.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.RatingRepository
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.RatingAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RatingFragment : BaseListFragment() {

    override fun isPull2RefreshEnabled(): Boolean
        = false

    var enumeratorId = ""
    var ratingRepository: RatingRepository = App.injectRatingRepository()
    /**
     * onDestroyView calls clear, not dispose, so this retained fragment can reuse the container if
     * its view is built again.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The id is read before super.onCreateView builds the view. The assertion requires the
        // "user_id" key that newInstance supplies.
        enumeratorId = arguments?.getString("user_id")!!
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getData(): ArrayList<BaseItem> {
        return arrayListOf()
    }

    override fun getAdapter(): ParentAdapter {
        return RatingAdapter(getData(), requireActivity())
    }

    override fun updateData() {
        disposables.add(ratingRepository.getRatings(enumeratorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    refreshData(ArrayList(it))
                },
                {
                    // A failure is logged at verbose level with its stack trace and message. The
                    // user sees only a generic message, and the list is left as it was.
                    Log.v("RatingFragment", "Stacktyrace: => " + Log.getStackTraceString(it))
                    Log.v("RatingFragment", "message: => " + it.message)
                    showMessage(getString(R.string.failed_to_load))
                }
            ))
    }

    companion object {
        fun newInstance(userId: String) =
            RatingFragment().apply {
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                arguments = bundle
                retainInstance = true
            }
    }
}
