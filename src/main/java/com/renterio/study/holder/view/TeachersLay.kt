/*
 * Shows a horizontally scrolling strip of teachers. onFinishInflate gives the child recyclerView a
 * horizontal LinearLayoutManager, and setData installs a new TeacherAdapter over the given list.
 * Each bound row shows name, brief introduction and portrait, and hands clicks to a
 * TeacherClickListener built from the adapter and that row's DTO.
 */
package com.renterio.study.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.loadImage
import app.home.ui.TeacherClickListener
import com.renterio.study.R
import com.renterio.study.data.dto.TeacherInfoDTO

/**
 * 老师列表容器
 */
class TeachersLay (context: Context, att: AttributeSet?) :
    LinearLayout(context, att) {

    /**
     * Runs once the XML children exist, so recyclerView can be looked up here; if it is absent, no
     * manager is attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = manager
        manager.orientation = LinearLayoutManager.HORIZONTAL
    }
    fun setData(list: List<TeacherInfoDTO>){
        // Each call replaces the adapter, so the whole list is rebound rather than updated item by
        // item.
        val adp = TeacherAdapter(list)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter =adp
    }



    inner class TeacherAdapter(
        private val items: List<TeacherInfoDTO>
    ) : RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder>() {

        inner class TeacherViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Exposes the enclosing TeachersLay to code that only holds the adapter.
         */
        val teachersLay: TeachersLay get() = this@TeachersLay

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.pijiang.edu.R.layout.course_tearchers_item, parent, false)
            return TeacherViewHolder(view)
        }

        override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
            // The adapter keeps the caller's list reference, so shrinking that list without
            // calling setData again can make this index go out of bounds.
            val item = items[position]
            holder.itemView.run {
                findViewById<TextView>(R.id.tv_name)?.text = item.username
                findViewById<TextView>(R.id.tv_introduce)?.text = item.briefIntroduction
                findViewById<ImageView>(R.id.iv_image)?.loadImage(item.personalPicture, placeholder = com.pijiang.edu.R.drawable.teacher_default_head)
                setOnClickListener(TeacherClickListener(this@TeacherAdapter, item) )

            }
        }

        override fun getItemCount(): Int = items.size
    }
}
