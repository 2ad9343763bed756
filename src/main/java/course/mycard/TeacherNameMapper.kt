/*
 * Maps a teacher to its username, used as a joinToString transform.
 */
package course.mycard

import com.renterio.study.data.dto.TeacherDTO

object TeacherNameMapper : (TeacherDTO) -> String {
    override fun invoke(teacher: TeacherDTO): String = teacher.username
}
