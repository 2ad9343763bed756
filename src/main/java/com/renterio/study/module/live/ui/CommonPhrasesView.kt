/*
 * Shows a list of common phrases in a live screen. It inflates its layout, sets up a vertical
 * RecyclerView with dividers, and loads phrases from the app database in a background coroutine,
 * then posts them to the adapter on the UI thread. The adapter shows either one placeholder row or
 * one row per phrase. Tapping a row sends that phrase through the LiveActivity's viewModel5, and
 * each row's delete button removes the phrase and reloads the list. The header buttons pass clicks
 * to their listeners only when the context is a LiveActivity.
 */
package com.renterio.study.module.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AppDatabaseProvider
import app.res.AppUtils
import app.live.chat.CommonPhrasesClickListener
import unnamed.PhrasesToggleListener
import com.renterio.study.module.live.CommonPhrasesValue
import com.pijiang.edu.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonPhrasesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var adapter: PhraseAdapter? = null

    init {
        // Attaching to this view is what lets the findViewById calls below find the RecyclerView
        // and buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_common_phrases_view, this, true)
        adapter = PhraseAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv)?.adapter = adapter
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(this.resources.getDrawable(R.drawable.common_phrases_item_decoration))
        findViewById<RecyclerView>(R.id.rv)?.addItemDecoration(itemDecoration)
        findViewById<TextView>(R.id.tv_add_common_phrases)?.setOnClickListener {
            if (context is LiveActivity) {
                CommonPhrasesClickListener(this).onClick(it)
            }
        }

        findViewById<LinearLayout>(R.id.ll_fake_setting)?.setOnClickListener {
            if (context is LiveActivity) {
                PhrasesToggleListener(0, this).onClick(it)
            }
        }

        // Finishing leaves the delete mode that the setting button turned on.
        findViewById<TextView>(R.id.tv_finish)?.setOnClickListener(PhrasesToggleListener(1, this))

        // The load starts after the adapter is assigned, so the posted update always has an
        // adapter to fill.
        getListData()
    }

    private fun getListData() {
        GlobalScope.launch {
            val phrases = AppDatabaseProvider.getDatabase().getCommonPhrases()
            // The list is set and the adapter notified inside post, so the adapter is only touched
            // on the UI thread.
            post { adapter?.phrases = phrases; findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged() }
        }
    }

    class PhraseAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The inflated view is kept as a field and is also the holder's itemView.
         */
        class EmptyHolder(val view: View, view1: View) : RecyclerView.ViewHolder(view1)

        /**
         * After deleting, the whole list is read from the database again, so the row count matches
         * what is stored.
         */
        class DeleteClickListener(private val adapter: PhraseAdapter, private val position: Int) : View.OnClickListener {
            override fun onClick(view: View) {
                GlobalScope.launch {
                    AppDatabaseProvider.getDatabase().deletePhrase(
                            adapter.phrases?.get(position)!!
                    )
                    val phrases = AppDatabaseProvider.getDatabase().getCommonPhrases()
                    // Hand the list over and refresh it on the view's thread
                    view.post { adapter.phrases = phrases; adapter.notifyDataSetChanged() }
                }
            }
        }

        var phrases: List<CommonPhrasesValue>? = null
        private val itemViewType = 1

        // An empty list still shows one placeholder row
        override fun getItemCount(): Int {
            // A null list gives 0 rows and a 3-item list gives 3 rows.
            return if (phrases?.size == 0) 1 else phrases?.size
                    ?: 0

        }

        /**
         * Type 0 marks the placeholder, and onCreateViewHolder inflates the empty layout for it.
         */
        override fun getItemViewType(position: Int): Int {
            return if (phrases?.size == 0) {
                0
            } else {
                itemViewType
            }

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PhraseHolder) {
                // lastSendTime starts at 0, so the first tap always sends. If the last send was at
                // 100000 ms and the next tap comes at 120000 ms, then 120000 − 30000 = 90000 is
                // less than 100000, and a toast is shown instead.
                holder.itemView?.setOnClickListener {
                    // At most one phrase every 30 seconds
                    if (System.currentTimeMillis() - 30000 >= lastSendTime) {
                        if (context is LiveActivity) {
                            val content = phrases?.get(position)?.content
                            (context as LiveActivity).viewModel5.sendTextMessage(content, {
                                (context as LiveActivity).viewModel5.forbiddenStatus.value = -1
                                (context as LiveActivity).viewModel5.appendMessage(it)
                            }, null)
                            // The timestamp only moves when a send is started, so a rejected tap
                            // does not extend the wait.
                            lastSendTime = System.currentTimeMillis()
                        }
                    } else {
                        AppUtils.showToast(-1, "你发言太快了,不要频繁刷屏哦~")
                    }
                }
                holder.contentView?.text = phrases?.get(position)?.content
                // A new listener is made on each bind and holds the position that was bound.
                holder.deleteView?.setOnClickListener(DeleteClickListener(this, position))

                if (showDelete) {
                    holder.deleteView?.visibility = View.VISIBLE
                } else {
                    holder.deleteView?.visibility = View.GONE
                }
            }

        }

        private var lastSendTime: Long = 0L

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(context).inflate(R.layout.common_phrases_item_empty, parent, false)
                return EmptyHolder(view, view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.common_phrases_item, parent, false)
                return PhraseHolder(view)
            }
        }

        /**
         * This is read only in onBindViewHolder, so a change appears only after the rows are bound
         * again.
         */
        var showDelete: Boolean = false

    }

    /**
     * Both child views are looked up once, when the holder is created, instead of on every bind.
     */
    class PhraseHolder(view: View) : RecyclerView.ViewHolder(view) {

        val contentView: TextView = itemView.findViewById(R.id.tv_item)
        val deleteView: TextView = itemView.findViewById(R.id.tv_del)

    }

}
