/*
 * Shows one course category read from the intent's "category" extra, uses its name as the title
 * and asks the view model to load it by categoryId. Results posted to viewModel.category are
 * handled by a CategoryObserver bound to this activity.
 */
package com.renterio.study.module.course

import android.os.Bundle
import com.renterio.study.data.dto.NavigationDTO
import com.renterio.study.databinding.ActivityCourseCategoryBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.course.browse.CategoryObserver
import app.course.browse.StateViewBinder
import app.course.viewmodel.CourseCategoryViewModel

class CourseCategoryActivity : BaseActivity<CourseCategoryViewModel, ActivityCourseCategoryBinding>() {

    override fun getTitleText() = ""
    override val layoutId: Int
        get() = R.layout.activity_course_category

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var category: NavigationDTO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = intent.getParcelableExtra("category")
        setTitleText(category?.name ?: "")

        setBackButtonVisible(false)

        // Without a category extra no load starts, but the observer below is still registered.
        category?.run {
            viewModel.getCategory(categoryId, StateViewBinder(this@CourseCategoryActivity, categoryId), false)
        }

        viewModel.category.observe(this, CategoryObserver(this))
    }
}
