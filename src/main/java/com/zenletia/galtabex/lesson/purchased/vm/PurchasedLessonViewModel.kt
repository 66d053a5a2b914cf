package com.zenletia.galtabex.lesson.purchased.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.common.network.base.request
import com.zenletia.galtabex.common.network.base.transformRequest
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity
import com.zenletia.galtabex.lesson.purchased.bean.PersonalServiceGroup
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.repository.PurchasedRepository

/**
 * A lesson tab of the purchased-lesson page: the course's lessons (its timetable or its playbacks), its
 * live lessons, playback groups and personal-service groups, a lesson's after-class exercise and the
 * WeChat mini programs a lesson opens.
 */
class PurchasedLessonViewModel : BaseViewModel() {
    private val repository = PurchasedRepository()

    private val lessonsParams = MutableLiveData<Pair<Map<String, String>, Boolean>>()
    val lessonsLiveData: LiveData<ArrayList<PurchasedEntity>> = transformRequest(lessonsParams) { (params, playback) ->
        if (playback) repository.getAllScheduleLessons(params) else repository.loadScheduleLessonsByCourseId(params)
    }

    private val playBackParams = MutableLiveData<Map<String, String>>()
    private val playBackSections: LiveData<List<QMUISection<PlayBackEntity, PurchasedEntity>>> =
        transformRequest(playBackParams) { repository.loadPlayBackGroupLessonsByCourseId(it) }

    private val lessonInfo = MutableLiveData<LessonInfoEntity>()
    private val groupLiveData: LiveData<MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>> =
        Transformations.map(transformRequest(lessonInfo) { repository.requestPersonalService(it.courseId ?: "") }) { it.toMutableList() }

    private val liveParams = MutableLiveData<Map<String, String>>()
    private val liveLessonsLiveData: LiveData<ArrayList<PurchasedEntity>> =
        transformRequest(liveParams) { repository.getLiveLessons(it) }

    private var exeLesson: PurchasedEntity? = null
    private val exeLessonId = MutableLiveData<String>()
    private val exeLiveData: LiveData<Exe?> =
        Transformations.map(Transformations.switchMap(exeLessonId) { repository.requestAfterClassStatus(it) }) { it.data }

    private val jumpParams = MutableLiveData<Map<String, String>>()
    val jumpLiveData: LiveData<KcListenSystemEntity> = Transformations.switchMap(jumpParams) { repository.getMiniProgram(it) }

    private val miniProgramParams = MutableLiveData<Map<String, String>>()
    private val miniProgramLiveData: LiveData<KcListenSystemEntity> = Transformations.map(
        Transformations.switchMap(miniProgramParams) { RequestHelper.getTeachingRequest().getMiniProgramLessonParams(it).request(false) }
    ) { it.data }

    private val lessonStatusLiveData = MutableLiveData<String>()

    /**
     * Loads the course's lessons: the playback ones when [playback], else its timetable.
     */
    fun fetchLessons(courseId: String, playback: Boolean) {
        lessonsParams.value = Pair(mapOf("courseId" to courseId), playback)
    }

    fun loadPlayBackList(courseId: String, sortType: String?) {
        playBackParams.value = HashMap<String, String>().apply {
            put("courseId", courseId)
            sortType?.let { put("sortType", it) }
        }
    }

    fun getPlayBackSections(): LiveData<List<QMUISection<PlayBackEntity, PurchasedEntity>>> = playBackSections

    /**
     * Loads the personal-service groups of the course the info belongs to.
     */
    fun setLessonInfo(info: LessonInfoEntity?) {
        info?.let { lessonInfo.value = it }
    }

    fun groupLiveData(): LiveData<MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>> = groupLiveData

    /**
     * Loads the live lessons (not finished yet) of the page's course.
     */
    fun setActivityViewModel(info: LessonInfoEntity?) {
        info?.courseId?.let { liveParams.value = mapOf("courseId" to it) }
    }

    /**
     * Asks for the after-class exercise of a lesson; exeLiveData reports it.
     */
    fun requestExercise(lesson: PurchasedEntity) {
        exeLesson = lesson
        lesson.lessonId?.let { exeLessonId.value = it }
    }

    fun exeLiveData(): LiveData<Exe?> = exeLiveData

    fun lessonContext(): PurchasedEntity? = exeLesson

    /**
     * Asks for the mini program of a lesson (jumpLiveData) or of a course service (miniProgramLiveData).
     */
    fun requestMiniProgram(courseId: String?, lessonId: String?) {
        val params = mapOf("courseId" to (courseId ?: ""), "lessonId" to (lessonId ?: ""))
        if (lessonId.isNullOrEmpty()) jumpParams.value = params else miniProgramParams.value = params
    }

    fun miniProgramLiveData(): LiveData<KcListenSystemEntity> = miniProgramLiveData

    /**
     * The live lessons that setActivityViewModel loads.
     */
    fun lessonsLiveData(): LiveData<ArrayList<PurchasedEntity>> = liveLessonsLiveData

    /**
     * A lesson finished downloading: the lists redraw its download mark.
     */
    fun onLessonDownloaded(lessonId: String?) {
        lessonStatusLiveData.value = lessonId
    }

    fun lessonStatusLiveData(): LiveData<String> = lessonStatusLiveData
}
