/*
 * Fetches pages of surveys from the repository and caches them in the local database for Paging 3.
 * It also caches a remote key for each survey and the categories attached to each survey. load
 * picks a page number from the remote key of the anchor, first or last loaded survey, and calls
 * getSurveysPaginated. On refresh it clears the user's surveys and keys, and saveToDatabase then
 * writes the new surveys, keys and categories. Every key lookup and delete is scoped to
 * getUserId().
 */
package com.talvonix.talvonix.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyResponse
import com.talvonix.talvonix.repository.data.SurveysRemoteKeys
import com.talvonix.talvonix.repository.database.SurveysNewRepository
import com.talvonix.talvonix.utils.getDayStartedSurveyId
import com.talvonix.talvonix.utils.getUserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class SurveysRemoteMediator(
    val repository: SurveysNewRepository,
) : RemoteMediator<Int, Survey>() {

    /**
     * The DAOs are resolved once from the repository's database when the mediator is built.
     */
    private val surveyDao = repository.talvoNixDb.surveyDAO()
    private val remoteKeyDao = repository.talvoNixDb.surveysRemoteKeysDao()
    private val poiCategoryDao = repository.talvoNixDb.PoiCategoryDAO()

    /**
     * Returns null when there is no anchor position, no loaded item near it, or no stored key for
     * that item.
     */
    private suspend fun getRemoteKeyCloseToCurrentPosition(state: PagingState<Int, Survey>): SurveysRemoteKeys? {
        return state.anchorPosition?.let {
            state.closestItemToPosition(it)?._id?.let { surveyId ->
                remoteKeyDao.getSurveysKeys(surveyId, getUserId())
            }
        }

    }

    /**
     * Skips empty pages and uses the first survey of the first page that holds data.
     */
    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, Survey>): SurveysRemoteKeys? {
        return state.pages.firstOrNull {
            it.data.isNotEmpty()
        }?.data?.firstOrNull()?.let { survey ->
            remoteKeyDao.getSurveysKeys(survey._id, getUserId())
        }
    }

    /**
     * Mirrors getRemoteKeyForFirstItem, using the last survey of the last non-empty page.
     */
    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, Survey>): SurveysRemoteKeys? {
        return state.pages.lastOrNull {
            it.data.isNotEmpty()
        }?.data?.lastOrNull()?.let { survey ->
            remoteKeyDao.getSurveysKeys(survey._id, getUserId())
        }
    }

    /**
     * Not suspend; its only caller runs it inside saveToDatabase's IO context.
     */
    fun savePoiCategories(surveys: ArrayList<Survey>) {

        val poiCategoryList = arrayListOf<PoiCategory>()

        // map is used only for its side effect of flattening every survey's categories into rows
        // tagged with the owning survey id.
        surveys.map { survey ->

            survey.point_of_interest_categories?.map { poiCategoryCopy ->

                poiCategoryList.add(
                    PoiCategory(
                        poiCategoryCopy._id, poiCategoryCopy.title, survey._id
                    )
                )
            }

        }

        // Categories are written whenever the page holds at least one survey.
        if (surveys.isNotEmpty()) {

            // The page's survey ids are passed alongside the rows, including surveys that have no
            // categories.
            poiCategoryDao.insertAndDelete(

                surveys.map {
                    it._id
                }, poiCategoryList
            )
        }

    }

    private suspend fun saveToDatabase(
        surveysResponse: SurveyResponse?,
        prevKey: Int?,
        nextKey: Int?
    ) {

        // A null response or null data list writes nothing at all.
        withContext(Dispatchers.IO) {
            if (surveysResponse?.data == null) {
                return@withContext
            }

            // Stamps each survey with the current user and pins only the survey whose id equals
            // getDayStartedSurveyId, before the insert.
            surveysResponse.data.map {
                it.enumeratorId = getUserId()
                it.isPinnedSurvey = it._id == getDayStartedSurveyId()
            }

            surveyDao.addSurveys(surveysResponse.data)

            // Every survey in a page gets the same prevKey and nextKey. This lets the key of any
            // one item name the neighbouring pages.
            val remoteKeys = surveysResponse.data.map {
                SurveysRemoteKeys(

                    it._id, it.enumeratorId, prevKey, nextKey
                )
            }

            remoteKeyDao.addAllSurveysKeys(surveysRemoteKeys = remoteKeys)

            savePoiCategories(surveysResponse.data)
        }
    }

    /**
     * Cached surveys are shown without an immediate refresh unless the user has none stored.
     */
    override suspend fun initialize(): InitializeAction {
        return if (surveyDao.isEmptySurveyData(getUserId())) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Survey>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> {
                    // If the anchor item's key has nextPage 4, page 3 is reloaded. A missing
                    // anchor or key, or a null nextPage on the last page, falls back to page 1.
                    getRemoteKeyCloseToCurrentPosition(state)?.nextPage?.minus(1) ?: 1
                }
                LoadType.PREPEND -> {
                    val remoteKey = getRemoteKeyForFirstItem(state)
                    // A key with a null prevPage means page 1 is loaded, so the end is reported.
                    // With no key at all, Success is returned with endOfPaginationReached false.
                    val prevPage = remoteKey?.prevPage ?: return MediatorResult.Success(
                        endOfPaginationReached = remoteKey != null
                    )
                    prevPage
                }
                LoadType.APPEND -> {
                    val remoteKey = getRemoteKeyForLastItem(state)
                    // Same rule as prepend: a null nextPage marks the last page, while a missing
                    // key reports false.
                    val nextPage = remoteKey?.nextPage ?: return MediatorResult.Success(
                        endOfPaginationReached = remoteKey != null
                    )
                    nextPage
                }
            }

            var endOfPaginationReached = false

            val api = repository.getSurveysPaginated(page)

            when (api.status) {
                Status.ERROR -> {
                    return if (api.throwable != null) {
                        MediatorResult.Error(api.throwable!!)
                    } else {
                        MediatorResult.Error(Throwable("Something went wrong!"))
                    }
                }

                Status.SUCCESS -> {
                    val surveysResponse = (api.data as SurveyResponse?)
                    // For example, with total_pages 5 and page 5 the end is reached. A null
                    // response compares false, so nextKey becomes page + 1.
                    endOfPaginationReached = surveysResponse?.total_pages == page

                    val prevKey = if (page == 1) null else page - 1
                    val nextKey = if (endOfPaginationReached) null else page + 1

                    // Deleting before saving keeps rows and keys from an earlier refresh from
                    // mixing with the new first page.
                    if (loadType == LoadType.REFRESH) {
                        surveyDao.deleteAllSurveys(getUserId())
                        remoteKeyDao.deleteAllKeys(getUserId())
                    }

                    saveToDatabase(surveysResponse, prevKey, nextKey)
                    return MediatorResult.Success(endOfPaginationReached)
                }

                else -> {

                }
            }

            // Any status other than ERROR or SUCCESS reports success without ending pagination.
            MediatorResult.Success(endOfPaginationReached)

        } catch (e: Exception) {
            // Exceptions from key lookups, the network call or database writes all become
            // MediatorResult.Error.
            MediatorResult.Error(e)
        }

    }
}
