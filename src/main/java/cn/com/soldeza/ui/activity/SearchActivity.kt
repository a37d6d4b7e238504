/*
 * Shows the saved search records in a vertical list and lets the user delete them all after
 * confirming in a dialog. On setup, a coroutine reads the records on the IO dispatcher and then
 * returns to the main thread to fill the adapter or show the empty animation. The delete coroutine
 * uses the same adapter and DAO. All these coroutines are children of the activity's job, and
 * onDestroy cancels them.
 */
package cn.com.soldeza.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SearchAdapter
import app.base.BaseActivity
import cn.com.soldeza.R
import cn.com.soldeza.database.SearchDatabase
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cn.com.soldeza.database.Search
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity(), CoroutineScope {

    // One job for the activity, so that onDestroy cancels the coroutines started here
    private val job = Job()

    /**
     * Coroutines started with launch run on the main thread unless they switch context, and each
     * is a child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun getLayoutId() = R.layout.activity_search_records

    override fun initViews() {
        findViewById<ImageView>(R.id.tfy_layout_back).setOnClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tfy_layout_title).run {
            text = resources.getString(R.string.tfy_search)
        }

        // This left title view is the delete-all button; its click handler is set further down.
        findViewById<TextView>(R.id.tfy_layout_left).run {
            visibility = View.VISIBLE
        }

        // The initial load and the delete handler both use this one adapter instance.
        val adapter = SearchAdapter(this)
        findViewById<RecyclerView>(R.id.tfy_search_recycler).run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
        }

        val db = SearchDatabase.Companion.getInstance(this)
        val dao = db?.searchDao()
        launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                // The raw continuation goes straight to getAlSearch, so whatever that method
                // returns becomes the block's result, either the list itself or a signal that it
                // will resume later.
                suspendCoroutineUninterceptedOrReturn<List<Search>> { dao!!.getAlSearch(it) }
            }
            // An empty result hides the list and shows the empty-state animation instead.
            if (list.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.tfy_search_recycler).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.tfy_search_null).visibility = View.GONE

                adapter.searchList.run {
                    clear()
                    addAll(list)
                    // Reversing flips the DAO's order, so records returned as [a, b, c] are shown
                    // as c, b, a.
                    reverse()
                }
                adapter.notifyDataSetChanged()
            } else {
                findViewById<RecyclerView>(R.id.tfy_search_recycler).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.tfy_search_null).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.tfy_layout_left).setOnClickListener {
            MaterialAlertDialogBuilder(this, 0).run {
                setTitle(resources.getString(R.string.tfy_dialog_prompt))
                setMessage(resources.getString(R.string.tfy_dialog_prompt_delete_all))
                setPositiveButton(
                    resources.getText(
                        R.string.tfy_dialog_prompt_definite
                    )
                ) { dialog, which ->
                    launch(Dispatchers.Main) {
                        // The delete runs first on IO, and the list and views are reset on the
                        // main thread only after it returns.
                        withContext(Dispatchers.IO) {
                            suspendCoroutineUninterceptedOrReturn<Unit?> { dao?.delete(it) }
                        }
                        adapter.searchList.clear()
                        adapter.notifyDataSetChanged()

                        findViewById<RecyclerView>(R.id.tfy_search_recycler).visibility =
                            View.GONE
                        findViewById<LottieAnimationView>(R.id.tfy_search_null).visibility =
                            View.VISIBLE
                    }
                }
                // A null listener means Cancel only dismisses the dialog.
                setNegativeButton(
                    resources.getText(
                        R.string.tfy_dialog_prompt_cancel
                    ), null
                )
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ltnq", "onDestroy: 关闭")
        // Only the children are cancelled, so pending load or delete coroutines stop before they
        // touch the views again, while job itself stays active.
        coroutineContext.cancelChildren()
    }
}
