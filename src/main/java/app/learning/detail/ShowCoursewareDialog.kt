/*
 * Despite its name, it shows no dialog: called with a permission array that it ignores, it starts
 * downloading the courseware.
 */
package app.learning.detail

import app.courseware.download.CoursewareDownloader
import com.renterio.study.data.dto.CoursewareDTO

class ShowCoursewareDialog(val fragment :LearningDetailFragment,val course :CoursewareDTO):kotlin.Function1<Array<out kotlin.String>, kotlin.Unit>
{
    override fun invoke(p1: Array<out String>) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        CoursewareDownloader.startDownload(fragment.requireActivity(), course)
    }

}
