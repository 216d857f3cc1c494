/*
 * LiveData holder for the HttpResponse values that BaseRepo posts request states into.
 */
package com.template.lib.net.repository

import androidx.lifecycle.MutableLiveData
import com.template.lib.net.respond.HttpResponse

class DataLiveData<T> : MutableLiveData<HttpResponse<T>>(){

}
