// Stand-in for androidx.paging:paging-rxjava2 RxRemoteMediator (not served by Maven Central).
package androidx.paging.rxjava2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A [RemoteMediator] written with RxJava: the pager's suspending [load] and [initialize] wait for
 * the Singles returned by [loadSingle] and [initializeSingle].
 */
@OptIn(ExperimentalPagingApi::class)
abstract class RxRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {

    /**
     * Fetches the data for [loadType] and stores it; emits [RemoteMediator.MediatorResult.Success]
     * or [RemoteMediator.MediatorResult.Error].
     */
    abstract fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult>

    /**
     * Decides whether a refresh runs when paging starts. By default it does.
     */
    open fun initializeSingle(): Single<InitializeAction> =
        Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH)

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        loadSingle(loadType, state).await()

    final override suspend fun initialize(): InitializeAction = initializeSingle().await()
}
