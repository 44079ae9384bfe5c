// Stand-in for androidx.paging:paging-rxjava2 RxPagingSource (not served by Maven Central).
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A [PagingSource] whose pages come from an RxJava [Single]. Paging calls [load], which subscribes
 * to the Single returned by [loadSingle] and suspends until it emits; disposing happens when the
 * load is cancelled.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /**
     * Builds the Single that loads one page for [params]. An error emitted by the Single is thrown
     * from [load]; return [PagingSource.LoadResult.Error] to report a failure to the pager instead.
     */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
