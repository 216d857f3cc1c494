package com.template.lib.common.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each new value to one observer once, so an event is not replayed after a
 * configuration change.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Each new value sets this flag, and the first observer that receives the value clears it.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first to run gets the value and the rest get nothing.
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Sends the event without a value.
     */
    fun call() {
        postValue(null)
    }
}
