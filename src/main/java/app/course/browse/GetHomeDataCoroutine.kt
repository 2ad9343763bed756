/*
 * Builds the home feed. It fetches the home page, tries to fetch recent live courses, and flattens
 * banners, navigation, live courses and course modules into one list of numbered HomeMultipleDTO
 * row types. It then posts that list together with the position of the first type 5 row. The
 * second argument is 4 for every row except the type 6 rows, which use 2. GetHomeDataCoroutine
 * wraps the call as a block for HomeViewModel.launch.
 */
package app.course.browse

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.HomeMultipleDTO
import com.renterio.study.data.dto.TipDTO
import com.renterio.study.module.course.HomeData
import kotlinx.coroutines.CoroutineScope

suspend fun HomeViewModel.getHomeData() {
    //获取首页基础数据
    val homePageDTO = ServerApi.getInstance().getHomePage().awaitFlowable()
    var myLiveCourses: List<Any?> = ArrayList()
    //获取最近观看的直播课
    try {
        myLiveCourses = ServerApi.getInstance().getLiveCourseRecentList().awaitFlowable()
    } catch (e: Exception) {
        // 获取失败时不显示直播课
    }
    //重新构造列表，把需要显示的数据加入
    val list = ArrayList<HomeMultipleDTO>()
    //头部banner
    if (!homePageDTO.advertisements.isNullOrEmpty()) {
        list.add(HomeMultipleDTO(1, 4, homePageDTO.advertisements))
    }
    //分类
    if (!homePageDTO.navigations.isNullOrEmpty()) {
        list.add(HomeMultipleDTO(2, 4, homePageDTO.navigations))
    }
    //直播
    if (myLiveCourses.isNotEmpty()) {
        list.add(HomeMultipleDTO(9, 4, myLiveCourses))
    }
    // Each module with rows gets a type 3 title row, followed by rows chosen by moduleType. Type 1
    // puts all rows that have a course into one type 4 item. Type 2 makes the first such row type
    // 5 and the rest type 6. Type 3 makes one type 7 item per row. Other module types keep only
    // the title, and a module whose rows all lack a course still adds its title.
    if (!homePageDTO.courseModules.isNullOrEmpty()) {
        homePageDTO.courseModules?.forEach { courseModuleResponseDTO ->
            if (!courseModuleResponseDTO.courseModuleRelODtos.isNullOrEmpty()) {
                list.add(
                        HomeMultipleDTO(
                                3,
                                4,
                                TipDTO(
                                        courseModuleResponseDTO.name
                                )
                        )
                )
                when (courseModuleResponseDTO.moduleType) {
                    1 -> {
                        val response = courseModuleResponseDTO
                                .courseModuleRelODtos
                                ?.filter {
                                    it.course != null
                                }
                        list.add(HomeMultipleDTO(4, 4, response))
                    }
                    2 -> {
                        val response = courseModuleResponseDTO
                                .courseModuleRelODtos
                                ?.filter {
                                    it.course != null
                                }
                        response?.forEachIndexed { i, it ->
                            if (i == 0) {
                                list.add(HomeMultipleDTO(5, 4, it))
                            } else {
                                list.add(HomeMultipleDTO(6, 2, it))
                            }
                        }
                    }
                    3 -> {
                        val response = courseModuleResponseDTO
                                .courseModuleRelODtos
                                ?.filter {
                                    it.course != null
                                }
                        response?.forEach {
                            list.add(HomeMultipleDTO(7, 4, it))
                        }
                    }
                }
            }
        }
    }

    //第一个精品课在列表中的位置
    val index = list.indexOfFirst { it.itemType == 5 }

    // The closing type 8 row is added only when something else was added, so an empty page posts
    // an empty list.
    if (list.isNotEmpty()) list.add(HomeMultipleDTO(8, 4, 1))

    // index is -1 when no type 2 module has a row with a course.
    val homeData = HomeData(list, index)
    // postValue lets the result be sent from the coroutine's thread; if several values are posted
    // before the main thread runs, only the last is delivered.
    this.homeData.postValue(homeData)
}

/** [getHomeData] as the block that [HomeViewModel.launch] runs. */
fun GetHomeDataCoroutine(vm: HomeViewModel): suspend CoroutineScope.() -> Unit = { vm.getHomeData() }
