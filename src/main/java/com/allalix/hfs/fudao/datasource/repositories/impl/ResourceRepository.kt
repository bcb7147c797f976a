/*
 * Adapts two remote services to ResourceDataSource. Paged loaders for search, resource lists and
 * coursewares turn each response page into ResourceWrapperEntity items. Delete, favorite and
 * upload calls are forwarded with a null data payload filled in on success. Courseware detail is
 * reshaped into cards plus per-category solutions that share one running slide index. The two
 * cache fields are reset together by clearResourceCache.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api.entities.ResourceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.CoursewaresService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ResourcesService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AddResourceParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursewareItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FavoriteParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResourceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetailType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceSearchType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Solution
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.toOld
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.toOldCoursewareBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.toOldResourceBean
import com.allalix.hfs.fudao.datasource.repositories.ResourceDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.ResourceWrapperEntity

import io.reactivex.Flowable

class ResourceRepository(private val resourcesService: ResourcesService,
                         private val coursewaresService: CoursewaresService) : ResourceDataSource {

    /**
     * Cached resource lists keyed by ResourceType; cleared together with cachedCoursewares in
     * clearResourceCache.
     */
    private val resourceCache = HashMap<ResourceType, List<ResourceBean>>()
    private var cachedCoursewares: List<CoursewareItem>? = null

    override fun createNewResourcePagination(keyword: String?): Pagination<ResourceWrapperEntity> {
        // 20 is handed to the Pagination constructor, and nextPage receives its offset and limit
        // from Pagination's own calls; every loader in this class uses the same value.
        return object : Pagination<ResourceWrapperEntity>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<ResourceWrapperEntity>> {
                return resourcesService.searchResources(keyword, offset, limit)
                        .filterLoadMore()
                        .map {
                            // A null data or null resources field yields an empty page instead of
                            // an error.
                            it.data?.resources ?: emptyList()
                        }
                        .map {
                            it.map {
                                // Each search hit sets exactly one field of the wrapper: RESOURCE
                                // hits become resourceBean, and every other searchType becomes
                                // coursewareItem.
                                if (it.searchType == ResourceSearchType.RESOURCE) {
                                    ResourceWrapperEntity(resourceBean = it.toOldResourceBean())
                                } else {
                                    ResourceWrapperEntity(coursewareItem = it.toOldCoursewareBean())
                                }
                            }
                        }
            }
        }
    }


    override fun createResourcePagination(resourceType: HfsResourceType?, category: String?, favorite: Boolean?): Pagination<ResourceWrapperEntity> {
        return object : Pagination<ResourceWrapperEntity>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<ResourceWrapperEntity>> {
                // The nullable type, category and favorite filters are passed to the service as
                // given, with no defaults applied here.
                return resourcesService.getResources(resourceType, category, favorite, offset, limit)
                        .filterLoadMore()
                        .map {
                            it.data ?: emptyList()
                        }
                        .map {
                            it.map { ResourceWrapperEntity(resourceBean = it) }
                        }
            }
        }
    }

    override fun createCoursewaresPagination(studentId: String?, studentUsername: String?, coursewareName: String?): Pagination<ResourceWrapperEntity> {
        return object : Pagination<ResourceWrapperEntity>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<ResourceWrapperEntity>> {
                // The argument order differs from the parameter order: coursewareName goes last,
                // after offset and limit.
                return coursewaresService.getMyCoursewareList(studentId, studentUsername, offset, limit, coursewareName)
                        .filterLoadMore()
                        .map {
                            it.data?.coursewares ?: emptyList()
                        }
                        .map {
                            it.map { ResourceWrapperEntity(coursewareItem = it) }
                        }
            }
        }
    }

    override fun deleteResource(id: String): Flowable<HfsResult<Any>> {
        return resourcesService.deleteResource(id)
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }


    override fun changeResourceFavorite(id: String, favorite: Boolean): Flowable<HfsResult<Any>> {
        return resourcesService.updateFavoriteStatus(id, FavoriteParam(favorite))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    override fun uploadResource(file: KSFileInfo, title: String): Flowable<HfsResult<Any>> {
        // The file is sent only as its toString() form, together with the title.
        return resourcesService.addResource(AddResourceParam(file.toString(), title))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    /**
     * 获取课件详情
     */
    override fun getCoursewareImageInfo(coursewareId: String): Flowable<HfsResult<ClassCoursewareInfo>> {
        // ClassCoursewareInfo() is the value given to mapSuccessOr alongside the mapping block
        // below.
        return coursewaresService.getMyCoursewareImageInfo(coursewareId).mapSuccessOr(ClassCoursewareInfo()) {

            // One counter numbers the cards first and then every solution question, so with 3
            // cards the cards get 0, 1 and 2, and the first question gets 3.
            var index = 0

            // The !! throws if a successful response carries no data.
            val detail = it.data!!.toOld(coursewareId)

            val solutions = ArrayList<Solution>()
            // Only the first knowledge point is used; an empty knowledgePoints list throws here.
            val knowledge = detail.knowledgePoints[0]
            val cards = knowledge.cards
            // listIndex is the position within cards; it equals index here because the counter
            // starts at 0.
            cards.forEachIndexed { idx, item ->
                item.index = index++
                item.listIndex = idx
            }

            // 解方法 -> [知识 & 例题 & 练习 按循序重排]
            val questions = ArrayList<QuestionDetail>()
            // Three passes fill questions in this order: all knowledge slides per category, then
            // examples, then practices, each pass following the category order.
            detail.categories.forEach { method ->
                // 知识
                questions += method.knowledges.mapIndexed { slideIndex, knowledge ->
                    QuestionDetail().apply {
                        examMethodKnowledgeContent = knowledge.content
                        examMethodKnowledgeName = knowledge.name
                        examMethodKnowledgeImage = knowledge.image
                        category = method.name
                        practice = QuestionDetailType.KNOWLEDGE
                        listIndex = slideIndex
                    }
                }
            }

            // Examples are matched to a category by name; qid counts from 1 within that category,
            // and listIndex counts from 0. For example, two examples in one category get qid 1 and
            // 2 and listIndex 0 and 1. The question objects are changed in place.
            detail.categories.forEach { method ->
                // 例题
                questions += knowledge.withinLessonQuestions.filter { question ->  question.category == method.name }.mapIndexed { slideIndex, question ->
                    question.qid = slideIndex + 1
                    question.listIndex = slideIndex
                    question.practice = QuestionDetailType.EXAMPLE
                    question
                }
            }

            // Practices follow the same numbering as examples, restarting at qid 1 for each
            // category.
            detail.categories.forEach { method ->
                // 练习
                questions += knowledge.practiceLessonQuestions.filter { question ->  question.category == method.name }.mapIndexed { slideIndex, question ->
                    question.qid = slideIndex + 1
                    question.listIndex = slideIndex
                    question.practice = QuestionDetailType.PRACTICE
                    question
                }
            }

            // total counts every card plus every collected question, so it is one past the last
            // index the counter assigns when each question falls into exactly one solution.
            val slideSize = cards.size + questions.size
            // A solution is named by its category position ("0", "1", ...) and keeps that
            // category's questions in list order: knowledge, then examples, then practices.
            detail.categories.forEachIndexed { methodIndex, method ->
                solutions += Solution(
                        name = methodIndex.toString(),
                        questions = questions.filter {
                            it.category == method.name
                        }
                )
            }

            // Numbering continues from the cards in solution order. For example, with 3 cards and
            // a first solution holding 2 questions, those questions get 3 and 4, and the next
            // solution starts at 5.
            solutions.forEach { solution ->
                solution.questions.forEach { qDetail ->
                    qDetail.index = index++
                }
            }


            ClassCoursewareInfo(
                    id = detail.id,
                    name = detail.name,
                    cards = cards,
                    coursewareDifficulty = knowledge.coursewareDifficulty,
                    solutions = solutions,
                    total = slideSize,
                    categories = detail.categories
            )
        }
    }

    /**
     * Resets both caches, so the next read has nothing cached.
     */
    override fun clearResourceCache() {
        resourceCache.clear()
        cachedCoursewares = null
    }

}
