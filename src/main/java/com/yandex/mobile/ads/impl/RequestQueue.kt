package com.yandex.mobile.ads.impl

    /**
     * Task that notifies the queue's reset observer and removes a pending request from the queue.
     */
    class RequestRemovalTask(
        name: String,
        val requestQueue: RequestQueue,
        val requestId: Int,
        val errorCode: ErrorCode
    ) : NamedTask(name, true) {

        override fun removeRequest(): Long {
            // The observer runs before the lock is taken, so its callback does not hold the
            // queue's monitor.
            requestQueue.resetObserver.onReset(errorCode)
            synchronized(requestQueue) {
                // Runs under the queue's monitor, serialized with other code synchronized on the
                // same queue.
                requestQueue.pendingRequests.remove(requestId)
            }
            // Not rescheduled.
            return -1L
        }
    }
