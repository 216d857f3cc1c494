/*
 * Gives view models a shared set of one-shot UI events (dialog, toast, finish, back press) for a
 * view to observe. Both the event holder and each event are built lazily on first access.
 */
package com.template.lib.common.base.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.template.lib.common.event.SingleLiveEvent

open class BaseViewModel : ViewModel(), LifecycleObserver {
    inner class UIEvent {
        val showDialogEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        /**
         * Void-typed events carry no payload; observers react only to the firing itself.
         */
        val dismissDialogEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val finishEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        val onBackPressedEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    }

    val uiEvent: UIEvent by lazy { UIEvent() }

    /**
     * Returns the given event unchanged when non-null. Otherwise it returns a new, empty
     * SingleLiveEvent.
     */
    open fun <T> createLiveData(liveData: SingleLiveEvent<T>?): SingleLiveEvent<T> {
        return if (liveData == null) {
            SingleLiveEvent()
        } else {
            liveData
        }

    }

}
