/*
 * Connects remote survey, grid-box and POI endpoints to local database DAOs, and scopes every
 * database read and write to the current user via getUserId. The survey list is paged from the
 * database by a Pager, with SurveysRemoteMediator given this repository as its remote side. Grids
 * and POIs go through BaseRepository's fetchOfflineAndOnlineData, which combines a database
 * LiveData source, a cache check, an API call and an afterFetch step that stores the response. The
 * POI mapping in savePoiResult is shared by the cached getAllPois path and the direct downloadPOIs
 * path.
 */
package com.talvonix.talvonix.repository.database

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.paging.SurveysRemoteMediator
import com.talvonix.talvonix.repository.BaseRepository
import com.talvonix.talvonix.repository.api.POIApi
import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.PoiResponse
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.SurveyResponse
import com.talvonix.talvonix.utils.getJsonBody
import com.talvonix.talvonix.utils.getUserId
import kotlinx.coroutines.CoroutineScope

class SurveysNewRepository(
    val surveyApi: SurveyApi, val poiApi: POIApi,
    val talvoNixDb: TalvoNixDB
) : BaseRepository() {

    /**
     * Both DAOs are taken from the database once, when the repository is built, and reused by the
     * methods below.
     */
    val surveyGridDao = talvoNixDb.surveyGridDAO()
    val poiDAO = talvoNixDb.POIDAO()

    /**
     * A new JSON body is built from getJsonBody on each call, and the request runs inside
     * doApiCall so the caller gets a Resource instead of a raw response.
     */
    private suspend inline fun callPOIsApi(surveyId: String, gridBoxId: String): Resource<PoiResponse> {
        val result = doApiCall {
            val requestParams = getJsonBody()
            poiApi.getAllPOIs(surveyId, gridBoxId, requestParams)
        }
        return result
    }

    /**
     * Being a getter, this returns a new PagingConfig on each read; the Pager reads it once, when
     * getSurveysList builds it.
     */
    private val pagingConfig: PagingConfig
        get() = PagingConfig(
            pageSize = 1,
            prefetchDistance = 7,
            initialLoadSize = 2
        )

    /**
     * The DAO result is turned into a factory and invoked at once, so each time the Pager asks for
     * a source it gets a new one, filtered by the user id current at that moment.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getSurveysList() = Pager(
        config = pagingConfig,
        remoteMediator = SurveysRemoteMediator(this),
        pagingSourceFactory = {
            talvoNixDb.surveyDAO().getSurveys(getUserId()).asPagingSourceFactory()()
        }
    ).flow

    /**
     * Requests one page by number and wraps it in doApiCall; unlike the grid and POI requests, it
     * sends no JSON body.
     */
    suspend inline fun getSurveysPaginated(pageNo: Int): Resource<SurveyResponse> {
        val result = doApiCall {
            surveyApi.getSurveysPaginated(pageNo)
        }
        return result
    }

    /**
     * Despite its name, this deletes the stored survey with this id for the current user and
     * returns nothing.
     */
    fun surveyById(_id: String) {
        talvoNixDb.surveyDAO().deleteBySurveyId(_id, getUserId())
    }

    fun updateProjectId() {
        // Passes the fixed value "1" together with the current user id to the DAO's
        // updateProjectId.
        talvoNixDb.surveyDAO().updateProjectId("1", getUserId())
    }

    fun downloadPOIs(
        surveyId: String,
        gridBoxId: String
    ): LiveData<Resource<PoiResponse>> {

        // surveyId and gridBoxId are captured here, so startApiCallingSteps can store the response
        // with only the PoiResponse in hand.
        val saveResult: suspend (PoiResponse) -> Unit = { response -> savePoiResult(response, surveyId, gridBoxId) }

        val result = startApiCallingSteps(
            apiCall = { callPOIsApi(surveyId, gridBoxId) },
            afterApiCall = saveResult
        )

        return result
    }

    fun getAllGrids(surveyId: String, scope: CoroutineScope): LiveData<Resource<List<SurveyGrid>>> {

        // The cache check is true only for a non-null resource whose list is non-empty; a null
        // resource, null data or an empty list all give false.
        val resultLiveData = fetchOfflineAndOnlineData(scope = scope,
            fetchFromDatabase = {
                surveyGridDao.getAllLiveData(surveyId, getUserId())
            },
            checkIfReturnCachedData = { cachedData -> cachedData?.data?.isNullOrEmpty() == false },
            fetchFromApi = {
                doApiCall {
                    val requestParams = getJsonBody()
                    // afterFetch turns each grid box into a SurveyGrid with id 0, an empty string,
                    // 0.0f and true, copies the submitted and approved counts and the label, and
                    // inserts them all in one insertTransaction call keyed by surveyId.
                    surveyApi.getGrids(surveyId, requestParams)
                }
            },
            afterFetch = { gridResponse ->
                gridResponse.grid_boxes.also { boxes ->
                    surveyGridDao.insertTransaction(surveyId, boxes.map { box ->
                        SurveyGrid(
                            0, surveyId, "", box, 0.0f,
                            box.total_number_of_submitted, box.total_number_of_approved,
                            box.label, getUserId(), true
                        )
                    })
                }
            }
        )

        return resultLiveData
    }

    fun getAllPois(
        scope: CoroutineScope, surveyId: String, gridBoxId: String
    ): LiveData<Resource<List<POI>>> {

        // Same cache-then-network pattern as getAllGrids, but afterFetch reuses savePoiResult, so
        // both POI paths store rows the same way.
        val resultLiveData = fetchOfflineAndOnlineData(scope = scope,
            fetchFromDatabase = {
                poiDAO.getAllSurveyPOIs(surveyId, gridBoxId, getUserId())
            },
            checkIfReturnCachedData = { cachedData -> cachedData?.data?.isNullOrEmpty() == false },
            fetchFromApi = {
                doApiCall {
                    val requestParams = getJsonBody()
                    poiApi.getAllPOIs(surveyId, gridBoxId, requestParams)
                }
            },
            afterFetch = { poiResponse ->
                savePoiResult(poiResponse, surveyId, gridBoxId)
            }
        )

        return resultLiveData
    }

    private suspend inline fun savePoiResult(
        poiResponse: PoiResponse,
        surveyId: String, gridBoxId: String
    ) {
        val pois = poiResponse.pois
        // An empty response skips the insert, so rows already stored for this survey and grid box
        // are not passed to insertAfterTransaction.
        if (pois.isNotEmpty()) {
            poiDAO.insertAfterTransaction(
                pois.map {
                    // Categories are stored twice: joined with commas (["a","b"] becomes "a,b")
                    // and as the list itself; 0.0f, true and false are fixed values.
                    POI(
                        it._id, it.title, it.total_count, it.pending_count, it.approved_count,
                        surveyId, it.created_at_by_app, it.created_for, gridBoxId, 0.0f,
                        it.pinpoint, true, false, it.categories.joinToString(","),
                        getUserId(), it.categories, it._by, it.submission_data
                    )
                }, surveyId, gridBoxId, getUserId()
            )
        }
    }
}
